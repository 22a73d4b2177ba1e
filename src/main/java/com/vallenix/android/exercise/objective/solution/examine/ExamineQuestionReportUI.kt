/*
 * Renders the report page for a single examine question into a container view. render inflates the
 * layout, wires the title-bar insets and the scroll fade, then observes the solution for the
 * sheet's first question. Each emission reads the user's answer and the exercise report from
 * userExerciseState, and renderResult fills in the score, the user's answer with marked spans, the
 * reference-answer rows and the explanation. Reference rows are TextViews added to both
 * refAnswerContainer and refAnswerGroup, and the group's ids are used to remove the previous rows
 * before new ones are added.
 */
package com.vallenix.android.exercise.objective.solution.examine

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.blankj.utilcode.util.SpanUtils
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.Solution
import com.vallenix.android.business.question.data.answer.ExamineAnswer
import com.vallenix.android.business.question.data.answer.ExaminePoint
import com.vallenix.android.business.question.data.report.ExerciseReport
import com.vallenix.android.exercise.timer.LearnTimeCollecter
import com.vallenix.android.gwy.question.R
import com.vallenix.android.gwy.question.databinding.ExerciseExamineQuestionReportActBinding
import com.vallenix.android.ubb.MarkInfo

import kotlin.math.min

import androidx.core.content.res.ResourcesCompat as ColorCompat
import unnamed.ContainerUi
import unnamed.DensityUtils
import unnamed.MarkPointResolver
import unnamed.ScoreFormatter
import unnamed.SolutionRepository
import unnamed.StatusBarUtils
import unnamed.UbbDocumentParser
import unnamed.UbbMarkProcessorFactory
import com.vallenix.android.exercise.objective.solution.examine.UbbRenderCreator
import unnamed.UbbRenderer
import unnamed.UserExerciseState
import unnamed.formatStr

