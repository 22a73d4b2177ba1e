package com.vallenix.android.question.common.answercard

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager

/** Moves the answer card out of its scene. */
object AnswerCardAnimator {
    /** Slides the card down out of sight; the listener hears when the slide has ended. */
    @JvmStatic
    fun hide(sceneRoot: ViewGroup, cardContainer: View, listener: Transition.TransitionListener) {
        val slide = Slide(Gravity.BOTTOM).addListener(listener)
        TransitionManager.beginDelayedTransition(sceneRoot, slide)
        cardContainer.visibility = View.GONE
    }
}
