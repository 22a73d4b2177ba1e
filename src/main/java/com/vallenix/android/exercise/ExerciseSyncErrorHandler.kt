package com.vallenix.android.exercise

import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.UserAnswer
import com.vallenix.android.exercise.sujective.ConflictHandler
import unnamed.AnswerSaveErrorHandler
import unnamed.ExerciseAnswerRepository
import unnamed.ExerciseApi
import unnamed.ExerciseFinisher
import unnamed.ExerciseListener
import unnamed.ExerciseService
import unnamed.SaveErrorHandler
import unnamed.ServiceFactory
import unnamed.UserAnswerState

/**
 * What happens when the bank's server refuses the exercise's answers: finished elsewhere (409),
 * locked by another device (423: the answers are sent with the lock request, then the exercise's
 * answers are taken back), or any other failure.
 */
class ExerciseSyncErrorHandler(
    tiCourse: String,
    exercise: Exercise,
    repository: ExerciseAnswerRepository,
    conflictHandler: ConflictHandler,
    questionIds: List<Long>,
    listener: ExerciseListener,
    finisher: ExerciseFinisher,
    baseActivity: BaseActivity,
) : SaveErrorHandler {
    private val handler = AnswerSaveErrorHandler(
        repository, conflictHandler, questionIds, listener, finisher, baseActivity,
        { answers -> ServiceFactory.getInstance().create(ExerciseApi.getBaseUrl(tiCourse), ExerciseService::class.java).lock(exercise.id, answers) },
        ExerciseApi.create(tiCourse).getExercise(exercise.id, null)
            .map { locked -> (locked.userAnswers?.values ?: emptyList<UserAnswer>()) as Collection<UserAnswer> }
    )

    override fun onSaveFailed(code: Int, error: Throwable?, userAnswerState: UserAnswerState) =
        handler.onSaveFailed(code, error, userAnswerState)
}
