/*
 * Builds views for writing questions. createQuestionView places the inherited base view inside the
 * writing layout and wires the input bar, whose controls call subjectiveInputUI with the
 * question's index in chapterQuestionSuite. newStemView stacks a description section over an
 * asynchronously rendered answer section. Both paths observe the user's answer for the question's
 * id under the given lifecycle owner, so the button label and the answer section refresh on each
 * change.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.UserAnswer
import com.vallenix.android.exercise.objective.exercise.questions.QuestionUIComposer
import com.vallenix.android.exercise.objective.exercise.questions.SimpleQuestionView
import com.vallenix.android.question.common.databinding.QuestionCommonWritingFragmentBinding
import com.vallenix.android.question.common.databinding.QuestionInputBarBinding
import com.vallenix.android.question.common.fragment.BaseInputFragment
import com.vallenix.android.question.common.fragment.BaseWritingFragment
import com.vallenix.android.question.common.render.BaseRender
import com.vallenix.android.question.common.render.renderSections
import com.vallenix.android.question.common.view.QuestionDescPanel
import com.vallenix.android.question.common.view.UbbMarkProcessor
import java.util.LinkedList

class WritingQuestionCreator constructor(
    private val exercise: Exercise,
    private val chapterQuestionSuite: ExercisePageState,
    private val userAnswerState: UserAnswerState,
    private val baseActivity: BaseActivity,
    private val subjectiveInputUI: WritingAnswerPresenter,
    private val clickListenerInterceptor: ClickWrapper,
    private val materialViewCreator: MaterialViewCreator,
) : ItemViewCreator {

    /**
     * The answered label needs both the stored answer and its inner answer present with isAnswered
     * true; a null at either level shows the input label.
     */
    private fun updateAnswerButton(questionInputBar: QuestionInputBarBinding, answer: UserAnswer?) {
        questionInputBar
            .inputStatus.text = if (answer?.answer?.isAnswered == true) "编辑答案" else "输入答案"
    }

    /**
     * The clicked view is ignored; only the position reaches chooseEditMode.
     */
    private fun onInputBarItemClick(position: Int, view: View) {
        subjectiveInputUI.chooseEditMode(position)
    }

    /**
     * 为输入栏绑定点击事件
     * @param position 题目在试卷中的序号
     * @param smartpen 是否开启了支持外接智能笔的设计模式
     * @param view 输入栏中被绑定点击事件的View
     * @param type 该点击事件的类型
     */
    private fun bindClickListener(position: Int, smartpen: Boolean, view: View, type: Int) {
        // Clicks pass through clickListenerInterceptor.wrap first, so any filtering it applies
        // covers all three input buttons.
        view.setOnClickListener(clickListenerInterceptor.wrap {
            dispatchSubjectiveClick(position, type, smartpen, it)
        })
    }

    private fun dispatchSubjectiveClick(
        position: Int,
        type: Int,
        smartpen: Boolean,
        view: View
    ) {
        // Every input type reaches this same startTextEdit call with its type code; view is
        // unused.
        subjectiveInputUI.startTextEdit(position, type, smartpen)
    }

    private fun applyStemPadding(view: View) {
        // Sets 20dp on the left, right and bottom, with no top padding, each converted through
        // dp().
        view.setPadding(20.dp(), 0.dp(), 20.dp(), 20.dp())
    }

    private fun renderAnswer(
        answerRender: BaseWritingFragment.AnswerRender,
        answer: UserAnswer?
    ) {
        // Passes the inner answer, which is null when no user answer is stored.
        answerRender.render(baseActivity, answer?.answer)
    }

    override fun createQuestionView(
        question: Question,
        lifecycleOwner: LifecycleOwner,
        container: ViewGroup,
        questionUIComposer: QuestionUIComposer,
        answerConfirmCallback: () -> Unit,
    ): QuestionView {
        // The inherited default builds the base question view, which is then placed inside the
        // writing layout.
        val impl = super.createQuestionView(question, lifecycleOwner, container, questionUIComposer, answerConfirmCallback)

        // Inflated without attaching, so the caller adds the returned root to container.
        val binding = QuestionCommonWritingFragmentBinding.inflate(
            baseActivity.layoutInflater, container, false
        )

        impl.attach(binding.writingFragmentContent)

        // The question's index in chapterQuestionSuite becomes the position passed to every input
        // callback.
        bindInputBar(chapterQuestionSuite.indexOf(question.id), question, lifecycleOwner, binding.questionInputBar)

        return WritingQuestionView(binding.root, impl)
    }

    override fun newStemView(
        question: Question,
        lifecycleOwner: LifecycleOwner,
        container: ViewGroup?,
        answerConfirmCallback: () -> Unit,
    ): Pair<QuestionView, MaterialView> {
        val contentContainer = LinearLayout(baseActivity)
        contentContainer.orientation = LinearLayout.VERTICAL

        // Sections render in list order: description first, then the answer.
        val renderList = LinkedList<SectionRender>()

        val questionId = question.id

        val descRender = object : SectionRender() {
            override fun newStemView(): View {
                val processor = UbbMarkProcessor(
                    baseActivity,
                    UbbMarkProcessor.MarkOptions(QuestionDescPanel.markKey(questionId))
                )
                val panel = QuestionDescPanel(baseActivity)
                DescPanelBinder.of(baseActivity).bind(panel, question)
                panel.render(question, processor, container)
                return panel
            }
        }.onViewCreated(::applyStemPadding)

        renderList.add(descRender)

        val answerRender = BaseWritingFragment.AnswerRender(contentContainer.context)
        val answerSectionRender = BaseRender
            .AsyncSectionRender(baseActivity, "我的作答", answerRender)
            .setMergeWithNext(true)
        renderList.add(answerSectionRender)

        renderSections(contentContainer, renderList)

        // Each emission re-renders the answer, and the observer stops with lifecycleOwner.
        userAnswerState.observeUserAnswer(questionId).observe(lifecycleOwner) {
            renderAnswer(answerRender, it)
        }

        // materialViewCreator itself is returned as the material half of the pair.
        return Pair(
            SimpleQuestionView(contentContainer),
            materialViewCreator
        )
    }

    private fun bindInputBar(position: Int, question: Question, context: LifecycleOwner, binding: QuestionInputBarBinding) {
        // Either smartpen design flag turns smartpen mode on for every input path.
        val smartpen = exercise.isSupportOldSmartpenDesign || exercise.isSupportNewSmartpenDesign
        // 输入方式：0 文字，1 拍照，2 语音
        bindClickListener(position, smartpen, binding.inputStatus, 0)
        bindClickListener(position, smartpen, binding.inputCamera, 1)
        bindClickListener(position, smartpen, binding.inputSpeech, 2)

        // Keeps the status button label in step with the stored answer.
        userAnswerState.observeUserAnswer(question.id).observe(context) {
            updateAnswerButton(binding, it)
        }

        // Taps in the input edit area go to chooseEditMode through onInputBarItemClick, while the
        // three buttons go to startTextEdit.
        BaseInputFragment.InputHelper(baseActivity, binding.inputEdit, smartpen, clickListenerInterceptor.wrap {
            onInputBarItemClick(position, it)
        })
    }

}
