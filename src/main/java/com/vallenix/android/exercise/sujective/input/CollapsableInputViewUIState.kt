package com.vallenix.android.exercise.sujective.input

/**
 * How far the input area is collapsed, in px: dragging up adds to it, dragging down takes from it,
 * kept between 0 and [maxOffset]; each change is handed to [onOffset].
 */
class CollapsableInputViewUIState(private val maxOffset: Int, private val onOffset: (Int) -> Unit) {
    var offset = 0
        private set

    /** The height, in px, that the input panel is opened to. */
    var inputPanelHeight = 0

    fun offsetBy(delta: Int) {
        val next = (offset + delta).coerceIn(0, maxOffset)
        if (next != offset) {
            offset = next
            onOffset(next)
        }
    }
}
