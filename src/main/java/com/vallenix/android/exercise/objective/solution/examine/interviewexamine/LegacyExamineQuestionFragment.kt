/*
 * A question page that shows the question's text through a sketch-marking renderer, so the user
 * can mark up the passage, and passes each resulting answer to the answer host. createContentView
 * builds an empty LinearLayout root and the renderer, and getContentLayout returns that root.
 * renderQuestion wraps the question content and a fixed prompt in a PluginAccessory and hands the
 * renderer a callback that routes answers to submitAnswer. renderQuestion needs createContentView
 * to have run first.
 */
package com.vallenix.android.exercise.objective.solution.examine.interviewexamine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.accessory.PluginAccessory
import com.vallenix.android.business.question.data.answer.Answer
import com.vallenix.android.question.common.fragment.BaseQuestionFragment
import com.vallenix.android.question.common.fragment.SKetchQuestionFragment
import unnamed.SketchMarkConverter

class LegacyExamineQuestionFragment : BaseQuestionFragment() {
    private lateinit var rootView: LinearLayout
    private lateinit var sKetchQuestionRender: SKetchQuestionFragment.QuestionRender

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = LinearLayout(inflater.context)
        // The host activity must be a BaseActivity, or the cast throws ClassCastException when the
        // view is created.
        sKetchQuestionRender = SKetchQuestionFragment.QuestionRender(getFbActivity() as BaseActivity, SketchMarkConverter())
        return rootView
    }

    override fun getContentLayout(): LinearLayout {
        return rootView
    }

    override fun onEditableChanged(editable: Boolean) {
        // Before createContentView the renderer is uninitialized and reading it would throw, so an
        // editability change at that point is silently dropped.
        if (::sKetchQuestionRender.isInitialized) {
            sKetchQuestionRender.setEditable(editable)
        }
    }

    override fun renderQuestion(flyt: LinearLayout?, question: Question, answer: Answer?) {
        val pluginAccessory = PluginAccessory()
        pluginAccessory.content = question.content
        pluginAccessory.desc = "请在下面这段话中勾画审题点"
        // The renderer calls this lambda with each answer it produces, which may be null, and the
        // lambda forwards it unchanged.
        sKetchQuestionRender.render(flyt, answer, { answer1 -> submitAnswer(answer1) }, pluginAccessory)
    }

    private fun submitAnswer(answer: Answer?) {
        // The answer is stored under this fragment's questionId, which comes from the arguments
        // set in create.
        answerHost.updateAnswer(questionId, answer)
    }

    companion object Factory {
        @JvmStatic
        fun create(
            questionId: Long,
            title: String?
        ): BaseQuestionFragment = LegacyExamineQuestionFragment().apply {
            // Stores the question id and title as arguments, so a fragment rebuilt by the system
            // keeps them.
            arguments = BaseQuestionFragment.createArguments(questionId, title)
        }
    }
}
