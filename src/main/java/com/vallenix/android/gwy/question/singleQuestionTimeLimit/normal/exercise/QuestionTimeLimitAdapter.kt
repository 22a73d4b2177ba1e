/*
 * Pages questions in a ViewPager2 for timed answering, with one full-size FrameLayout page per
 * question id. Each bound page observes its question's solution under a lifecycle owner made for
 * that holder and position, and rebuilds its content each time the solution emits. Each page also
 * watches horizontal drags and shows a toast saying questions cannot be switched during timed
 * answering. It only adds the toast and still passes every touch event on.
 */
package com.vallenix.android.gwy.question.singleQuestionTimeLimit.normal.exercise

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.exercise.objective.exercise.questions.QuestionUIComposer
import kotlin.math.abs
import unnamed.QuestionCreatorSelector
import unnamed.SolutionRepository
import unnamed.LifecycleRecyclerAdapter

class QuestionTimeLimitAdapter(
    val questionIds: List<Long>,
    val solutionsState: SolutionRepository,
    val questionCreatorRouter: QuestionCreatorSelector,
    val questionUIComposer: QuestionUIComposer,
) : LifecycleRecyclerAdapter() {

    /**
     * Stored by attach(). It stays null until attach() has been called.
     */
    var viewPager: ViewPager2? = null

    override fun attach(viewPager: ViewPager2) {
        super.attach(viewPager)
        this.viewPager = viewPager
        // Setting itself as the pager's adapter here means that calling attach() is what connects
        // this adapter to the pager.
        viewPager.adapter = this
    }

    override fun getItemCount(): Int {
        return questionIds.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val id = (holder.itemView as FrameLayout)
        // Clears the recycled page's previous question view before the new solution arrives.
        id.removeAllViews()
        val questionId = questionIds[position]

        // Scopes the observation below to this holder and position, so emissions stop with that
        // owner's lifecycle.
        val dc = getLifecycleOwners().createLifecycleOwner(holder, position)
        solutionsState.getSolution(questionId).observe(dc) {
            val questionCreator = questionCreatorRouter.selectCreator(it)
            val questionView = questionCreator.createQuestionView(
                it, dc, id, questionUIComposer
            ) {

            }
            //一个View 被attachView 后必须detach后才可以添加进新的ViewGroup
            id.removeAllViews()
            // A rebound page may emit more than once, so old views are removed before the new one
            // is attached.
            questionView.attach(id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Doubles the system paging slop. For example, a slop of 24 means a drag must pass 48 px
        // sideways before the direction check runs.
        val touchSlop = ViewConfiguration.get(parent.context).scaledPagingTouchSlop * 2
        val pageCard = object : FrameLayout(parent.context) {

            // A value of -1 marks no active gesture. ACTION_MOVE skips the check while downAtX is
            // not positive.
            var downAtX: Float = -1f
            var downAtY: Float = -1f

            // 横向滑动超过阈值时提示限时作答中不可切换题目
            override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
                ev ?: return super.dispatchTouchEvent(ev)
                when (ev.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downAtX = ev.x
                        downAtY = ev.y
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (downAtX > 0f && abs(ev.x - downAtX) > touchSlop) {
                            // With touchSlop 48, dx 60 and dy 100 give 120 > 100, so the toast
                            // shows. With dy 130 it does not.
                            if (abs(ev.x - downAtX) * 2 > abs(ev.y - downAtY)) {
                                ToastUtils.showShort("限时作答中，不可切换题目")
                                // Resetting ends tracking, so the toast shows at most once per
                                // down event.
                                downAtX = -1f
                                downAtY = -1f
                            }
                        }
                    }

                    else -> {
                        // Up, cancel and any other action end tracking of the gesture.
                        downAtX = -1f
                        downAtY = -1f
                    }
                }
                // Every event still reaches super, so children keep receiving touches.
                return super.dispatchTouchEvent(ev)
            }
        }.apply {
            id = View.generateViewId()
            // ViewPager2 requires match-parent pages, so each page fills the pager.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        return PageViewHolder(pageCard)
    }

    class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
