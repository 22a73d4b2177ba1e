/*
 * Backs an objective exercise page as a QuestionHost over a fixed list of questions. Answers are
 * written to both answerCache and userAnswerState, option exclusions go to excludeStorage, and
 * marks go to AnswerUtils keyed by the exercise id. saveAnswer and submitAnswers share one path:
 * they reuse the stored UserAnswer or create one indexed by the question's position in the list.
 * getOptionStates rebuilds option states from the cached answer plus the exclusions that
 * setOptionStates recorded.
 */
package com.vallenix.android.exercise.objective.exercise

import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.UserAnswer
import com.vallenix.android.business.question.data.answer.Answer
import com.vallenix.android.question.common.logic.IAnswerSync
import com.vallenix.android.question.common.logic.IExerciseTimer
import com.vallenix.android.question.common.view.OptionButton
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.AnswerCache
import unnamed.AnswerUtils
import unnamed.BaseViewModel
import unnamed.ExcludeStorage
import unnamed.ExercisePageState
import unnamed.ExerciseResult
import unnamed.ObjectFactory
import unnamed.ObservableValue
import unnamed.OptionStateHelper
import unnamed.QuestionHost
import unnamed.UnaryFunction
import unnamed.UserAnswerState
import unnamed.UserAnswerStore

class BridgeExerciseViewModel(
    val tiCourse: String,
    private val exercise: Exercise,
    private val chapterQuestionSuite: ExercisePageState,
    private val questions: List<Question>,
    private val userAnswerState: UserAnswerState,
    private val answerCache: AnswerCache,
    private val excludeStorage: ExcludeStorage
) : BaseViewModel(), QuestionHost {

    override fun getExercise(): Exercise = exercise

    override fun getQuestions(): List<Question> = questions

    override fun hasAnswer(itemId: Long): Boolean = userAnswerState.getUserAnswer(itemId)?.answer?.isAnswered == true

    override fun onDestroy() {
    }

    /**
     * first throws NoSuchElementException when no question has the id, so getOptionStates fails
     * the same way for an unknown id.
     */
    override fun getQuestion(questionId: Long): Question {
        return questions.first {
            it.id == questionId
        }
    }

    override fun getStateFlow(): ObservableValue<ExerciseResult> {
        TODO("Not yet implemented")
    }

    override fun getTimer(): IExerciseTimer {
        TODO("Not yet implemented")
    }

    override fun setTimer(timer: IExerciseTimer?) {
        TODO("Not yet implemented")
    }

    override fun getEventStream(): ObservableValue<ExerciseResult> {
        TODO("Not yet implemented")
    }

    override fun getAnswerSync(): IAnswerSync {
        return ObjectFactory.createEmptyObject(IAnswerSync::class.java)
    }

    override fun getQuestionView(): UserAnswerStore = answerCache
    override fun getQuestionIds(): List<Long> = questions.map { it.id }.toList()
    override fun isSubmitted(): Boolean = TODO("Not yet implemented")

    /**
     * The position comes from the page state, not from the questions list that getAnswerCount
     * scans.
     */
    override fun getAnswerIndex(questionId: Long): Int {
        return chapterQuestionSuite.indexOf(questionId).toInt()
    }

    /**
     * A new UserAnswer takes getAnswerCount as its index, so an id that is not in questions gets
     * index -1. The answer is written to answerCache before userAnswerState.
     */
    override fun saveAnswer(questionId: Long, answer: Answer) {
        (userAnswerState.getUserAnswer(questionId)
            ?: UserAnswer().apply {
                this.setQuestionId(questionId)
                this.setQuestionIndex(getAnswerCount(questionId))
            })
            .apply {
                this.setAnswer(answer)
                answerCache.saveAnswer(this)
                userAnswerState.updateUserAnswer(questionId, this, false)
            }

    }

    override fun submitAnswers(
        questionIdToAnswerMap: Map<Long, Answer?>,
        answerTimeSupplier: UnaryFunction<UserAnswer, Int>
    ) {
        // A null answer is skipped and leaves any stored answer as it was, e.g. {1: A, 2: null}
        // updates only question 1. The time supplier is called after setAnswer, so it sees the new
        // answer.
        for (questionId in questionIdToAnswerMap.keys) {
            val answer = questionIdToAnswerMap[questionId] ?: continue
            val userAnswer = userAnswerState.getUserAnswer(questionId) ?: (UserAnswer().apply {
                this.setQuestionId(questionId)
                this.setQuestionIndex(getAnswerCount(questionId))
            })
            userAnswer.setAnswer(answer)
            val time = answerTimeSupplier(userAnswer)
            userAnswer.setTime(time)
            answerCache.saveAnswer(userAnswer)
            userAnswerState.updateUserAnswer(questionId, userAnswer, false)

        }
    }

    override fun createTimerView(create: Boolean): ExcludeStorage {
        return excludeStorage
    }

    /**
     * Null changes nothing. Otherwise every index is written, so an option that is no longer
     * EXCLUDE is removed: [X, EXCLUDE], with X any other state, removes index 0 and adds index 1.
     */
    override fun setOptionStates(questionId: Long, states: Array<OptionButton.QuestionState>?) {
        if (states == null) return

        states.indices.forEach {
            if (states[it] == OptionButton.QuestionState.EXCLUDE) {
                excludeStorage.addExcluded(questionId, it)
            } else {
                excludeStorage.removeExcluded(questionId, it)
            }
        }
    }

    override fun getOptionStates(questionId: Long): Array<OptionButton.QuestionState> {
        val answer = answerCache.getAnswer(questionId)
        return OptionStateHelper.buildStates(getQuestion(questionId), answer, excludeStorage)
    }

    override fun getQuestionCount(): Int {
        return questions.size
    }

    override fun setMarked(id: Long, isMarked: Boolean) {
        // Marks are keyed by exercise id as well as question id, so isMarked must be called with
        // the same exercise to find them.
        AnswerUtils.setMarked(exercise.id, id, isMarked)
    }

    fun isMarked(questionId: Long): Boolean {
        return AnswerUtils.isMarked(exercise.id, questionId)
    }

    override fun isQuestionDone(questionId: Long): Boolean = false

    // Position of the question in the list, or -1 when it is not there
    override fun getAnswerCount(questionId: Long): Int {
        // Returns on the first match, so a duplicated id resolves to its earliest position.
        var index = 0
        questions.forEach {
            if (it.id == questionId) {
                return index
            }
            index++
        }
        return -1
    }

    fun submit() {
        userAnswerState.syncAnswers(object : BaseRspObserver<Boolean>() {
            override fun onSuccess(result: Boolean) {
                TODO("Not yet implemented")
            }
        })
    }

    override fun getPageState(): ExercisePageState {
        return chapterQuestionSuite
    }
}
