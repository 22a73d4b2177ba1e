/*
 * Controls the delete button on the wrong-question practice bar. LiveData observers keep the
 * button tied to the question at the focused position. A click calls the removal API off the main
 * thread. A successful reply removes the question from the page state, updates the adapter and
 * position state, and closes the activity once no questions are left.
 */
package com.vallenix.android.exercise.objective.exercise.practice.wrong

import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.exercise.objective.exercise.practice.PracticeQuestionsAdapter
import com.vallenix.android.gwy.question.R
import com.vallenix.android.question.common.view.ExerciseBar
import com.vallenix.android.retrofit.observer.BaseApiObserver

import unnamed.ApiPaths
import unnamed.ApiResponse
import unnamed.ServiceFactory
import io.reactivex.schedulers.Schedulers
import unnamed.ExercisePageState
import unnamed.ExercisePositionState
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.WrongQuestionApi

class RemoveUI(
    private val tiCourse: String,
    private val chapterQuestionSuite: ExercisePageState,
    private val positionState: ExercisePositionState,
    private val questionsAdapter: PracticeQuestionsAdapter,
    private val dialogManager: DialogManager,
    private val baseActivity: BaseActivity,
) {
    fun bindObservers(
        exerciseBar: ExerciseBar,
        viewPager: ViewPager2
    ) {
        // Count changes re-read the current position, while focus changes use the emitted
        // position; both observers are bound to baseActivity's lifecycle.
        positionState.countLiveData().observe(baseActivity) { updateDeleteBar(exerciseBar, positionState.currentPosition(), viewPager) }
        positionState.focusPositionLiveData().observe(baseActivity) { focusPosition -> updateDeleteBar(exerciseBar, focusPosition, viewPager) }
    }

    fun updateDeleteBar(
        questionBar: ExerciseBar,
        position: Int,
        viewPager: ViewPager2
    ) {
        // The button shows only for ids above 0; the click handler re-reads the id at this
        // position when tapped instead of using the id seen at binding.
        chapterQuestionSuite.getQuestionId(position).also { questionId ->
            questionBar.setItemVisible(R.id.question_bar_delete, questionId > 0)
                .setItemClickListener(R.id.question_bar_delete) {
                    remove(questionId = chapterQuestionSuite.getQuestionId(position), position, viewPager)
                }
        }
    }

    fun remove(questionId: Long, position: Int, viewPager: ViewPager2) {
        dialogManager.showProgress(baseActivity, "正在删除")
        // Subscribed on the io scheduler and observed on the main thread, so the dialog, toast and
        // adapter calls in the observer run on the UI thread.
        ServiceFactory.getInstance().create(ApiPaths.questionPath(tiCourse), WrongQuestionApi::class.java)
            .removeWrongQuestion(questionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseApiObserver<ApiResponse<Void>>() {
                override fun onFinish() {
                    dialogManager.dismissProgress()
                }

                override fun onSuccess(data: ApiResponse<Void>) {
                    // The toast appears on every successful reply, even when the check below
                    // leaves the list unchanged.
                    ToastUtils.showShort("已移除")
                    // the page list is only refreshed when the suite dropped this very question
                    if (questionId == chapterQuestionSuite.removeQuestion(questionId)) {
                        questionsAdapter.notifyItemRemoved(position)
                        // After the row is dropped, the position comes from the pager and the
                        // count from the adapter; removing the only item gives a count of 0, which
                        // shows a toast and finishes the activity.
                        positionState.setCurrentPosition(viewPager.currentItem)
                        positionState.setCount(questionsAdapter.itemCount)
                        if(questionsAdapter.itemCount <= 0){
                            ToastUtils.showShort("没有错题了")
                            baseActivity.finish()
                        }
                    }
                }
            })
    }
}