class ExamineQuestionReportUI(
    private val exercise: Exercise,
    private val userExerciseState: UserExerciseState,
    private val solutionsState: SolutionRepository,
    private val baseActivity: BaseActivity,
    private val dialogManager: DialogManager,
    private val ubbMarkProcessorFactory: UbbMarkProcessorFactory,
    private val learnTimeCollecter: LearnTimeCollecter,
) : ContainerUi {
    /**
     * Clearing layoutParent first makes a repeated render replace the page instead of stacking a
     * second inflated layout.
     */
    override fun render(layoutParent: ViewGroup) {
        layoutParent.removeAllViews()
        val binding = ExerciseExamineQuestionReportActBinding.inflate(baseActivity.layoutInflater, layoutParent, true)
        setupListeners(binding)
        // The sheet must hold at least one question id, because index 0 on an empty list throws;
        // any later questions are ignored.
        val questionId = exercise.sheet.questionIds[0]
        // Every emission reruns onSolutionLoaded against the same binding, so each rendering step
        // below must tolerate running again.
        solutionsState.getSolution(questionId).observe(baseActivity) { solution ->
            onSolutionLoaded(binding, questionId, solution)
        }
        // The dialog is dismissed and the report time is attached right after the observer is
        // registered, without waiting for the solution.
        dialogManager.dismiss()
        learnTimeCollecter.attachReport(1)
    }

    private fun onSolutionLoaded(
        binding: ExerciseExamineQuestionReportActBinding,
        questionId: Long,
        solution: Solution,
    ) {
        // The safe cast turns a missing answer, or an answer of another type, into null, and
        // renderUserAnswer then shows no marks.
        val userAnswer = userExerciseState.getUserAnswer(questionId)?.answer as? ExamineAnswer
        renderResult(binding, userAnswer, solution, userExerciseState.getReport())
    }

    private fun setupListeners(binding: ExerciseExamineQuestionReportActBinding) {
        StatusBarUtils.setImmersive(baseActivity.window)
        // dp10 serves as both the gap below the title bar and the scroll distance over which the
        // title bar fades in.
        val dp10 = DensityUtils.dp2px(10.0f)
        binding.titleBar.fitsSystemWindows = true
        binding.titleBar.setOnApplyWindowInsetsListener { view, insets ->
            view.setPadding(view.paddingLeft, insets.systemWindowInsetTop, view.paddingRight, view.paddingBottom)
            // The report panel's top margin becomes the title bar height plus 10dp; running it
            // again 100 ms later picks up the height if it was not final when the insets arrived.
            val resetReportPanelToMargin = {
                val layoutParams = binding.reportPanel.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.topMargin = view.height + dp10
                    binding.reportPanel.layoutParams = layoutParams
                }
            }
            resetReportPanelToMargin()
            view.postDelayed(resetReportPanelToMargin, 100L)
            return@setOnApplyWindowInsetsListener insets
        }
        val pageDivideColor = ColorCompat.getColor(baseActivity.resources, R.color.content_bg, null)
        // The title bar background fades in once the content is scrolled past the threshold
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val maxScrollAmount = dp10
            // The header background moves up by the scroll distance and is capped at 0, so it
            // never shifts below its starting place.
            binding.headerBg.translationY = min(0, -scrollY).toFloat()
            if (scrollY <= maxScrollAmount) {
                binding.titleBar.setBackgroundResource(R.color.transparent)
            } else {
                // Integer math: if dp10 is 30px and scrollY is 45, alpha = (15*255)/30 = 127; from
                // scrollY 60 on, alpha stays at 255.
                var alpha = min(255, ((scrollY - maxScrollAmount) * 255) / maxScrollAmount)
                binding.titleBar.setBackgroundColor(
                    Color.argb(
                        alpha,
                        Color.red(pageDivideColor),
                        Color.green(pageDivideColor),
                        Color.blue(pageDivideColor)
                    )
                )
            }
        })
    }

    private fun renderUserAnswer(binding: ExerciseExamineQuestionReportActBinding, userAnswer: ExamineAnswer?, solution: Solution) {
        binding.userAnswerTitle.render("我的作答", null, false)
        val examineToMarkMap = mutableMapOf<MarkInfo, ExaminePoint>()
        // Each user point becomes a MarkInfo whose end is endIndex + 1, for example 3..7 becomes
        // MarkInfo(3, 8); the map lets MarkPointResolver look up the point behind a mark, and a
        // null answer or null examines gives no marks.
        binding.userAnswer.setMarkList(userAnswer?.examines?.map { MarkInfo(it.startIndex, it.endIndex + 1).apply { examineToMarkMap[this] = it } } ?: emptyList())
        // The marks are drawn over solution.content, so their indices count positions in that
        // parsed content.
        val ubbNodes = UbbDocumentParser().parse(solution.content)
        binding.userAnswer.setUbb(ubbNodes, UbbRenderer(
            binding.userAnswer,
            object : UbbRenderCreator {},
            MarkPointResolver(binding.userAnswer) { examineToMarkMap[it] }
        ))
    }

    private fun renderResult(
        binding: ExerciseExamineQuestionReportActBinding,
        userExamineAnswer: ExamineAnswer?,
        solution: Solution,
        report: ExerciseReport?,
    ) {
        report?.let {
            // With a score of 7.5 and a fullMark of 10, the view gets "7.5", "/10" and a ratio of
            // 0.75; a null report leaves the score view untouched.
            binding.scoreView.setScore("得分", it.score.formatStr(1), "/${it.fullMark}", (it.score / it.fullMark).toFloat())
            binding.scoreView.setMinValue(0.0)
        }
        renderUserAnswer(binding, userExamineAnswer, solution)
        // The correct answer must be an ExamineAnswer, because this unchecked cast throws
        // otherwise, unlike the safe cast used for the user's answer.
        val solutionExamineAnswer = solution.correctAnswer as ExamineAnswer
        renderReferenceAnswer(binding, solutionExamineAnswer)
        binding.solutionTitle.render("解析", null, false)
        // The processor key joins the exercise id and the solution id with a "-report" suffix, and
        // it is attached before the explanation is set.
        ubbMarkProcessorFactory.create(solution.id, "${exercise.id}-${solution.id}-report").attach(binding.solutionView)
        binding.solutionView.setUbb(solution.solution)
    }

    private fun renderReferenceAnswer(binding: ExerciseExamineQuestionReportActBinding, examineAnswer: ExamineAnswer) {
        binding.refAnswerTitle.render("参考答案", null, false)
        // Rows from an earlier render are removed by the ids the group still references, so a
        // re-render does not duplicate them.
        binding.refAnswerGroup.referencedIds.forEach { binding.refAnswerContainer.removeView(binding.refAnswerContainer.findViewById(it)) }
        // Points are numbered from 1 in their titles, each with its score in the correct color; if
        // examines is null there are no point rows, but the deduction row below is still added.
        examineAnswer.examines?.forEachIndexed { index, point ->
            val title = SpanUtils()
                .append("审题点${index + 1}：")
                .append("${point.value}")
                .setForegroundColor(ColorCompat.getColor(baseActivity.resources, R.color.fb_black, null))
                .setBold()
                .create()
            val score = ScoreFormatter.format(point.score)
            addAnswerRow(binding, title, score, ColorCompat.getColor(baseActivity.resources, R.color.fb_correct, null))
        }
        val title = "选错审题点扣分："
        // The deduction is negated before formatting, so a deduct of 2 is shown from -2.
        val score = ScoreFormatter.format(-examineAnswer.deduct)
        addAnswerRow(binding, title, score, ColorCompat.getColor(baseActivity.resources, R.color.fb_incorrect, null))
    }

    private fun addAnswerRow(
        binding: ExerciseExamineQuestionReportActBinding,
        title: CharSequence,
        score: CharSequence,
        scoreColor: Int,
    ) {
        // Each row is two TextViews with freshly generated ids, registered with refAnswerGroup so
        // the next renderReferenceAnswer can find and remove them.
        TextView(baseActivity).apply {
            id = View.generateViewId()
            text = title
            setTextColor(ColorCompat.getColor(resources, R.color.fb_manatee, null))
            layoutParams = ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.refAnswerContainer.addView(this)
            binding.refAnswerGroup.addView(this)
        }
        TextView(baseActivity).apply {
            id = View.generateViewId()
            text = score
            setTextColor(scoreColor)
            binding.refAnswerContainer.addView(this)
            binding.refAnswerGroup.addView(this)
        }
    }
}
