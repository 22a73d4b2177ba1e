package unnamed

import com.vallenix.android.business.question.data.Question
import com.vallenix.android.business.question.data.UserAnswer

class AnswerSubmitLogger (private val tiCourse: String, private val solutionsState: SolutionRepository) : QuestionDoneCallback {


    override fun onQuestionDone(question: Question, userAnswer: UserAnswer) {
        val interaction = ApiCreator.create(CourseUrls.baseUrl(tiCourse), AnswerStatApi::class.java)


        // Reads only the current live data value; if no solution is loaded yet, per-answer
        // counting is skipped.
        val solution = solutionsState.getSolution(question.id).value
        if (solution != null) {
            val answer = userAnswer.answer
            if (answer != null && answer.isAnswered) {
                // 作答次数计数
                if (answer.isCorrect(solution.correctAnswer)) {
                    interaction.countCorrect(question.id)
                            .subscribeOn(SchedulerProvider.io()).subscribe()
                } else {
                    interaction.submitWrongAnswers(listOf(userAnswer))
                            .subscribeOn(SchedulerProvider.io()).subscribe()
                }
            }
        }
        // 练习做题计数
        interaction.countExercise()
                .subscribeOn(SchedulerProvider.io()).subscribe()
    }
}
