/*
 * Declares a creator that builds a ComponentBase from Android, question-conversion and feature
 * modules plus the course, exercise, timer and timer parameters.
 */
package unnamed

import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.exercise.timer.TimerParam

interface ExerciseViewFactory2: ComponentBase {
    interface ExerciseComponentCreator {
        fun create2(fbAndroidModule: FbAndroidModule, uniSolutionsDataModule: QuestionConverter, exerciseFeaturesModule: ExerciseFeaturesModule, tiCourse: String, exercise: Exercise, timer: ExerciseTimer, timerParam: TimerParam): ComponentBase
    }
}
