package com.vallenix.android.exercise.objective.exercise

import android.os.Bundle
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.UserAnswer
import com.vallenix.android.question.common.utils.ExerciseEventUtils
import unnamed.ExercisePageState
import unnamed.ExercisePositionState
import unnamed.SolutionRepository
import unnamed.UserAnswerState

/**
 * The statistic events of an exercise screen: the exercise when it opens (its questions looked up
 * from the solutions) and how many questions were answered when it is handed in.
 */
class ExerciseEvents(
    private val exercise: Exercise,
    private val pageState: ExercisePageState,
    private val questionIds: List<Long>,
    private val solutionRepository: SolutionRepository,
    private val userAnswerState: UserAnswerState,
    private val positionState: ExercisePositionState,
) {
    fun onIntentExtras(activity: BaseActivity, extras: Bundle?) {
        ExerciseEventUtils.observeExerciseEvents(activity, exercise, false) { id -> solutionRepository.getSolution(id).value }
    }

    fun onSubmit() {
        val answers = LinkedHashMap<Long, UserAnswer>()
        for (id in questionIds) {
            userAnswerState.getUserAnswer(id)?.let { answers[id] = it }
        }
        ExerciseEventUtils.trackSubmit(exercise, answers)
    }
}
