package com.vallenix.android.exercise.objective.exercise.questions.numberrelationship

import android.graphics.Rect
import android.view.ViewGroup
import com.vallenix.android.business.question.data.accessory.BlankSpec
import unnamed.BlankInput

/** Joins a blank to the keyboard. */
object BlankKt {
    /**
     * Shows the keyboard for the blank, brought into view (rect: the blank within the container):
     * a digit is added to the value, a candidate replaces it; each change goes to onValueChanged,
     * "next" to onNext.
     */
    @JvmStatic
    fun attachKeyboard(
        input: BlankInput,
        blankSpec: BlankSpec,
        keyboardUI: KeyboardUI,
        rect: Rect,
        onValueChanged: (BlankInput) -> Unit,
        onNext: (BlankInput) -> Unit,
        container: ViewGroup,
    ) {
        val candidates = blankSpec.candidates
        container.requestRectangleOnScreen(rect)
        keyboardUI.show(
            candidates ?: (0..9).map { it.toString() },
            onKey = { key ->
                input.updateValue(if (candidates != null) key else input.value + key)
                onValueChanged(input)
            },
            onDelete = {
                input.updateValue(input.value.dropLast(1))
                onValueChanged(input)
            },
            onNext = { onNext(input) },
        )
    }
}
