package com.vallenix.android.question.common.fragment

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.answer.Answer
import com.vallenix.android.business.question.data.answer.ChoiceAnswer
import com.vallenix.android.question.common.view.OptionPanel
import com.vallenix.android.question.common.view.QuestionDescPanel
import com.vallenix.android.ubb.UbbView
import unnamed.AccessoryUtils
import unnamed.DensityUtils
import unnamed.IntArrayUtils

/** A choice question whose options are told in its stem: the stem, then one button an option. */
open class StemChoiceFragment : Fragment() {

    companion object {
        /** The question type of a choice question whose options are told in its stem. */
        const val TYPE = 89

        @JvmStatic
        fun isSupported(question: Question): Boolean = question.type == TYPE
    }

    /**
     * Renders the stem and the option buttons into a container, with the options of the given
     * answer chosen; each later change of the choice goes to onAnswer as a choice answer ("" when
     * none is chosen).
     */
    class StemChoiceRenderer(
        val activity: FragmentActivity,
        val imageHandler: UbbView.ImageHandler? = null,
        val onAnswer: (Answer) -> Unit,
    ) {
        fun render(container: LinearLayout, question: Question, answer: Answer?): OptionPanel {
            container.orientation = LinearLayout.VERTICAL
            container.removeAllViews()
            val padding = DensityUtils.dp2px(20)
            val stem = QuestionDescPanel(activity).apply { setPadding(padding, padding, padding, 0) }
            stem.setImageHandler(imageHandler)
            stem.render(question, null, container)
            container.addView(stem)
            val options = OptionPanel.create(activity, question.type)
            options.render(question.type, AccessoryUtils.findOptionAccessory(question.accessories), null)
            container.addView(options)
            // The stored choice is clicked in before anyone listens, so restoring it stores nothing.
            (answer as? ChoiceAnswer)?.choice?.split(',')?.mapNotNull { it.trim().toIntOrNull() }?.forEach {
                if (it in 0 until options.childCount) options.getChildAt(it).performClick()
            }
            options.setChoiceChangedListener { choices ->
                onAnswer(ChoiceAnswer(if (choices == null) "" else IntArrayUtils.toChoiceString(choices)))
            }
            return options
        }
    }
}
