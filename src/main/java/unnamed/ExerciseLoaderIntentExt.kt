package unnamed

import android.content.Intent
import com.vallenix.android.exercise.ExerciseLoaderCreator

/** Puts the loader creator of an exercise screen into the intent that opens it. */
fun Intent.attachExerciseLoader(creator: ExerciseLoaderCreator) {
    ExerciseIntents.putLoaderCreator(this, creator)
}
