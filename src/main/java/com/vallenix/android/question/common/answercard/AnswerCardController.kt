package com.vallenix.android.question.common.answercard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.answer.Answer
import unnamed.ActivityLauncher

/**
 * Fills the answer card from a photo of the paper answer sheet: open() takes the photo, the answers
 * read off it go to the callback, and the questions whose marks were unclear are kept as unsure.
 */
class AnswerCardController(private val activity: BaseActivity, private val config: Config) {

    interface Callback {
        fun getQuestions(): List<Question>

        fun onAnswersChanged(answerMap: Map<Long, Answer>)
    }

    /** How the photo is taken. */
    class Options(val captureIntent: Intent) {
        companion object {
            @JvmStatic
            fun defaultOptions(context: Context) = Options(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
        }
    }

    /** What the user sees while the photo is read, and after. */
    class Dialogs(private val activity: BaseActivity, private val dialogManager: DialogManager) {
        fun showReading() {
            dialogManager.showProgress(activity, "正在识别答题卡")
        }

        fun showResult(count: Int) {
            dialogManager.dismissProgress()
            ToastUtils.showShort(if (count > 0) "已填入${count}题" else "未识别到答案")
        }
    }

    class Config(val callback: Callback, val options: Options, val dialogs: Dialogs)

    private val unsure = HashSet<Long>()

    fun isUnsure(questionId: Long): Boolean = questionId in unsure

    fun open(launcher: ActivityLauncher) {
        launcher.launch(config.options.captureIntent) { result ->
            @Suppress("DEPRECATION")
            val photo = result.data?.extras?.get("data") as? Bitmap
            if (result.resultCode != Activity.RESULT_OK || photo == null) {
                return@launch
            }
            config.dialogs.showReading()
            val sheet = AnswerSheetReader.read(photo, config.callback.getQuestions())
            unsure.clear()
            unsure.addAll(sheet.unsure)
            config.callback.onAnswersChanged(sheet.answers)
            config.dialogs.showResult(sheet.answers.size)
        }
    }
}
