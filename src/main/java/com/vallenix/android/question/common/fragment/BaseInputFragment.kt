package com.vallenix.android.question.common.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.UserAnswer
import com.vallenix.android.business.question.data.answer.RichTextAnswer
import com.vallenix.android.business.question.data.answer.SmartpenAnswer
import java.util.function.Consumer

/** A page on which the answer of a written-answer question is put in. */
open class BaseInputFragment : Fragment() {

    /**
     * Makes a view the entry to the answer input: it asks for the answer (with the smart pen when
     * the exercise is written with one) and a tap on it goes to the listener.
     */
    class InputHelper(
        val activity: FragmentActivity,
        val view: View,
        val smartpen: Boolean,
        listener: View.OnClickListener,
    ) {
        init {
            (view as? TextView)?.hint = if (smartpen) "点击用智能笔或文字作答" else "点击输入答案"
            view.setOnClickListener(listener)
        }
    }

    /** How a written answer is given: typed, or written with the smart pen. */
    enum class EditMode { TEXT, SMARTPEN }

    object InputController {
        /**
         * Runs the edit at once, unless the stored answer was given the other way: then only after
         * the user agrees that it is replaced.
         */
        @JvmStatic
        fun confirmEditMode(activity: FragmentActivity, userAnswer: UserAnswer?, mode: EditMode, onConfirmed: Runnable) {
            val answer = userAnswer?.answer as? RichTextAnswer
            val answeredWith = if (answer is SmartpenAnswer) EditMode.SMARTPEN else EditMode.TEXT
            if (answer == null || answer.answer.isNullOrEmpty() || answeredWith == mode) {
                onConfirmed.run()
                return
            }
            AlertDialog.Builder(activity)
                .setMessage(if (mode == EditMode.TEXT) "改用文字作答，智能笔的答案将被替换" else "改用智能笔作答，文字答案将被替换")
                .setPositiveButton("继续") { _, _ -> onConfirmed.run() }
                .setNegativeButton("取消", null)
                .show()
        }

        /** Asks for a piece of text to add to the answer; what is put in goes to onText. */
        @JvmStatic
        fun inputWriting(activity: FragmentActivity, bizId: String, solutionId: Long, onText: Consumer<String>) {
            val editText = EditText(activity)
            AlertDialog.Builder(activity)
                .setTitle("输入文字")
                .setView(editText)
                .setPositiveButton("确定") { _, _ -> onText.accept(editText.text.toString()) }
                .setNegativeButton("取消", null)
                .show()
        }

        /** The smart pen's writing; with no pen connected to this device, says so and gives nothing. */
        @JvmStatic
        fun inputSmartpen(activity: FragmentActivity, onAnswer: Consumer<SmartpenAnswer>) {
            Toast.makeText(activity, "请先连接智能笔", Toast.LENGTH_SHORT).show()
        }
    }

    object EditModeChooser {
        /** An exercise written with the smart pen lets the user choose; any other is typed at once. */
        @JvmStatic
        fun show(activity: FragmentActivity, exercise: Exercise, onText: Runnable, onSmartpen: Runnable) {
            if (!exercise.isSupportNewSmartpenDesign && !exercise.isSupportOldSmartpenDesign) {
                onText.run()
                return
            }
            AlertDialog.Builder(activity)
                .setItems(arrayOf("文字作答", "智能笔作答")) { _, which -> (if (which == 0) onText else onSmartpen).run() }
                .show()
        }
    }
}
