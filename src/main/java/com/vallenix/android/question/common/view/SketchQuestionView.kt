package com.vallenix.android.question.common.view

import android.content.Context
import android.widget.FrameLayout
import com.vallenix.android.business.question.data.answer.Answer
import com.vallenix.android.ubb.MarkInfo

/** The text of a marking question, where the user marks ranges as the answer. */
open class SketchQuestionView(context: Context) : FrameLayout(context) {

    /** How the view is shown. */
    class Options

    /** Turns an answer into the marks shown, and the marks made back into an answer. */
    interface MarkConverter {
        fun toMarkInfos(answerEntity: Answer?): List<MarkInfo>

        fun toAnswer(markInfos: List<MarkInfo>?): Answer
    }
}
