/*
 * Shows a one-time guide over the writing input area and stores capped writing text into a user
 * answer. The internal functions only forward to private helpers. Showing checks and sets a
 * boolean preference, then after 100 ms sets the input panel height to the screen height, and
 * after 500 ms shows a highlight overlay with an image under the anchor view. When this guide's
 * page is selected, a GuideManager listener detaches the layout listener and runs the caller's
 * callback.
 */
package unnamed

import com.blankj.utilcode.util.ScreenUtils

import android.app.Dialog
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.UserAnswer
import com.vallenix.android.business.question.data.accessory.WritingAccessory
import com.vallenix.android.business.question.data.answer.WritingAnswer
import com.vallenix.android.exercise.sujective.input.CollapsableInputViewUIState
import com.vallenix.android.gwy.question.R
import com.vallenix.android.ui.guide.GuideUtils

/**
 * The same store name and key are used for the read and the write, so they must stay in sync.
 */
private val GUIDE_PREF_KEY: String = "sp_key_exercise_subjective_input_guide"

/*
 * 得到当前用户是否应该展示对应的guide的条件
 */
internal fun shouldShowGuide(): Boolean {
    return isGuideUnseen()
}

/*
 * 获取写作题的作答文本
 */
internal fun getAnswerText(answer: UserAnswer?): String {
    return getWritingAnswerText(answer)
}

/*
 * 触发引导条件
 */
internal fun showGuideIfNeeded(
    guideManager: GuideManager,
    rootView: View,
    inputArea: CollapsableInputViewUIState,
    beforeNextGuide: (() -> Unit)
) {
    // The callback runs later, when the guide page is selected, not when this call returns.
    showGuide(guideManager, rootView, inputArea, beforeNextGuide)
}

/*
 * 更新InputText的逻辑
 */
internal fun updateWritingAnswer(
    answer: UserAnswer?,
    question: Question,
    index: Int,
    tiCourse: String,
    input: String
): UserAnswer {
    return setWritingAnswerWithLimit(answer, question, index, tiCourse, input)
}




private fun isGuideUnseen(): Boolean {
    // A missing key reads as false, so the guide counts as unseen.
    return !PrefStore.getBoolean("com.vallenix.android.exercise.pref", GUIDE_PREF_KEY, false)
}

private fun getWritingAnswerText(userAnswer: UserAnswer?): String {
    // Null or non-writing answers, and a null text, give an empty string.
    return if (userAnswer?.answer is WritingAnswer) {
        (userAnswer.answer as? WritingAnswer)?.answer ?: ""
    } else {
        ""
    }
}


private fun showGuide(
    guideManager: GuideManager,
    anchor: View,
    collapsableInputViewUIState: CollapsableInputViewUIState,
    guideDismissCallback: (() -> Unit)
) {
    if (!isGuideUnseen()) {
        return
    }
    // 写缓存
    PrefStore.putBoolean("com.vallenix.android.exercise.pref", GUIDE_PREF_KEY, true)

    // 展开输入面板
    anchor.postDelayed({
        showInputPanel(collapsableInputViewUIState)
    }, 100)

    anchor.postDelayed({
        showGuideOverlay(anchor, guideManager, guideDismissCallback)
    }, 500)
}

private fun showInputPanel(collapsableInputViewUIState: CollapsableInputViewUIState) {
// 设置输入面板尺寸
    collapsableInputViewUIState.inputPanelHeight = ScreenUtils.getScreenHeight()
}

