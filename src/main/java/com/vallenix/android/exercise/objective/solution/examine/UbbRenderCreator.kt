package com.vallenix.android.exercise.objective.solution.examine

import android.content.Context
import android.graphics.Color
import android.text.style.BackgroundColorSpan
import com.vallenix.android.business.question.data.answer.ExaminePoint

/** Makes the spans that a UbbRenderer draws marks with: a mark on an examine point in green, any other in red. */
interface UbbRenderCreator {
    fun createMarkSpan(context: Context, point: ExaminePoint?): Any =
        BackgroundColorSpan(if (point != null) Color.parseColor("#4D2BC17E") else Color.parseColor("#4DFF6565"))
}
