/*
 * Splits the solution content at runs of underscores and rebuilds it as one spannable text,
 * putting the answer's i-th value in the i-th gap. Each value is checked against a working copy of
 * the correct blanks, and a matched blank is removed so it cannot accept a second value. The
 * finished view replaces whatever the container held.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.ViewGroup
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Solution
import com.vallenix.android.business.question.data.answer.FillingCommutativeAnswer
import com.vallenix.android.question.common.view.UbbViewFactory
import com.vallenix.android.ubb.UbbView

/**
 * Shows a number-relationship question's text with its blanks filled by an answer, each value
 * green when a blank of the correct answer accepts it (in any order: each standard blank counts
 * once), red when not.
 */
class NumberRelationshipUbbViewCreator(val solution: Solution, val baseActivity: BaseActivity) {

    fun render(parent: ViewGroup, answer: FillingCommutativeAnswer?, correctAnswer: FillingCommutativeAnswer?, container: ViewGroup): UbbView {
        val view = UbbViewFactory.create(parent.context)
        val parts = BLANK.split(solution.content ?: "")
        val values = answer?.blanks ?: emptyArray()
        // A mutable copy, so removing matched blanks leaves the correct answer untouched. Example:
        // with correct ["3", "5"] and values ["5", "5"], if only the "5" blank accepts a 5, the
        // first 5 takes it and turns green, and the second finds none left and turns red.
        val remaining = correctAnswer?.blanks?.toMutableList() ?: mutableListOf()
        val text = SpannableStringBuilder()
        parts.forEachIndexed { i, part ->
            text.append(part)
            // n blanks split the text into n+1 parts, and the last part has no gap after it.
            if (i == parts.size - 1) return@forEachIndexed
            // A missing value, from a short or null answer, gives an empty gap. It is drawn as two
            // full-width spaces, underlined but not colored.
            val value = values.getOrNull(i).orEmpty()
            val start = text.length
            text.append(" ").append(value.ifEmpty { "　　" }).append(" ")
            text.setSpan(UnderlineSpan(), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (value.isNotEmpty()) {
                // A blank accepts a value when the texts are equal, or when BlankMatchUtils
                // accepts it against that blank split at "/".
                val match = remaining.indexOfFirst { it == value || BlankMatchUtils.matches(it.split("/").toTypedArray(), value) }
                val right = match >= 0
                if (right) remaining.removeAt(match)
                text.setSpan(ForegroundColorSpan(if (right) RIGHT_COLOR else WRONG_COLOR), start, text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        view.text = text
        container.removeAllViews()
        container.addView(view)
        return view
    }

    companion object {
        /**
         * Three or more underscores mark a blank; shorter runs stay as ordinary text.
         */
        private val BLANK = Regex("_{3,}")
        private const val RIGHT_COLOR = 0xFF2E7D32.toInt()
        private const val WRONG_COLOR = 0xFFD32F2F.toInt()
    }
}
