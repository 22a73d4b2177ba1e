/*
 * Builds a sketch question stem in a LinearLayout via SKetchQuestionFragment.Render. The stored
 * answer is handed to the renderer, and each change it reports goes to questionAnswerUpdater. The
 * plugin accessory and the answer-enable view are passed through to the renderer. The returned
 * question view routes enable and disable to the renderer, and the shared material creator
 * supplies the material view.
 */
package com.vallenix.android.exercise.objective.exercise.questions

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.accessory.PluginAccessory
import com.vallenix.android.question.common.fragment.SKetchQuestionFragment
import com.vallenix.android.question.common.view.SketchQuestionView
import unnamed.AccessoryUtils
import unnamed.ItemViewCreator
import unnamed.MaterialView
import unnamed.MaterialViewCreator
import unnamed.QuestionAnswerUpdater
import unnamed.QuestionView
import unnamed.UserAnswerState

class SKetchQuestionCreator(
    private val userAnswerState: UserAnswerState,
    private val questionAnswerUpdater: QuestionAnswerUpdater,
    private val materialViewCreator: MaterialViewCreator,
    private val baseActivity: BaseActivity
) : ItemViewCreator {
    override fun newStemView(
        question: Question,
        lifecycleOwner: LifecycleOwner,
        answerEnableView: ViewGroup?,
        answerConfirmCallback: () -> Unit
    ): Pair<QuestionView, MaterialView> {
        val view = LinearLayout(baseActivity)
        // The renderer is created with default SketchQuestionView options.
        val sKetchQuestionRender = SKetchQuestionFragment.Render(baseActivity, SketchQuestionView.Options())
        // Null when no answer is stored for this question; it is passed on as is.
        val answer = userAnswerState.getUserAnswer(question.id)?.answer
        // The nullable cast passes null when no accessory of that type exists; a non-null
        // accessory of another type would throw.
        sKetchQuestionRender.bind(
            view, answer, {
                questionAnswerUpdater.update(question, it)
            },
            AccessoryUtils.getAccessoryByType(question.accessories, 115) as PluginAccessory?,
            answerEnableView
        )
        // setVisible on this view calls the renderer's setAnswerEnabled instead of the default
        // enabled toggle.
        return SimpleQuestionView(view, sKetchQuestionRender::setAnswerEnabled) to materialViewCreator
    }

}
