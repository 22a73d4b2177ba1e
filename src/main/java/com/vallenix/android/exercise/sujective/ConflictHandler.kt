package com.vallenix.android.exercise.sujective

import com.vallenix.android.business.question.data.UserAnswer
import io.reactivex.Observable
import unnamed.UserAnswerState

/** Settles an exercise answered on two devices: takes the answers the locked exercise holds. */
interface ConflictHandler {
    fun handle(lock: Observable<Collection<UserAnswer>>, userAnswerState: UserAnswerState)
}
