package com.vallenix.android.question.common.fragment

import androidx.fragment.app.Fragment
import com.vallenix.android.business.question.data.Question

/** A question answered by one option at each of its stages (question type 81). */
open class MultiStageOptionFragment : Fragment() {
    companion object {
        const val TYPE = 81

        @JvmStatic
        fun isSupported(question: Question): Boolean = question.type == TYPE
    }
}
