/*
 * Shows a practice as pages, one for each position of the page state. A chapter position gets a
 * text view with the chapter's name. A question position observes its solution and lets
 * QuestionToSolutionUI fill the page, reporting the answer of a done question to the done
 * callback. Each binding gets its own lifecycle owner, kept per holder, so what a page observes
 * ends when its holder is bound again or recycled.
 */
package com.vallenix.android.exercise.objective.exercise.practice

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.exercise.objective.exercise.QuickAskUI
import com.vallenix.android.exercise.objective.exercise.recite.QuestionToSolutionUI
import com.vallenix.android.exercise.objective.solution.NoticeUI
import com.vallenix.android.exercise.timer.LearnTimeCollecter
import unnamed.ExercisePageState
import unnamed.QuestionDoneCallback
import unnamed.SolutionRepository

/**
 * The pages of a practice: each question is answered on its page and, once done, shows its
 * solution there; a chapter page shows its name.
 */
class PracticeQuestionsAdapter(
    private val chapterQuestionSuite: ExercisePageState,
    private val solutionsState: SolutionRepository,
    private val questionToSolutionUI: QuestionToSolutionUI,
    private val favoriteUI: FavoriteUI,
    private val noticeUI: NoticeUI,
    private val quickAskUI: QuickAskUI,
    private val questionDoneCallback: QuestionDoneCallback,
    private val learnTimeCollecter: LearnTimeCollecter,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** A page's own lifecycle: started when it is bound, destroyed when its holder is recycled. */
    private class PageOwner : LifecycleOwner {
        /**
         * Driven by hand from the adapter; nothing else moves this registry's state.
         */
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    /**
     * The owner of each holder's current binding, held from bind until the holder is bound again
     * or recycled.
     */
    private val owners = HashMap<RecyclerView.ViewHolder, PageOwner>()

    /** Points the favourite, notice and quick-ask items at the question of the page shown. */
    fun onPageSelected(position: Int) {
        val questionId = chapterQuestionSuite.getQuestionId(position)
        favoriteUI.setCurrentQuestion(questionId)
        noticeUI.refreshNotice(questionId)
        quickAskUI.updateQuestionId(questionId)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        learnTimeCollecter.attach(1)
    }

    override fun getItemCount(): Int = chapterQuestionSuite.getCount()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val container = holder.itemView as FrameLayout
        // A reused holder still carries the previous page's views, so clearing first keeps pages
        // from stacking in one container.
        container.removeAllViews()
        val owner = PageOwner()
        // put returns the owner of this holder's previous binding, if there was one; destroying it
        // ends what was observed with it, so an older solution can't fill this container later.
        owners.put(holder, owner)?.registry?.currentState = Lifecycle.State.DESTROYED
        // Moved straight to RESUMED so the observation below is active at once.
        owner.registry.currentState = Lifecycle.State.RESUMED
        val chapter = chapterQuestionSuite.getChapter(position)
        if (chapter != null) {
            container.addView(TextView(container.context).apply { text = chapter.name })
            // A chapter page observes nothing, but its owner stays in the map until the holder is
            // recycled.
            return
        }
        // fillView runs again for each solution the observation delivers, each time with the same
        // container and owner.
        solutionsState.getSolution(chapterQuestionSuite.getQuestionId(position)).observe(owner) { solution ->
            questionToSolutionUI.fillView(container, owner, solution) { userAnswer ->
                questionDoneCallback.onQuestionDone(solution, userAnswer)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Destroying the owner stops the page's observation while the holder waits to be reused.
        owners.remove(holder)?.registry?.currentState = Lifecycle.State.DESTROYED
    }
}
