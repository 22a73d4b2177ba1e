package com.vallenix.android.exercise.objective.solution.examine

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The title of a report section, with an optional note after it. */
class ReportTitleView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun render(title: String, note: CharSequence?, bold: Boolean) {
        text = if (note.isNullOrEmpty()) title else "$title  $note"
        setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }
}
