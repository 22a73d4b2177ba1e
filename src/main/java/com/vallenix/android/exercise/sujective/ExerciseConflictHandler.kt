package com.vallenix.android.exercise.sujective

import com.vallenix.android.app.ui.dialog.ConfirmDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.UserAnswer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.ExerciseFinisher
import unnamed.UserAnswerState

/**
 * Settles an exercise answered on two devices: once this device holds the lock, the answers the
 * exercise holds are taken in; when the lock can't be had, the user is told and the screen closes.
 */
class ExerciseConflictHandler(
    private val baseActivity: BaseActivity,
    private val dialogManager: DialogManager,
    private val finisher: ExerciseFinisher,
) : ConflictHandler {
    override fun handle(lock: Observable<Collection<UserAnswer>>, userAnswerState: UserAnswerState) {
        lock.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ answers ->
                for (answer in answers) {
                    userAnswerState.updateUserAnswer(answer.questionId, answer, true)
                }
            }, {
                if (baseActivity.isFinishing || baseActivity.isDestroyed) return@subscribe
                ConfirmDialog.Builder(baseActivity)
                    .dialogManager(dialogManager)
                    .message("练习正在其他端作答")
                    .positiveButton("退出练习")
                    .listener(object : ConfirmDialog.DialogListener {
                        override fun onConfirm() {
                            finisher.finish(0, 0)
                        }
                    })
                    .build()
                    .show()
            })
    }
}
