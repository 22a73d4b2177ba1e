package unnamed;

import android.content.Intent;

import java.io.Serializable;

/** Hands the loader creator of an exercise screen on in the intent that opens it. */
public final class IntentExtras {

    public static final String KEY_LOADER_CREATOR = "com.vallenix.android.exercise.ExerciseLoaderCreator";

    public static void put(Intent intent, Serializable loaderCreator) {
        intent.putExtra(KEY_LOADER_CREATOR, loaderCreator);
    }
}
