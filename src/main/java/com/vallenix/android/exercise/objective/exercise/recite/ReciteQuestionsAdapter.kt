/*
 * Adapts an exercise's pages for a ViewPager2 in recite mode, with page positions taken from
 * ExercisePageState. A trailing answer-card page is added unless SingleQuestionExerciseView
 * supports the sheet. Binding picks one of three page kinds: answer card, chapter header, or a
 * question whose solution is observed and rendered through QuestionToSolutionUI. Each page
 * selection points the favorite, notice, quick-ask and mark UIs at that page's question id.
 */
package com.vallenix.android.exercise.objective.exercise.recite

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.Solution
import com.vallenix.android.exercise.objective.exercise.AnswerCardUI
import com.vallenix.android.exercise.objective.exercise.QuickAskUI
import com.vallenix.android.exercise.objective.exercise.practice.FavoriteUI
import com.vallenix.android.exercise.objective.solution.NoticeUI
import com.vallenix.android.gwy.question.exercise.question.view.SingleQuestionExerciseView
import androidx.lifecycle.LifecycleOwner
import unnamed.ChapterUI
import unnamed.ExercisePageState
import unnamed.ExercisePositionState
import unnamed.MarkUI
import unnamed.LifecycleRecyclerAdapter
import unnamed.PageSelectionListener
import unnamed.SolutionRepository

class ReciteQuestionsAdapter(
    private val exercise: Exercise,
    private val positionState: ExercisePositionState,
    private val solutionsState: SolutionRepository,
    private val chapterQuestionSuite: ExercisePageState,
    private val answerCardUI: AnswerCardUI,
    private val questionToSolutionUI: QuestionToSolutionUI,
    private val favoriteUI: FavoriteUI,
    private val noticeUI: NoticeUI,
    private val quickAskUI: QuickAskUI,
    private val markUI: MarkUI,
) : LifecycleRecyclerAdapter() {

    /**
     * The id is looked up for whatever position is selected and pushed to all four UIs in order.
     */
    private fun onPageChanged(position: Int, oldPosition: Int) {
        val questionId = chapterQuestionSuite.getQuestionId(position)
        favoriteUI.updateQuestionId(questionId)
        noticeUI.refreshNotice(questionId)
        quickAskUI.updateQuestionId(questionId)
        markUI.setCurrentQuestion(questionId)
    }

    private fun fillSolutionView(frameLayout: FrameLayout, dc: LifecycleOwner, solution: Solution) {
        questionToSolutionUI.fillView(frameLayout, dc, solution)
    }

    override fun attach(viewPager: ViewPager2) {
        super.attach(viewPager)
        // The selection listener is added after the base attach so it is registered on the same
        // pager.
        PageSelectionListener { position, oldPosition ->
            onPageChanged(position, oldPosition)
        }.attachTo(viewPager)
    }

    /**
     * Example: 10 pages in the state give 11 items with the card page, or 10 when single-question
     * view supports the sheet.
     */
    override fun getItemCount(): Int {
        return if (SingleQuestionExerciseView.isSupported(exercise.sheet)) {
            chapterQuestionSuite.getCount()
        } else { // page count = question count + card page
            chapterQuestionSuite.getCount() + 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reused holders still hold the previous page's views, so they are cleared before binding.
        val container = holder.itemView as FrameLayout
        container.removeAllViews()
        // A lifecycle owner per holder and position scopes the views and observer created below.
        val dc = getLifecycleOwners().createLifecycleOwner(holder, position)
        // The only position at or past the count is the card page, e.g. position 10 when the count
        // is 10; choosing an item there moves the pager via positionState.
        if (position >= chapterQuestionSuite.getCount()) {
            answerCardUI.createView(container, dc, { positionState.setPosition(it) })
        } else if (chapterQuestionSuite.isChapter(position)) {
            ChapterUI(chapterQuestionSuite.getChapter(position)).render(container)
        } else {
            // Each value the solution source emits refills the container, replacing the previous
            // answering or solution view.
            solutionsState.getSolution(chapterQuestionSuite.getQuestionId(position))
                .observe(dc) { fillSolutionView(container, dc, it) }
        }
    }
}
