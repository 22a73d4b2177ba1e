/*
 * Shows the answer card inside a dialog whose content is a single FrameLayout, padded at the
 * bottom by the system-bar inset. showAt shows the dialog, then builds the card view into the
 * container. Choosing an index on the card moves positionState there and closes the card. Tapping
 * the background closes it without moving. Either way the card is animated out first, and the
 * dialog is dismissed only when that transition ends.
 */
package com.vallenix.android.exercise.objective.exercise.answercard

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.exercise.objective.exercise.AnswerCardUI
import com.vallenix.android.gwy.question.R
import com.vallenix.android.question.common.answercard.AnswerCardAnimator
import com.vallenix.android.question.common.databinding.QuestionAnswerCardFragmentBinding

import java.util.concurrent.atomic.AtomicReference

import unnamed.ExercisePositionState
import unnamed.ViewGroupHolder

class AnswerCardDialog(
    private val baseActivity: BaseActivity,
    private val dialogManager: DialogManager,
    private val answerCardUI: AnswerCardUI,
) : BaseDialog(baseActivity, dialogManager, null, R.style.InputDialog) {

    private val container: ViewGroup = FrameLayout(baseActivity).apply {
        fitsSystemWindows = true
    }

    init {
        // Only the bottom padding is replaced, and the other sides are kept. API 30 and above read
        // the system-bar inset, and older versions use systemWindowInsetBottom.
        container.setOnApplyWindowInsetsListener { v, insets ->
            container.setPadding(
                container.paddingLeft,
                container.paddingTop,
                container.paddingRight,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    insets.getInsets(WindowInsets.Type.systemBars()).bottom
                } else {
                    insets.systemWindowInsetBottom
                }
            )
            // Returns the insets unchanged to the rest of the view tree.
            insets
        }
    }

    fun showAt(positionState: ExercisePositionState) {
        getWindow()?.setWindowAnimations(R.style.InputDialog)
        // The first show() runs onCreate, which puts container in place as the content view before
        // the card is built into it.
        super.show()
        // The index callback is created before createView returns the binding, so it reads the
        // binding through this reference, which is filled after the call.
        val reference: AtomicReference<QuestionAnswerCardFragmentBinding> =
            AtomicReference()
        val baseContainer = ViewGroupHolder(container)
        val binding = answerCardUI.createView(container, baseContainer, { index ->
            positionState.setPosition(index)
            dismissFromBinding(reference.get())
        }, false)
        reference.set(binding)
        binding.backgroundView.setOnClickListener{
            dismissFromBinding(binding)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(container)
    }

    /**
     * Dismisses in the transition's end callback, so the card's hide animation plays out before
     * the dialog closes.
     */
    fun dismissFromBinding(binding: QuestionAnswerCardFragmentBinding) {
        AnswerCardAnimator.hide(binding.sceneRoot, binding.cardContainer, object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                this@AnswerCardDialog.dismiss()
            }
        })
    }
}
