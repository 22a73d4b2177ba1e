package com.vallenix.android.question.common.fragment

import androidx.fragment.app.Fragment
import com.vallenix.android.business.question.data.Question

/** A question whose blanks in the material are filled by choosing options (question type 87). */
open class MaterialChoiceFillingFragment : Fragment() {
    companion object {
        const val TYPE = 87

        @JvmStatic
        fun isSupported(question: Question): Boolean = question.type == TYPE
    }
}