private fun showGuideOverlay(
    anchor: View,
    guideManager: GuideManager,
    guideDismissCallback: (() -> Unit)
) {
    // 准备放入图片
    val inputTextGuideContinuation = GuideBuilder()
    val guideImageView = ImageView(anchor.context).apply {
        setImageResource(R.drawable.exercise_subjective_input_guide)
    }
    val layoutParams = FrameLayout.LayoutParams(DensityUtils.dp(287f), DensityUtils.dp(142f))
        .apply {
            gravity = Gravity.TOP or Gravity.LEFT
            val location = IntArray(2)
            anchor.getLocationInWindow(location); //获取在窗口内的坐标
            // Top is 20 dp above the anchor's bottom; for example, y 300, height 400 and dp(20f)
            // of 60 give 640.
            this.topMargin = location[1] + anchor.height - (DensityUtils.dp(20f))
            // Here this.width is the params width, dp(287f), so the image is centred on the
            // anchor.
            this.leftMargin = location[0] + anchor.width / 2 - this.width / 2
        }
    guideImageView.layoutParams = layoutParams

    // Recomputes the margins on each anchor relayout, this time centring by the image's measured
    // width.
    val onLayoutChangeListener: View.OnLayoutChangeListener =
        View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val location = IntArray(2)
            anchor.getLocationInWindow(location); //获取在窗口内的坐标
            layoutParams.topMargin = location[1] + anchor.height - (DensityUtils.dp(20f))
            layoutParams.leftMargin = location[0] + anchor.width / 2 - guideImageView.width / 2
            guideImageView.layoutParams = layoutParams
        }
    anchor.addOnLayoutChangeListener(onLayoutChangeListener);

    val location = IntArray(2)
    anchor.getLocationInWindow(location); //获取在窗口内的坐标
    // Anchor bounds in window coordinates, inset 50 dp at the sides, 25 dp at the top and 5 dp at
    // the bottom.
    val inputTextRect = RectF(
        (location[0] + DensityUtils.dp(50f)).toFloat(),
        (location[1] + DensityUtils.dp(25f)).toFloat(),
        (location[0] + anchor.width - DensityUtils.dp(50f)).toFloat(),
        (location[1] + anchor.height - DensityUtils.dp(5f)).toFloat()
    )
    inputTextGuideContinuation.highlightPath = GuideUtils.createHighlightPath(
        RectF(
            0f, 0f, ScreenUtils.getScreenWidth().toFloat(),
            ScreenUtils.getScreenHeight().toFloat()
        ), inputTextRect, DensityUtils.dp(10f).toFloat()
    )
    inputTextGuideContinuation.addGuideView(guideImageView)

    guideManager.addListener(object : GuideManager.Listener {
        override fun onPageSelected(guideDialog: Dialog?, builders: MutableList<GuideBuilder>?, index: Int) {
            super.onPageSelected(guideDialog, builders, index)
            val currentBuilder = builders?.get(index)
            if (currentBuilder == inputTextGuideContinuation) {
                // The layout listener is removed only once this guide's page is selected.
                anchor.removeOnLayoutChangeListener(onLayoutChangeListener)
                guideDismissCallback()
            }
        }
    })
    guideManager.show(listOf(inputTextGuideContinuation), 0x99000000.toInt())
}

private fun setWritingAnswerWithLimit(
    userAnswer: UserAnswer?,
    question: Question,
    currentIndex: Int,
    tiCourse: String,
    text: String
): UserAnswer {
    // An existing WritingAnswer is changed in place; any other answer is replaced by a new one.
    val writingAnswer = if ((userAnswer?.answer is WritingAnswer)) {
        (userAnswer.answer as? WritingAnswer) ?: WritingAnswer()
    } else {
        WritingAnswer()
    }
    // No accessory list or no WritingAccessory gives 0, which means no limit.
    val wordCountLimit = question.getAccessoryList()?.filterIsInstance(WritingAccessory::class.java)?.firstOrNull()?.getWordCount() ?: 0
    // Length counts UTF-16 chars; for example, limit 5 with "abcdefg" keeps "abcde".
    if (wordCountLimit > 0 && text.length > wordCountLimit) {
        writingAnswer.answer = text.substring(0, wordCountLimit)
    } else {
        writingAnswer.answer = text
    }
    return AnswerFactory.updateUserAnswer(question.id, currentIndex, tiCourse, userAnswer, writingAnswer)
}
