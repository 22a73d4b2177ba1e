package com.vallenix.android.exercise.objective.exercise.practice

import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.gwy.question.R
import com.vallenix.android.question.common.view.ExerciseBar
import unnamed.ExerciseOptions
import unnamed.SolutionPageViewModel

/**
 * The favourite item of the exercise bar: shown chosen while the question on screen is among the
 * user's collected questions; a tap collects it, or takes it out again.
 */
class FavoriteUI(
    private val options: ExerciseOptions,
    private val favoriteState: SolutionPageViewModel,
    private val baseActivity: BaseActivity,
) {
    private var questionId = 0L
    private var exerciseBar: ExerciseBar? = null

    fun bindExerciseBar(bar: ExerciseBar) {
        exerciseBar = bar
        favoriteState.collectedData.observe(baseActivity) { refresh() }
        bar.setItemClickListener(R.id.question_bar_favorite) {
            if (questionId > 0) {
                favoriteState.setCollected(questionId, !favoriteState.isCollected(questionId))
            }
        }
        refresh()
    }

    fun setCurrentQuestion(questionId: Long) {
        this.questionId = questionId
        refresh()
    }

    fun updateQuestionId(questionId: Long) = setCurrentQuestion(questionId)

    private fun refresh() {
        val bar = exerciseBar ?: return
        bar.setItemVisible(R.id.question_bar_favorite, questionId > 0)
        bar.findViewById<android.view.View>(R.id.question_bar_favorite)?.isSelected = favoriteState.isCollected(questionId)
    }
}
