/*
 * Draws a keyboard for the number-relationship blanks as a grey column added at the bottom of the
 * activity's content frame. show replaces any keyboard already shown, lays out the given keys
 * followed by delete and next in rows of four, and keeps the panel. hide removes the panel, and
 * isShowing reports whether one is up.
 */
package com.vallenix.android.exercise.objective.exercise.questions.numberrelationship

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.vallenix.android.base.activity.BaseActivity

/**
 * The keyboard that fills a blank, over the bottom of the activity's content: one key a candidate
 * (the digits when the blank has none), delete and next. One keyboard at a time.
 */
class KeyboardUI(private val baseActivity: BaseActivity) {
    private var panel: View? = null

    val isShowing: Boolean
        get() = panel != null

    fun show(keys: List<String>, onKey: (String) -> Unit, onDelete: () -> Unit, onNext: () -> Unit) {
        // Hiding first keeps one keyboard at a time even when a new blank asks for one.
        hide()
        // Without a content frame nothing is shown and panel stays null.
        val content = baseActivity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val keyboard = LinearLayout(baseActivity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFEEEEEE.toInt())
        }
        (keys.map { it to { onKey(it) } } + listOf("删除" to onDelete, "下一空" to onNext))
            .chunked(4).forEach { row ->
                val line = LinearLayout(baseActivity)
                // Worked: ten digits plus delete and next make 12 keys, three full rows of four;
                // three candidates make five keys, a row of four and a row whose single key
                // stretches across it, since every key has weight 1.
                row.forEach { (label, action) ->
                    line.addView(Button(baseActivity).apply {
                        text = label
                        setOnClickListener { action() }
                    }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                }
                keyboard.addView(line)
            }
        content.addView(keyboard, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        panel = keyboard
    }

    fun hide() {
        // The view is removed only when its parent is a FrameLayout; panel is cleared either way.
        panel?.let { (it.parent as? FrameLayout)?.removeView(it) }
        panel = null
    }
}
