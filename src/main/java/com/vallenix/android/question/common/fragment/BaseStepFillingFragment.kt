package com.vallenix.android.question.common.fragment

import androidx.fragment.app.Fragment
import com.vallenix.android.business.question.data.Question

/** A question whose blanks are filled step by step (question type 88). */
open class BaseStepFillingFragment : Fragment() {
    companion object {
        const val TYPE = 88

        @JvmStatic
        fun isSupported(question: Question): Boolean = question.type == TYPE
    }
}
