package com.vallenix.android.question.common.fragment

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.accessory.CircleBlankAccessory
import com.vallenix.android.business.question.data.answer.Answer
import com.vallenix.android.business.question.data.answer.BlankFillingAnswer
import com.vallenix.android.question.common.view.QuestionDescPanel
import unnamed.AccessoryUtils
import unnamed.DensityUtils

/** A question whose blanks are filled in with words (question type 4). */
open class BaseBlankFillingFragment : Fragment() {

    /**
     * Renders the stem and one input a blank into a container, the given answer's blanks filled
     * in; each later change goes to onAnswer as the answer of all blanks.
     */
    class BlanksRender(
        val activity: FragmentActivity,
        val onAnswer: (Answer) -> Unit,
    ) {
        fun render(container: LinearLayout, question: Question, answer: Answer?) {
            container.orientation = LinearLayout.VERTICAL
            container.removeAllViews()
            val padding = DensityUtils.dp2px(20)
            val stem = QuestionDescPanel(activity).apply { setPadding(padding, padding, padding, 0) }
            stem.render(question, null, container)
            container.addView(stem)
            val stored = (answer as? BlankFillingAnswer)?.blanks
            val blanks = Array(blankCount(question, stored)) { stored?.getOrNull(it) ?: "" }
            blanks.indices.forEach { i ->
                container.addView(EditText(activity).apply {
                    hint = "第${i + 1}空"
                    setText(blanks[i])
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            blanks[i] = s?.toString() ?: ""
                            onAnswer(BlankFillingAnswer(blanks.copyOf()))
                        }
                    })
                })
            }
        }
    }

    companion object {
        const val TYPE = 4

        /** A blank in a stem's text: a run of three or more underscores. */
        private val BLANK = Regex("_{3,}")

        @JvmStatic
        fun isSupported(question: Question): Boolean = isBlankFilling(question)

        @JvmStatic
        fun isBlankFilling(question: Question): Boolean = question.type == TYPE

        /**
         * The number of blanks: those of the circle-blank accessory, else the underscore runs in the
         * stem, but never fewer than the stored answer has, nor fewer than one.
         */
        @JvmStatic
        fun blankCount(question: Question, stored: Array<String>?): Int {
            val circle = AccessoryUtils.findAccessoryByType(question.accessories, 117) as? CircleBlankAccessory
            val count = circle?.blankSpecs?.size ?: BLANK.findAll(question.content ?: "").count()
            return maxOf(count, stored?.size ?: 0, 1)
        }
    }
}
