package unnamed;

import android.content.Intent;

import com.vallenix.android.exercise.ExerciseLoaderCreator;

/** Puts the loader creator of an exercise screen into the intent that opens it. */
public final class ExerciseIntentHelper {
    public static void putLoaderCreator(Intent intent, ExerciseLoaderCreator creator) {
        ExerciseIntents.putLoaderCreator(intent, creator);
    }
}
