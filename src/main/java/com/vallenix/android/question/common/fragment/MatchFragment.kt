package com.vallenix.android.question.common.fragment

import androidx.fragment.app.Fragment
import com.vallenix.android.business.question.data.Question

/** A question that matches each item with one of the given options (question type 85). */
open class MatchFragment : Fragment() {
    companion object {
        const val TYPE = 85

        @JvmStatic
        fun isSupported(question: Question): Boolean = question.type == TYPE
    }
}
