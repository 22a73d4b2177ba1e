package com.vallenix.android.question.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.answer.Answer
import com.vallenix.android.common.fragment.FbFragment
import unnamed.ActivityLauncher
import unnamed.QuestionHost

/**
 * One question of an exercise page, in a fragment of the page's activity (the [Host]): the
 * question is looked up in the exercise by the id in the arguments and rendered once the view
 * exists, its stored answer with it; answers go back to the host.
 */
abstract class BaseQuestionFragment : FbFragment() {

    /** The exercise page that holds question fragments: its course, its exercise and where answers go. */
    interface Host {
        val tiCourse: String

        val exerciseViewModel: QuestionHost

        fun updateAnswer(questionId: Long, answer: Answer?)
    }

    val questionId: Long
        get() = requireArguments().getLong(ARG_QUESTION_ID)

    val title: String?
        get() = arguments?.getString(ARG_TITLE)

    /** The hosting page, for its course. */
    val courseInfo: Host
        get() = requireActivity() as Host

    val answerHost: Host
        get() = courseInfo

    val exerciseViewModel: QuestionHost
        get() = courseInfo.exerciseViewModel

    val resultLauncher: ActivityLauncher
        get() = (requireActivity() as BaseActivity).activityLauncher

    abstract fun getContentLayout(): LinearLayout

    open fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createContentView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewStateChanged(true)
        render(exerciseViewModel.getQuestion(questionId))
    }

    override fun onDestroyView() {
        onViewStateChanged(false)
        super.onDestroyView()
    }

    /** Renders the question with its stored answer into the content layout. */
    open fun render(question: Question?) {
        question ?: return
        renderQuestion(getContentLayout(), question, exerciseViewModel.questionView.getUserAnswer(questionId)?.answer)
    }

    open fun renderQuestion(flyt: LinearLayout?, question: Question, answer: Answer?) {
    }

    open fun updateAnswerView(view: LinearLayout?, question: Question?, userAnswer: Answer?) {
    }

    open fun onViewStateChanged(viewExists: Boolean) {
    }

    open fun onEditableChanged(editable: Boolean) {
    }

    companion object {
        const val ARG_QUESTION_ID = "question.id"
        const val ARG_TITLE = "question.title"

        @JvmStatic
        fun createArguments(questionId: Long, title: String?): Bundle = Bundle().apply {
            putLong(ARG_QUESTION_ID, questionId)
            putString(ARG_TITLE, title)
        }
    }
}
