package com.vallenix.android.question.common.fragment

import androidx.fragment.app.Fragment
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.Sheet

/** A written-answer question on a writing exercise (sheet type 26), written around its key words. */
open class KeyWordWritingFragment : Fragment() {
    companion object {
        const val SHEET_TYPE = 26

        @JvmStatic
        fun isSupported(sheet: Sheet?, question: Question): Boolean =
            sheet?.type == SHEET_TYPE && BaseWritingFragment.isSupported(question)
    }
}
