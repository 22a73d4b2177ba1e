/*
 * Lets the user mark ranges of a plugin accessory's text as the answer. Render.bind lays out the
 * optional description and a selectable text. It loads the marks of the stored answer through a
 * converter and draws them as background spans. The selection menu's mark item toggles a range and
 * reports all marks, converted back, to onAnswer. QuestionRender wraps one Render with default
 * options for a legacy page and maps setEditable onto setAnswerEnabled. A question qualifies when
 * it has an accessory of type 115.
 */
package com.vallenix.android.question.common.fragment

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.vallenix.android.base.activity.BaseActivity
import androidx.fragment.app.FragmentActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.accessory.PluginAccessory
import com.vallenix.android.business.question.data.answer.Answer
import com.vallenix.android.question.common.view.SketchQuestionView
import com.vallenix.android.ubb.MarkInfo
import unnamed.DensityUtils
import unnamed.SketchMarkConverter

/** A marking question: the user marks ranges of a text (the points of a task) as the answer. */
open class SKetchQuestionFragment : Fragment() {

    /**
     * Renders the task and the text into a container, the given answer's ranges marked. Selecting
     * text offers "勾画": a new range is marked, a selection inside a marked range clears it; each
     * change goes to onAnswer as the answer of all marks.
     */
    class Render(val activity: FragmentActivity, val options: SketchQuestionView.Options) {
        private val converter = SketchMarkConverter()
        /**
         * The menu callback and draw share this list. It is refilled on each bind and kept sorted
         * by start index after every change.
         */
        private val marks = mutableListOf<MarkInfo>()
        private var textView: TextView? = null
        /**
         * The flag is kept across binds, so a setAnswerEnabled call made before bind also decides
         * whether the new text can be selected.
         */
        private var answerEnabled = true

        fun bind(
            view: LinearLayout,
            answer: Answer?,
            onAnswer: (Answer) -> Unit,
            pluginAccessory: PluginAccessory?,
            answerEnableView: ViewGroup?
        ) {
            view.orientation = LinearLayout.VERTICAL
            view.removeAllViews()
            // Without a plugin accessory, the container stays empty.
            pluginAccessory ?: return
            val padding = DensityUtils.dp2px(20)
            if (!pluginAccessory.desc.isNullOrEmpty()) {
                view.addView(TextView(activity).apply {
                    text = pluginAccessory.desc
                    setTextColor(0xFF888888.toInt())
                    setPadding(padding, padding, padding, 0)
                })
            }
            // Missing content draws as empty text, and draw then skips every stored mark.
            val content = pluginAccessory.content ?: ""
            val text = TextView(activity).apply {
                setTextColor(0xFF333333.toInt())
                textSize = 16f
                setPadding(padding, padding, padding, padding)
                setTextIsSelectable(answerEnabled)
            }
            textView = text
            // Clearing first makes a rebind replace the marks instead of adding to them.
            marks.clear()
            marks.addAll(converter.toMarkInfos(answer))
            draw(content)
            text.customSelectionActionModeCallback = object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                    menu.add(Menu.NONE, MARK_ITEM, Menu.NONE, "勾画")
                    // Returning false while answering is off aborts the action mode, so no menu
                    // appears.
                    return answerEnabled
                }

                override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

                override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                    if (item.itemId != MARK_ITEM) return false
                    // The two ends of the selection can come in either order.
                    val start = minOf(text.selectionStart, text.selectionEnd)
                    val end = maxOf(text.selectionStart, text.selectionEnd)
                    // No selection (-1) or an empty one changes nothing, though the menu still
                    // closes.
                    if (start in 0 until end) {
                        // With a mark at 5..12, selecting 7..10 lies inside it and removes it.
                        // Selecting 3..8 is not inside it, so 3..8 is added and overlaps the old
                        // mark.
                        val inside = marks.firstOrNull { start >= it.startIndex && end <= it.endIndex }
                        if (inside != null) marks.remove(inside) else marks.add(MarkInfo(start, end))
                        marks.sortBy { it.startIndex }
                        draw(content)
                        onAnswer(converter.toAnswer(marks))
                    }
                    mode.finish()
                    return true
                }

                override fun onDestroyActionMode(mode: ActionMode) {}
            }
            view.addView(SketchQuestionView(activity).apply { addView(text) })
        }

        fun setAnswerEnabled(enabled: Boolean) {
            answerEnabled = enabled
            textView?.setTextIsSelectable(enabled)
        }

        private fun draw(content: String) {
            val spans = SpannableString(content)
            // Marks that fall outside the content, such as those of a stored answer for a longer
            // text, are skipped, since setSpan rejects out-of-range indices.
            marks.filter { it.startIndex >= 0 && it.endIndex <= content.length && it.startIndex < it.endIndex }.forEach {
                spans.setSpan(BackgroundColorSpan(MARK_COLOR), it.startIndex, it.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView?.text = spans
        }
    }

    /**
     * The marking render of a legacy question page: the task and the text in a layout, each change
     * of the marks to onAnswer; marking may be turned off.
     */
    class QuestionRender(val activity: BaseActivity, val converter: SketchMarkConverter) {
        private val render = Render(activity, SketchQuestionView.Options())

        fun render(layout: LinearLayout?, answer: Answer?, onAnswer: (Answer?) -> Unit, pluginAccessory: PluginAccessory?) {
            layout ?: return
            render.bind(layout, answer, onAnswer, pluginAccessory, null)
        }

        fun setEditable(editable: Boolean) {
            render.setAnswerEnabled(editable)
        }
    }

    companion object {
        /**
         * This is the id of the mark item in the selection menu; onActionItemClicked ignores any
         * other item.
         */
        const val MARK_ITEM = 1

        /** A marking question comes with its task as a plugin accessory (type 115). */
        @JvmStatic
        fun isSupported(question: Question): Boolean =
            unnamed.AccessoryUtils.findAccessoryByType(question.accessories, 115) != null
        val MARK_COLOR = Color.parseColor("#FFE08A")
    }
}
