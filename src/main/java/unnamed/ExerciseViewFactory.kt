/*
 * Declares a component type with a nested Factory that builds a ComponentBase from modules, a
 * course string and an exercise. By default the timer is created disabled and no note model is
 * passed.
 */
package unnamed

import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.question.common.data.Note

interface ExerciseViewFactory : ComponentBase {

    interface Factory {
        fun create(
            fbAndroidModule: FbAndroidModule,
            uniSolutionsDataModule: QuestionConverter,
            tiCourse: String,
            exercise: Exercise,
            timer: ExerciseTimer = ExerciseTimer().apply { setEnabled(false) },
            noteViewModel: EpisodeRepository<Long, Note>? = null
        ): ComponentBase
    }
}
