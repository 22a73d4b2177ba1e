/*
 * Fills a ViewPager2 with an exercise's pages: chapter headers, questions and, unless the sheet
 * supports single-question view, a trailing answer card. ExercisePageState translates each pager
 * position into a chapter, a question index or a question id. attach must run first, since it
 * stores the pager and makes the favorite, notice and mark UIs follow the shown question. Each
 * bound page gets its own lifecycle owner, and question views are bound to QuestionStateSyncer
 * through it.
 */
package com.vallenix.android.exercise.objective.exercise

import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.exercise.objective.exercise.practice.FavoriteUI
import com.vallenix.android.exercise.objective.exercise.questions.QuestionStateSyncer
import com.vallenix.android.exercise.objective.exercise.questions.QuestionUIComposer
import com.vallenix.android.exercise.objective.solution.NoticeUI
import com.vallenix.android.gwy.question.exercise.question.view.SingleQuestionExerciseView

import unnamed.ChapterUI
import unnamed.ExercisePageState
import unnamed.LifecycleRecyclerAdapter
import unnamed.MarkUI
import unnamed.PageChangeObserver
import unnamed.QuestionCreatorSelector
import unnamed.toNextPage

class QuestionsAdapter(
    private val chapterQuestionSuite: ExercisePageState,
    private val questions: List<Question>,
    private val exercise: Exercise,
    private val answerCardUI: AnswerCardUI,
    private val questionCreatorRouter: QuestionCreatorSelector,
    private val questionUIComposer: QuestionUIComposer,
    private val favoriteUI: FavoriteUI,
    private val noticeUI: NoticeUI,
    private val markUI: MarkUI,
    private val questionStateSyncer: QuestionStateSyncer) : LifecycleRecyclerAdapter() {

    /**
     * Null until attach runs; every callback checks it, so navigation before then does nothing.
     */
    private var viewPager: ViewPager2? = null

    override fun attach(viewPager: ViewPager2) {
        super.attach(viewPager)
        this.viewPager = viewPager
        viewPager.setAdapter(this)
        PageChangeObserver { position, _ ->
            chapterQuestionSuite.getQuestionId(position).let {
                favoriteUI.setCurrentQuestion(it)
                noticeUI.refreshNotice(it)
                markUI.setCurrentQuestion(it)
            }
        }.attachViewPager2(viewPager)
    }

    override fun getItemCount() : Int {
        // The answer card takes one extra page unless only a single question is shown
        return if (SingleQuestionExerciseView.isSupported(exercise.sheet)) {
            chapterQuestionSuite.getCount()
        } else {
            chapterQuestionSuite.getCount() + 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val container = holder.itemView as FrameLayout
        // Holders are reused, so the previous page's views are removed before new ones are added.
        container.removeAllViews()
        getLifecycleOwners().let { dataExtra ->
            val activity = dataExtra.createLifecycleOwner(holder, position)
            // With 10 pages in the state and an answer card, itemCount is 11 and position 10 shows
            // the card; without a card this branch is never reached.
            if (position >= chapterQuestionSuite.getCount()) {
                answerCardUI.createView(container, activity, { index ->
                    this@QuestionsAdapter.viewPager?.let {
                        // ViewPager2 will not change its current item during a fake drag, so the
                        // drag is ended first.
                        if (it.isFakeDragging) {
                            it.endFakeDrag()
                        }
                        // The index chosen on the answer card is used directly as a pager
                        // position.
                        it.setCurrentItem(index)
                    }
                })
            } else if (chapterQuestionSuite.isChapter(position)) {
                ChapterUI(chapterQuestionSuite.getChapter(position)).render(container)
            } else {
                // Pager positions include chapter pages, so the position is mapped to an index
                // into questions.
                val questionIndex = chapterQuestionSuite.getQuestionIndex(position)
                val question = questions.get(questionIndex)
                val creator = questionCreatorRouter.selectCreator(question)
                val view = creator.createQuestionView(
                    question, activity, container, questionUIComposer
                ) {
                    this@QuestionsAdapter.viewPager?.let {
                        // Moving to the next page is delayed by 100 ms, and the pager is read
                        // again when the delayed action runs.
                        it.postDelayed({
                            this@QuestionsAdapter.viewPager?.let { pager ->
                                pager.toNextPage()
                            }
                        }, 100)
                    }
                }
                view.attach(container)
                val lifecycle = activity.lifecycle
                // Syncing follows this page's own lifecycle owner, not the whole screen's.
                questionStateSyncer.bindQuestionView(view, lifecycle)
            }
        }
    }
}
