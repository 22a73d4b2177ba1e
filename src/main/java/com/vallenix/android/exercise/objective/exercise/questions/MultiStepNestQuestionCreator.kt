/*
 * Builds the stem view for a multi-step nested question: a vertical layout with an optional step
 * progress bar above a pager holding one page per step reading, plus a material view for the
 * current step. Answers flow through AnswerManager, whose callback writes each non-null answer
 * back into userAnswerState. Selecting an option in a step moves the pager to the next step, and
 * on the last step it confirms the answer instead. Step changes and the material panel both render
 * into one shared UbbView reference, so material follows the current step.
 */
package com.vallenix.android.exercise.objective.exercise.questions

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Material
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.accessory.MultiStepNestQuestionAccessory
import com.vallenix.android.business.question.data.answer.ArgumentAnswer
import com.vallenix.android.question.common.fragment.MultiStepNestQuestionFragment
import com.vallenix.android.question.common.view.MaterialPanel
import com.vallenix.android.question.common.view.argument.StepProgressView
import com.vallenix.android.question.common.view.graphics.WrapContentViewPager
import com.vallenix.android.ubb.UbbView
import kotlin.jvm.internal.Ref
import unnamed.AccessoryUtils
import unnamed.CollectionUtils
import unnamed.DensityUtils
import unnamed.ExercisePageState
import unnamed.ItemViewCreator
import unnamed.MaterialRenderer
import unnamed.MaterialView
import unnamed.MaterialViewCreator
import unnamed.PagerBinder
import unnamed.QuestionView
import unnamed.ScreenUtils
import unnamed.UserAnswerState
import unnamed.AnswerFactory

