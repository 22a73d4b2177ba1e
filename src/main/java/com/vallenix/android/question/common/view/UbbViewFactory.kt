package com.vallenix.android.question.common.view

import android.content.Context
import com.vallenix.android.ubb.UbbView

/** Makes the rich-text views of questions and solutions, in their common text style. */
object UbbViewFactory {
    @JvmStatic
    fun create(context: Context): UbbView = UbbView(context).apply {
        textSize = 16f
        setTextColor(0xFF333333.toInt())
        setLineSpacing(0f, 1.3f)
    }
}
