package unnamed

import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.exercise.timer.TimerParam

/**
 * The graph of an exercise whose sheet times each question on its own (singleTime): the exercise
 * graph with the course's options, whose exercise clock never runs, and whose end opens the report;
 * its UI is the time-limited page (QuestionTimeLimitPresenter).
 */
class SingleTimeExerciseComponentImpl private constructor() {

    class Factory {
        fun create(fbAndroidModule: FbAndroidModule, questionConverter: QuestionConverter, tiCourse: String, exercise: Exercise): ExerciseGraph {
            val graph = ExerciseComponentImpl.builder().create(
                fbAndroidModule, questionConverter, ExerciseRequestFactory(ExerciseOptions(tiCourse, exercise)),
                tiCourse, exercise, ExerciseTimer(exercise.elapsedTime), TimerParam(), SessionState(tiCourse, exercise)
            ) as ExerciseComponentImpl
            return object : ExerciseGraph {
                override fun getController() = graph.controller

                override fun create() = graph.createQuestionTimeLimit()
            }
        }
    }

    companion object {
        @JvmStatic
        fun factory() = Factory()
    }
}