class MultiStepNestQuestionCreator(
    private val tiCourse: String,
    private val chapterQuestionSuite: ExercisePageState,
    private val baseActivity: BaseActivity,
    private val materialViewCreator: MaterialViewCreator,
    private val userAnswerState: UserAnswerState
) : ItemViewCreator {
    override fun newStemView(
        question: Question,
        lifecycleOwner: LifecycleOwner,
        answerEnableView: ViewGroup?,
        answerConfirmCallback: () -> Unit
    ): Pair<QuestionView, MaterialView> {
        // Vertical orientation stacks the progress view, when present, above the pager.
        val questionView = LinearLayout(baseActivity).apply {
            orientation = LinearLayout.VERTICAL
        }
        // A missing accessory or empty step list returns only the bare layout with the default
        // material creator, so no pager, navigator or answer manager is built.
        val accessory = AccessoryUtils.getAccessoryByType(question.accessories, 114) as MultiStepNestQuestionAccessory?
        if (accessory == null || CollectionUtils.isEmpty(accessory.stepReadings)) {
            return SimpleQuestionView(questionView) to materialViewCreator
        }
        // A stored answer is restored only if it is an ArgumentAnswer; a missing answer or any
        // other type gives null.
        val answer = userAnswerState.getUserAnswer(question.id)?.answer as? ArgumentAnswer
        // A null update is ignored; otherwise the stored answer is rebuilt by AnswerFactory from
        // the question's index in the suite, the course and the currently stored answer, then
        // saved back.
        val answerManager = MultiStepNestQuestionFragment.AnswerManager(accessory, answer) {
            if (it != null) {
                userAnswerState.updateUserAnswer(
                    question.id,
                    AnswerFactory.updateUserAnswer(
                        question.id,
                        chapterQuestionSuite.indexOf(question.id),
                        tiCourse,
                        userAnswerState.getUserAnswer(question.id),
                        it
                    ),
                    true
                )
            }
        }
        val steps = accessory.stepReadings
        // Setting offscreenPageLimit to the step count keeps every step page alive, e.g. 3 steps
        // give a limit of 3, so switching steps does not recreate pages; minHeight is 300dp.
        val stepPager = WrapContentViewPager(questionView.context).apply {
            minHeight = DensityUtils.dp(300f).toInt()
            offscreenPageLimit = steps.size
        }
        // 未到最后一步时翻到下一步，否则稍后确认作答
        val goNextStage = {
            if (stepPager.currentItem < steps.size - 1) {
                // With 3 steps, items 0 and 1 advance by one page.
                stepPager.currentItem += 1
            } else {
                // Only on the last item, e.g. item 2 of 3, the confirm callback runs, posted 100
                // ms later on the pager rather than called at once.
                stepPager.postDelayed({ answerConfirmCallback() }, 100)
            }
        }
        // 辅助类，方便地导航步骤
        val stepNavigator = MultiStepNestQuestionFragment.StepNavigator(steps, answerManager) { _, selected ->
            if (selected) {
                // Only a selection advances; deselect events are ignored.
                goNextStage()
            }
        }
        // The navigator is attached before the binder and the material helper start reading the
        // pager's current item.
        stepNavigator.attach(stepPager)
        val stepTitles = steps.map { it.stepName }.toList()
        // The progress bar is built only for more than one step; a single step gives null, and the
        // later setSteps call is skipped by the safe call.
        val stepProgressView = if (steps.size > 1) {
            val view = StepProgressView(questionView.context).apply {
                setSteps(stepTitles, 0)
                // Tapping a step title jumps the pager straight to that step.
                setStepClickedCallback { position ->
                    stepPager.currentItem = position
                }
            }
            ScreenUtils.addView(questionView, view)
            ScreenUtils.setMargins(view, DensityUtils.dp(5f).toInt(), DensityUtils.dp(20f).toInt(), DensityUtils.dp(5f).toInt(), 0)
            view
        } else null
        // Added after the progress view, so the pager sits below it.
        ScreenUtils.addView(questionView, stepPager)
        ScreenUtils.setBottomMargin(stepPager, DensityUtils.dp(15f).toInt())

        // One reference holds the material UbbView for both paths: it starts null, the material
        // panel stores its render result here, and each step change renders into whatever it
        // holds.
        val materialView = Ref.ObjectRef<UbbView?>()
        // For each step index the binder reports, the progress highlight and the material
        // rendering are refreshed for that step.
        PagerBinder { stepIdx, offset ->
            bindStepAndMaterial(
                stepProgressView,
                stepTitles,
                question,
                this,
                materialView,
                answerManager,
                stepIdx,
                offset
            )
        }.bind(stepPager, false)
        // A new MaterialPanel is built for each material; the helper gets lambdas, so it reads the
        // pager's live position and advances through the same goNextStage rather than using a
        // snapshot.
        return SimpleQuestionView(questionView) to object : MaterialView {
            override fun createView(material: Material, question: Question): View {
                val materialPanel = MaterialPanel(baseActivity)
                val helper = MultiStepNestQuestionFragment.MaterialHelper(
                    baseActivity, answerManager, material, { stepPager.currentItem }, { goNextStage() }
                )
                // The panel's render uses step 0 and keeps the returned view in the shared
                // reference, so later step changes reuse it.
                materialPanel.setMaterial(material, helper) { panelMaterial ->
                    MaterialRenderer.render(baseActivity, materialView.element, panelMaterial, answerManager, 0)
                        .also { materialView.element = it }
                }
                return materialPanel
            }
        }
    }

    companion object {
        private fun bindStepAndMaterial(
            stepProgressView: StepProgressView?,
            stepTitles: List<String>,
            question: Question,
            creator: MultiStepNestQuestionCreator,
            materialView: Ref.ObjectRef<UbbView?>,
            answerManager: MultiStepNestQuestionFragment.AnswerManager,
            stepIdx: Int, offset: Int
        ) {
            updateStepAndMaterial(stepProgressView, stepTitles, question, creator, materialView, answerManager, stepIdx)
        }

        private fun updateStepAndMaterial(
            stepProgressView: StepProgressView?,
            stepTitles: List<String>,
            question: Question,
            creator: MultiStepNestQuestionCreator,
            materialView: Ref.ObjectRef<UbbView?>,
            answerManager: MultiStepNestQuestionFragment.AnswerManager,
            stepIdx: Int
        ) {
            // Highlights the current step when a progress bar exists.
            stepProgressView?.setSteps(stepTitles, stepIdx)
            // The first entry of materials is used when the list is non-empty; otherwise the
            // single material field is used.
            val material = if (CollectionUtils.isEmpty(question.materials)) {
                question.material
            } else {
                question.materials[0]
            }
            // Renders the chosen material for stepIdx into the view currently held in the shared
            // reference; the result is not stored back.
            MaterialRenderer.render(
                creator.baseActivity, materialView.element, material,
                answerManager, stepIdx
            )
        }
    }
}
