/*
 * Reports each finished question to an answer-statistics API on the course's host. A correct
 * answer adds to that question's correct counter, and a wrong one is sent as a wrong-answer
 * record. Every call also counts one exercise. Each request runs on the io scheduler, and both its
 * result and any error are dropped.
 */
package unnamed

import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.UserAnswer
import io.reactivex.schedulers.Schedulers

class AnswerSubmitLogger (private val tiCourse: String, private val solutionsState: SolutionRepository) : QuestionDoneCallback {


    override fun onQuestionDone(question: Question, userAnswer: UserAnswer) {
        val interaction = ApiRequest.create(ApiHosts.getHost(tiCourse), AnswerStatApi::class.java)


        // `.value` is only the value the LiveData holds right now, so if the solution has not
        // loaded yet, the right/wrong counting is skipped while the exercise count below still
        // goes out.
        val solution = solutionsState.getSolution(question.id).value
        if (solution != null) {
            val answer = userAnswer.answer
            if (answer != null && answer.isAnswered) {
                // 作答次数计数
                if (answer.isCorrect(solution.correctAnswer)) {
                    interaction.countCorrect(question.id)
                            .subscribeOn(Schedulers.io()).subscribe({ }, { })
                } else {
                    interaction.submitWrongAnswers(listOf(userAnswer))
                            .subscribeOn(Schedulers.io()).subscribe({ }, { })
                }
            }
        }
        // 练习做题计数
        interaction.countExercise()
                .subscribeOn(Schedulers.io()).subscribe({ }, { })
    }
}
