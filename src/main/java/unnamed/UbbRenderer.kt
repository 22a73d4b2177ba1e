package unnamed

import android.text.SpannableString
import android.text.Spanned
import com.vallenix.android.exercise.objective.solution.examine.UbbRenderCreator
import com.vallenix.android.ubb.MarkInfo
import com.vallenix.android.ubb.UbbView

/** Draws a document in its view with each mark spanned as the creator makes it for the mark's point. */
class UbbRenderer(
    private val view: UbbView,
    private val creator: UbbRenderCreator,
    private val resolver: MarkPointResolver,
) : UbbView.Renderer {
    override fun render(document: CharSequence, marks: List<MarkInfo>): CharSequence {
        val text = SpannableString(document)
        marks.forEach { mark ->
            val start = mark.startIndex.coerceIn(0, text.length)
            val end = mark.endIndex.coerceIn(0, text.length)
            if (start < end) {
                text.setSpan(creator.createMarkSpan(view.context, resolver.pointOf(mark)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return text
    }
}
