package com.vallenix.android.exercise.objective.exercise.questions.numberrelationship

import android.view.ViewGroup
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.ubb.UbbView
import unnamed.BlankInput
import unnamed.ElementRender

/**
 * The blanks of a question's text: a tapped blank takes the focus and the keyboard; each change of
 * a blank goes to onChange with all the blanks; "next" moves on to the next fillable blank, and
 * after the last one the keyboard closes.
 */
class BlanksManager(
    val question: Question,
    val ubbView: UbbView,
    val container: ViewGroup,
    private val keyboardUI: KeyboardUI,
    private val onChange: (BlankInput, List<BlankInput>) -> Unit,
) {
    var inputs: List<BlankInput> = emptyList()
        private set

    fun setInputs(blanks: List<BlankInput>) {
        inputs = blanks
    }

    fun handleElementClick(render: ElementRender, x: Int, y: Int) {
        inputs.firstOrNull { it.isFillable() && it.hitTest(render, x, y) }?.let { focus(it) }
    }

    fun focus(input: BlankInput) {
        inputs.forEach { it.setFocus(it === input) }
        input.showKeyboard(keyboardUI, { onChange(it, inputs) }) { current ->
            val next = inputs.drop(inputs.indexOf(current) + 1).firstOrNull { it.isFillable() }
            if (next != null) {
                focus(next)
            } else {
                current.setFocus(false)
                keyboardUI.hide()
            }
        }
    }
}
