package com.vallenix.android.question.common.fragment

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.answer.Answer
import com.vallenix.android.business.question.data.answer.ImagesAnswer
import com.vallenix.android.business.question.data.answer.RichTextAnswer
import com.vallenix.android.question.common.render.BaseRender
import unnamed.AccessoryUtils

/** A written-answer question: of question type 26, or with the writing rules of an essay (accessory 182). */
open class BaseWritingFragment : Fragment() {

    /** Shows the user's written answer: its text, the number of its photos, or that there is none yet. */
    class AnswerRender(val context: Context) : BaseRender() {
        private val textView = TextView(context).apply {
            textSize = 15f
            setTextColor(0xFF333333.toInt())
        }

        fun render(activity: FragmentActivity, answer: Answer?) {
            textView.text = when {
                answer is RichTextAnswer && !answer.answer.isNullOrEmpty() -> answer.answer
                answer is ImagesAnswer && !answer.downUrlList.isNullOrEmpty() -> "已上传${answer.downUrlList.size}张图片"
                else -> "还未作答"
            }
            if (content == null) setRenderView(textView)
        }
    }
    companion object {
        const val TYPE = 26

        @JvmStatic
        fun isSupported(question: Question): Boolean =
            question.type == TYPE || AccessoryUtils.findAccessoryByType(question.accessories, 182) != null
    }
}
