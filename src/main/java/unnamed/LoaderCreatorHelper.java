package unnamed;

import android.content.Intent;

import com.vallenix.android.exercise.ExerciseLoaderCreator;

/** Puts the loader creator of an exercise screen into the intent that opens it. */
public final class LoaderCreatorHelper {
    public static void setCreator(Intent intent, ExerciseLoaderCreator creator) {
        ExerciseIntents.putLoaderCreator(intent, creator);
    }
}
