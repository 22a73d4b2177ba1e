/*
 * Turns smart-pen messages of type "TIKU_EXERCISE" into choice answers in the shared answer state,
 * for questions in this exercise. attach does nothing unless the sheet's features allow the pen.
 * Otherwise it registers SmartpenUserAnswer as that type's payload class and adds the listener. It
 * ties pen auto-connect to resume and pause, and removes the listener on destroy. Each call to
 * attach adds one more listener and observer.
 */
package com.vallenix.android.exercise.objective.exercise

import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2

import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.Sheet
import com.vallenix.android.business.question.data.answer.ChoiceAnswer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.AnswerFactory
import unnamed.ExercisePageState
import unnamed.ChoiceTypeUtils
import unnamed.PenAutoConnector
import unnamed.PenMessageCenter
import unnamed.PenMessageSocket
import unnamed.UserAnswerState

class SmartPenInputComponent(
    val tiCourse: String,
    private val sheet: Sheet,
    val questions: List<Question>,
    private val chapterQuestionSuite: ExercisePageState,
    val userAnswerState: UserAnswerState,
) {
    private inner class AnswerListener : PenMessageSocket.Listener {
        override fun onMessage(type: String?, message: Any?) {
            // Only pen answers carrying non-blank answer text for a choice question in questions
            // get through these checks.
            if ("TIKU_EXERCISE" != type) {
                return
            }
            if (message !is SmartpenUserAnswer) {
                return
            }
            if (message.data?.answer.isNullOrBlank()) {
                return
            }
            val questionId = message.data?.questionId ?: 0L
            // The position found here is passed to AnswerFactory along with the id.
            val questionIndex = questions.indexOfFirst { it.id == questionId }
            if (questionIndex < 0) {
                return
            }
            val question = questions[questionIndex]
            if (!ChoiceTypeUtils.isChoice(question.type)) {
                return
            }
            val oldAnswer = userAnswerState.getUserAnswer(questionId)
            // The pen's answer text goes into a ChoiceAnswer as it is, and AnswerFactory combines
            // it with any answer already stored.
            val newAnswer = AnswerFactory.updateUserAnswer(
                questionId,
                questionIndex,
                tiCourse,
                oldAnswer,
                ChoiceAnswer(message.data?.answer)
            )
            userAnswerState.updateUserAnswer(
                questionId,
                newAnswer,
                false,
            )
        }
    }

    fun attach(lifecycle: Lifecycle, viewPager: ViewPager2) {
        val features = sheet.features
        if (features == null) {
            return
        }
        // The pen is enabled if either condition holds. Unsupported with isSmartpenPreviewExercise
        // 1 still attaches, but unsupported with 0 returns.
        if (!features.isSupportSmartPen() &&
            features.isSmartpenPreviewExercise <= 0) {
            return
        }
        val answerListener = AnswerListener()
        // Registers the payload class under the same type string that onMessage filters on, before
        // the listener is added.
        PenMessageCenter.getInstance().getMessageTypes().register("TIKU_EXERCISE", SmartpenUserAnswer::class.java)
        PenMessageCenter.getInstance().addListener(answerListener)
        // The auto-connector runs only while resumed, but the listener stays registered from pause
        // until destroy.
        val observer = object: DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                PenAutoConnector.getInstance().stop()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                PenMessageCenter.getInstance().removeListener(answerListener)
            }

            override fun onResume(owner: LifecycleOwner) {
                PenAutoConnector.getInstance().start()
            }
        }
        // When the lifecycle is already resumed, adding the observer delivers onResume at once, so
        // start() runs right away.
        lifecycle.addObserver(observer)
        // Once every question already has an answer, jump to the suite's target page.
        if (questions.all { userAnswerState.getUserAnswer(it.id)?.answer?.isAnswered() == true }) {
            // all() is true for an empty questions list, so an exercise with no questions also
            // jumps.
            viewPager.setCurrentItem(
                chapterQuestionSuite.getTargetIndex(),
            )
        }
    }
}
