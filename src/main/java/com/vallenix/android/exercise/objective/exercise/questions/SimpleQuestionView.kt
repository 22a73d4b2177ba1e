/*
 * Wraps a view as a QuestionView whose setVisible calls a callback that by default toggles the
 * view's enabled state, not its visibility.
 */
package com.vallenix.android.exercise.objective.exercise.questions

import android.view.View
import unnamed.QuestionView

class SimpleQuestionView(
    override val view: View,
    private val enableAnswerCallback: (Boolean) -> Unit = { view.isEnabled = it }
) : QuestionView {
    override fun setVisible(visible: Boolean) {
        enableAnswerCallback(visible)
    }
}
