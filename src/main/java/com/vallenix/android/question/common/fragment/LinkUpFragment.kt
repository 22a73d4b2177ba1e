package com.vallenix.android.question.common.fragment

import androidx.fragment.app.Fragment
import com.vallenix.android.business.question.data.Question

/** A question whose items are linked up with their partners (question type 82). */
open class LinkUpFragment : Fragment() {
    companion object {
        const val TYPE = 82

        @JvmStatic
        fun isSupported(question: Question): Boolean = question.type == TYPE
    }
}
