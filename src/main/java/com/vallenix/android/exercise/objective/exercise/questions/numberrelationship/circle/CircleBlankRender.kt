package com.vallenix.android.exercise.objective.exercise.questions.numberrelationship.circle

import android.graphics.Rect
import com.vallenix.android.ubb.UbbView
import unnamed.CircleBlankElement
import unnamed.ElementRender

/** Where a blank stands in a rich-text view: the characters [start, end) of its text, measured on its layout. */
class CircleBlankRender(
    private val ubbView: UbbView,
    private val element: CircleBlankElement,
) : ElementRender {
    var start = 0
    var end = 0

    fun getInputElement(): CircleBlankElement = element

    override fun getBounds(): Rect {
        val layout = ubbView.layout ?: return Rect()
        val line = layout.getLineForOffset(start)
        val left = layout.getPrimaryHorizontal(start).toInt()
        val right = if (layout.getLineForOffset(end) == line) layout.getPrimaryHorizontal(end).toInt() else layout.getLineRight(line).toInt()
        return Rect(left, layout.getLineTop(line), maxOf(right, left + 1), layout.getLineBottom(line))
    }
}
