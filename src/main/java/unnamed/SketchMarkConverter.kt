/*
 * Converts between examine answers and sketch-view marks, whose end index sits one past the
 * examine point's end.
 */
package unnamed

import com.vallenix.android.business.question.data.answer.Answer
import com.vallenix.android.business.question.data.answer.ExamineAnswer
import com.vallenix.android.business.question.data.answer.ExaminePoint
import com.vallenix.android.question.common.view.SketchQuestionView
import com.vallenix.android.ubb.MarkInfo

class SketchMarkConverter : SketchQuestionView.MarkConverter {
    override fun toMarkInfos(answerEntity: Answer?): List<MarkInfo> {
        return (answerEntity as? ExamineAnswer)?.examines?.map {
            // End shifts up by one, so point 3..5 becomes mark 3..6; a null or non-examine answer
            // gives an empty list.
            MarkInfo(it.startIndex, it.endIndex + 1)
        }?.toList() ?: arrayListOf()
    }

    override fun toAnswer(markInfos: List<MarkInfo>?): Answer {
        val answer = ExamineAnswer()
        // Reverse shift: mark 3..6 becomes point 3..5; a null list gives an answer with no points.
        answer.examines = markInfos.orEmpty().map { markInfo ->
            ExaminePoint(markInfo.startIndex, markInfo.endIndex - 1)
        }.toList()
        return answer
    }

}
