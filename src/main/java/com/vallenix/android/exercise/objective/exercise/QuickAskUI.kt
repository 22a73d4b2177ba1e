/*
 * Shows a quick-ask helper for the question on the current ViewPager page, but only when answers
 * are visible. On each page change the helper is reset and that question's card is observed from
 * the repository. Cards for any other question are dropped. Ids passed in before the helper exists
 * are kept and replayed once it is created.
 */
package com.vallenix.android.exercise.objective.exercise

import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.question.common.extra_service.QuestionCard
import com.vallenix.android.question.common.extra_service.quick_ask.QuickAskHelper

import unnamed.EpisodeRepository
import unnamed.ExerciseOptions
import java.util.function.Supplier
import unnamed.KeyedLiveDataObserver
import unnamed.PageChangeObserver

class QuickAskUI(
    private val tiCourse: String,
    private val exercise: Exercise,
    private val questionCardProvider: EpisodeRepository<Long, QuestionCard>,
    private val exerciseFeatures: ExerciseOptions,
    private val quickAskHelperTypeProvider: Supplier<Int>?,
    private val baseActivity: BaseActivity,
) {

    private var quickAskHelper: QuickAskHelper? = null
    /**
     * 0 means no question; ids of 0 or less are never observed.
     */
    private var currentQuestionId = 0L
    // Only cards of the question currently shown reach the helper
    private val questionCardBinder = KeyedLiveDataObserver<QuestionCard, Long>({ key, value ->
        if (key == currentQuestionId) {
            quickAskHelper?.bindQuestionCard(key, value)
        }
    }, 0L)

    fun createHelper(container: ViewGroup) {
        // When answers are hidden the helper stays null, and updateQuestionId only records the id.
        if (!exerciseFeatures.isAnswerVisible()) {
            return
        }

        // When answers are visible the type provider must be non-null, or the !! throws.
        quickAskHelper = QuickAskHelper(
            baseActivity, container, tiCourse, exercise.id, quickAskHelperTypeProvider!!.get()
        )
        // Replays any question id stored before the helper existed.
        updateQuestionId(currentQuestionId)
    }

    fun bindToViewPager(
        container: ViewGroup,
        viewPager: ViewPager,
        positionIdMapper: (Int) -> Long,
    ) {
        // The helper is created before the page observer is attached, so the first page change
        // already has a helper to update.
        createHelper(container)
        PageChangeObserver { position, _ ->
            updateQuestionId(positionIdMapper.invoke(position))
        }.attachViewPager(viewPager)
    }

    fun updateQuestionId(questionId: Long) {
        currentQuestionId = questionId
        quickAskHelper?.let {
            it.reset()
            // For id 0, for example, the helper is reset but no card is observed.
            if (questionId > 0) {
                questionCardBinder.observeSource(
                    questionCardProvider.get(questionId), questionId, baseActivity
                )
            }
        }
    }
}
