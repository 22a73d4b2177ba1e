package com.vallenix.android.question.common.fragment

import androidx.fragment.app.Fragment
import com.vallenix.android.business.question.data.Question
import unnamed.AccessoryUtils

/** A question whose blanks are circled in its text: it comes with a circle-blank accessory (type 117). */
open class KaoyanBlankFragment : Fragment() {
    companion object {
        @JvmStatic
        fun isSupported(question: Question): Boolean =
            AccessoryUtils.findAccessoryByType(question.accessories, 117) != null
    }
}
