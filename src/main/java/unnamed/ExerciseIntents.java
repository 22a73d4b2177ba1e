package unnamed;

import android.content.Intent;

import com.vallenix.android.exercise.ExerciseLoaderCreator;

/** Puts the loader creator of an exercise screen into the intent that opens it, and reads it back. */
public final class ExerciseIntents {

    public static void putLoaderCreator(Intent intent, ExerciseLoaderCreator creator) {
        IntentExtras.put(intent, creator);
    }

    public static ExerciseLoaderCreator getLoaderCreator(Intent intent) {
        return (ExerciseLoaderCreator) intent.getSerializableExtra(IntentExtras.KEY_LOADER_CREATOR);
    }
}
