package com.vallenix.android.question.common.fragment

import androidx.fragment.app.Fragment
import com.vallenix.android.business.question.data.Question

/** A question that analyses the arguments of a passage (question type 83). */
open class AnalysisArgumentFragment : Fragment() {
    companion object {
        const val TYPE = 83

        @JvmStatic
        fun isSupported(question: Question): Boolean = question.type == TYPE
    }
}
