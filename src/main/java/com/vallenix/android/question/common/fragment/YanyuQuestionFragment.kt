package com.vallenix.android.question.common.fragment

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.answer.Answer
import unnamed.ChoiceTypeUtils

/** A verbal-comprehension question: its passage and stem, then its options. */
open class YanyuQuestionFragment : Fragment() {

    companion object {
        /** The question type of a verbal-comprehension question. */
        const val TYPE = 90

        @JvmStatic
        fun isSupported(question: Question): Boolean = question.type == TYPE
    }

    /**
     * Renders the question into a container with the given answer chosen. Each change goes to
     * onAnswer; choosing the one option of a single choice also confirms the answer.
     */
    class QuestionViewHelper(
        val activity: FragmentActivity,
        val question: Question,
        val onConfirm: () -> Unit,
        val onAnswer: (Answer) -> Unit,
    ) {
        fun render(container: LinearLayout, answer: Answer?) {
            StemChoiceFragment.StemChoiceRenderer(activity) {
                onAnswer(it)
                if (it.isDone && !ChoiceTypeUtils.isMultiChoice(question.type)) onConfirm()
            }.render(container, question, answer)
        }
    }
}
