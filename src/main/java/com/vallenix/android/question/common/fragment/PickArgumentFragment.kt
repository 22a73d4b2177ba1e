package com.vallenix.android.question.common.fragment

import androidx.fragment.app.Fragment
import com.vallenix.android.business.question.data.Question

/** A question that picks the arguments out of a passage (question type 84). */
open class PickArgumentFragment : Fragment() {
    companion object {
        const val TYPE = 84

        @JvmStatic
        fun isSupported(question: Question): Boolean = question.type == TYPE
    }
}
