package unnamed

import com.vallenix.android.business.question.data.answer.ExaminePoint
import com.vallenix.android.ubb.MarkInfo
import com.vallenix.android.ubb.UbbView

/** Tells which examine point a mark of the view stands for (null: none). */
class MarkPointResolver(val view: UbbView, private val resolve: (MarkInfo) -> ExaminePoint?) {
    fun pointOf(mark: MarkInfo): ExaminePoint? = resolve(mark)
}
