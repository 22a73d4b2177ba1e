package com.vallenix.android.question.common.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.vallenix.android.business.question.data.Material
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.accessory.MultiStepNestQuestionAccessory
import com.vallenix.android.business.question.data.answer.ArgumentAnswer
import com.vallenix.android.business.question.data.answer.ChoiceAnswer
import unnamed.AccessoryUtils
import unnamed.DensityUtils

/** A question answered in steps, each on its own reading: it comes with a multi-step accessory (type 114). */
open class MultiStepNestQuestionFragment : Fragment() {

    /**
     * The option chosen at each step (-1: none yet), read from a stored answer; each choice goes
     * to onChange as the answer of all steps, one choice answer a step.
     */
    class AnswerManager(
        accessory: MultiStepNestQuestionAccessory,
        answer: ArgumentAnswer?,
        private val onChange: (ArgumentAnswer?) -> Unit,
    ) {
        private val choices = IntArray(accessory.stepReadings.size) { step ->
            (answer?.answers?.getOrNull(step) as? ChoiceAnswer)?.choice?.toIntOrNull() ?: -1
        }

        fun getChoice(step: Int): Int = choices.getOrElse(step) { -1 }

        fun select(step: Int, option: Int) {
            if (step !in choices.indices) return
            choices[step] = option
            onChange(ArgumentAnswer().apply {
                answers = choices.map { ChoiceAnswer(if (it < 0) "" else it.toString()) }
            })
        }
    }

    /** One page a step in a pager, its options to choose from; a choice reports (step, true). */
    class StepNavigator(
        private val steps: List<MultiStepNestQuestionAccessory.StepReading>,
        private val answerManager: AnswerManager,
        private val onSelected: (Int, Boolean) -> Unit,
    ) {
        fun attach(pager: ViewPager) {
            pager.adapter = object : PagerAdapter() {
                override fun getCount() = steps.size

                override fun isViewFromObject(view: View, obj: Any) = view === obj

                override fun instantiateItem(container: ViewGroup, step: Int): Any {
                    val page = LinearLayout(container.context).apply { orientation = LinearLayout.VERTICAL }
                    val padding = DensityUtils.dp2px(20)
                    steps[step].options.orEmpty().forEachIndexed { option, text ->
                        page.addView(TextView(container.context).apply {
                            this.text = text
                            setPadding(padding, padding / 2, padding, padding / 2)
                            isSelected = answerManager.getChoice(step) == option
                            setOnClickListener {
                                answerManager.select(step, option)
                                for (i in 0 until page.childCount) page.getChildAt(i).isSelected = i == option
                                onSelected(step, true)
                            }
                        })
                    }
                    container.addView(page)
                    return page
                }

                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                    container.removeView(obj as View)
                }
            }
        }
    }

    /** What the material panel of a step question offers: the current step and going on to the next. */
    class MaterialHelper(
        val activity: FragmentActivity,
        val answerManager: AnswerManager,
        val material: Material,
        val currentStep: () -> Int,
        val goNext: () -> Unit,
    ) {
        /** Goes on once the current step is answered; false while it is not. */
        fun next(): Boolean {
            if (answerManager.getChoice(currentStep()) < 0) return false
            goNext()
            return true
        }
    }

    companion object {
        @JvmStatic
        fun isSupported(question: Question): Boolean =
            AccessoryUtils.findAccessoryByType(question.accessories, 114) != null
    }
}
