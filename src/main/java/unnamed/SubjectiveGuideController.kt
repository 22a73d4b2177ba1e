/*
 * Builds the answer control bar for subjective questions and shows one-time guide overlays on it.
 * attachControlBar inflates the bar into the given container, wires the input bar callbacks, and
 * updates the answer hints whenever the pager changes page. It also hands the binding to the input
 * UI factory and posts the guides 100 ms later. showGuidesIfNeeded collects up to two guides, each
 * gated by its own preference flag, and passes them together to guideManager.
 */
package unnamed

import com.blankj.utilcode.util.ScreenUtils

import android.graphics.RectF
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.Solution
import com.vallenix.android.gwy.question.R
import com.vallenix.android.gwy.question.databinding.ExerciseSubjectiveControlViewBinding
import com.vallenix.android.ui.guide.GuideUtils

class SubjectiveGuideController constructor(
    private val exercise: Exercise,
    private val solutions: MutableList<Solution>,
    private val userAnswerState: UserAnswerState,
    private val baseActivity: BaseActivity,
    private val subjectiveInputUIFactory: SubjectiveInputUIFactory,
    private val guideManager: GuideManager,
) : ControlBarAttacher {
    override fun attachControlBar(
        controlBar: ViewGroup,
        questionViewPager: ViewPager,
        showQuestionCallback: Runnable,
        showMaterialCallback: Runnable,
    ) {
        val binding = ExerciseSubjectiveControlViewBinding.inflate(
            LayoutInflater.from(controlBar.context), controlBar
        )
        binding.inputBar.setCallbacks(showQuestionCallback, showMaterialCallback)
        binding.inputBar.initViews()
        attachPageChangeListener(questionViewPager, binding)
        subjectiveInputUIFactory.attach(binding, questionViewPager)
        // The delay lets the button be laid out before createCameraVoiceGuide reads its window
        // position, width and height.
        binding.cameraVoiceButton.postDelayed({ postGuides(binding) }, 100L)
    }

    private fun postGuides(controlViewBinding: ExerciseSubjectiveControlViewBinding) {
        showGuidesIfNeeded(controlViewBinding)
    }

    /**
     * For unsupported sheet types, question type 26 shows the answer-type hint and returns early,
     * leaving the edit hint unchanged. Otherwise that hint is hidden and the edit hint depends on
     * the saved answer. position indexes solutions directly, so pages must line up one-to-one with
     * solutions.
     */
    private fun updateEditHint(
        controlViewBinding: ExerciseSubjectiveControlViewBinding,
        position: Int,
        positionOffset: Int,
    ) {
        val question = solutions!![position]
        if (!ExerciseTypeUtils.isSupportedSheetType(exercise!!.sheet.type)) {
            if (question.type == 26) {
                controlViewBinding.answerTypeHint.visibility = View.VISIBLE
                return
            }
        }
        controlViewBinding.answerTypeHint.visibility = View.GONE
        val answer = userAnswerState!!.getUserAnswer(question.id)
        // A missing answer, a null inner answer or an unanswered one all get the input prompt.
        // Only an answered one gets the edit prompt.
        if (answer == null || answer.answer == null || !answer.answer!!.isAnswered) {
            controlViewBinding.editHint.text = "输入答案..."
        } else {
            controlViewBinding.editHint.text = "编辑答案..."
        }
    }

    private fun createCameraVoiceGuide(controlViewBinding: ExerciseSubjectiveControlViewBinding): GuideBuilder {
        val builder = GuideBuilder()
        // img
        val img = ImageView(baseActivity!!)
        img.setImageResource(R.drawable.exercise_subjective_camera_voice_input_guide)

        // background guidance
        // path
        val location = IntArray(2)
        controlViewBinding.cameraVoiceButton.getLocationInWindow(location)
        // The highlight starts dp(10) left of and dp(5) above the button. It spans twice the
        // button width plus dp(20), and reaches dp(5) below the button. For a button at (100,
        // 1500) with size 60×40, and dp(10)=30, the rect is (70, 1485, 280, 1555).
        val highlightRect = RectF(
            (location[0] - DensityUtils.dp(10.0f)).toFloat(),
            (location[1] - DensityUtils.dp(5.0f)).toFloat(), (location[0]
                    + controlViewBinding.cameraVoiceButton.width * 2 + DensityUtils.dp(20.0f)).toFloat(),
            (location[1] + controlViewBinding.cameraVoiceButton.height
                    + DensityUtils.dp(5.0f)).toFloat()
        )
        // The outer rect is the full screen as reported by ScreenUtils.
        val path = GuideUtils.createHighlightPath(
            RectF(
                0f, 0f,
                ScreenUtils.getScreenWidth().toFloat(), ScreenUtils.getScreenHeight().toFloat()
            ),
            highlightRect, DensityUtils.dp(20.0f).toFloat()
        )

        // img pos
        val imgInfo = FrameLayout.LayoutParams(
            DensityUtils.dp(248.0f),
            DensityUtils.dp(122.0f)
        )
        // Anchored bottom-end, these margins put the image's bottom-right corner at the
        // highlight's top-right corner. With a 1080×2340 screen and the rect above, bottomMargin
        // is 855 and rightMargin is 800.
        imgInfo.gravity = Gravity.END or Gravity.BOTTOM
        imgInfo.bottomMargin =
            (ScreenUtils.getScreenHeight().toFloat() - highlightRect.top).toInt()
        imgInfo.rightMargin =
            (ScreenUtils.getScreenWidth().toFloat() - highlightRect.right).toInt()

        // set params
        img.layoutParams = imgInfo
        builder.setHighlightPath(path)
        builder.addGuideView(img)
        return builder
    }

    /**
     * Returns null when the exercise lacks the new smartpen design. In that case its flag stays
     * unset and the check repeats on later calls.
     */
    private fun createSmartpenGuide(): GuideBuilder? {
        // smartpen naviagtion
        if (exercise!!.isSupportNewSmartpenDesign) {
            val builder = GuideBuilder()
            val img = ImageView(baseActivity!!)
            img.setImageResource(R.drawable.exercise_smartpen_answer_guide)
            img.setFitsSystemWindows(true)
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.END or Gravity.BOTTOM
            params.bottomMargin = DensityUtils.dp(48.0f)
            img.layoutParams = params
            builder.addGuideView(img)
            return builder
        }
        return null
    }

    fun showGuidesIfNeeded(controlViewBinding: ExerciseSubjectiveControlViewBinding) {
        val guides = ArrayList<GuideBuilder?>()
        // smartpen naviagtion
        if (!PrefStore.get(
                "com.vallenix.android.exercise.pref",
                "sp_key_exercise_smartpen_guide",
                false
            )
        ) {
            val smartpenGuide = createSmartpenGuide()
            if (smartpenGuide != null) {
                guides.add(smartpenGuide)
                // The flag is written when the guide is queued, not after guideManager shows it.
                PrefStore.put(
                    "com.vallenix.android.exercise.pref",
                    "sp_key_exercise_smartpen_guide", true
                )
            }
        }
        // camera voice
        if (!PrefStore.get(
                "com.vallenix.android.exercise.pref",
                "sp_key_exercise_camera_voice_guide",
                false
            )
        ) {
            val cameraVoiceGuide = createCameraVoiceGuide(controlViewBinding)
            if (cameraVoiceGuide != null) {
                guides.add(cameraVoiceGuide)
                PrefStore.put(
                    "com.vallenix.android.exercise.pref",
                    "sp_key_exercise_camera_voice_guide", true
                )
            }
        }
        // The smartpen guide comes first in the list and the camera/voice guide second. Both are
        // handed over in one call.
        if (!guides.isEmpty()) {
            guideManager!!.show(guides)
        }
    }

    private fun attachPageChangeListener(
        pager: ViewPager,
        binding: ExerciseSubjectiveControlViewBinding,
    ) {
        // Each page change refreshes the hints for the new page.
        PagerPageCallback { page: Int, offset: Int ->
            updateEditHint(
                binding,
                page,
                offset
            )
        }
            .attachTo(pager, true)
    }

    companion object
}
