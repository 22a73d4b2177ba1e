/*
 * Splits a solution's text at runs of underscores and makes one CircleBlankRender per blank. It
 * then rebuilds the UbbView's spanned text from the text parts and the blanks' current values.
 * Each blank element is given a callback that redraws the whole text. The renders are installed on
 * the view, and the inputs go to the BlanksManager unless a shown answer is displayed.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.UnderlineSpan
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.vallenix.android.business.question.data.Solution
import com.vallenix.android.business.question.data.accessory.BlankSpec
import com.vallenix.android.business.question.data.accessory.CircleBlankAccessory
import com.vallenix.android.business.question.data.answer.BlankFillingAnswer
import com.vallenix.android.exercise.objective.exercise.questions.numberrelationship.BlanksManager
import com.vallenix.android.exercise.objective.exercise.questions.numberrelationship.circle.CircleBlankRender
import com.vallenix.android.ubb.UbbView
import com.vallenix.android.ubb.render.inputrenders.BlankStyle

/**
 * Renders a fill-in question's text into a rich-text view, each blank (a run of underscores, or
 * one a blank spec of its circle-blank accessory) drawn with its value, and hands the blanks to
 * the blanks manager.
 */
class FillBlankRenderer(private val solution: Solution, private val activity: FragmentActivity) {

    /**
     * answer: the user's values; shownAnswer, when given, is shown instead and leaves nothing to
     * fill.
     */
    fun render(
        container: ViewGroup,
        answer: BlankFillingAnswer?,
        shownAnswer: BlankFillingAnswer?,
        ubbView: UbbView,
        blanksManager: BlanksManager,
    ) {
        // Splitting gives one more part than there are underscore runs: "a___b___" gives ["a",
        // "b", ""], which is two blanks.
        val parts = BLANK.split(solution.content ?: "")
        // The accessory of type 117, when it is a CircleBlankAccessory, supplies blank specs; with
        // none the list is empty.
        val specs = (AccessoryUtils.findAccessoryByType(solution.accessories, 117) as? CircleBlankAccessory)
            ?.blankSpecs.orEmpty()
        val values = (shownAnswer ?: answer)?.blanks
        val renders = ArrayList<CircleBlankRender>()
        // Redraws are skipped until ready, so callbacks fired while renders are still being
        // created never build text from a partial list.
        var ready = false
        val draw = {
            if (ready) draw(ubbView, parts, renders)
        }
        // The blank count is the larger of the underscore runs and the specs: 3 parts and 4 specs
        // give 4 blanks, the last with no text before it.
        val inputs = List(maxOf(parts.size - 1, specs.size)) { i ->
            val render = CircleBlankRender(ubbView, CircleBlankElement(i) { draw() })
            renders.add(render)
            render.getInputElement().setText(values?.getOrNull(i))
            // A blank without a spec falls back to a BlankSpec with fillType 1.
            CircleBlankInput(render, container, ubbView, specs.getOrNull(i) ?: BlankSpec(fillType = 1))
        }
        ready = true
        draw()
        ubbView.elementRenders = renders
        blanksManager.setInputs(if (shownAnswer != null) emptyList() else inputs)
    }

    private fun draw(ubbView: UbbView, parts: List<String>, renders: List<CircleBlankRender>) {
        val text = SpannableStringBuilder()
        renders.forEachIndexed { i, render ->
            text.append(parts.getOrElse(i) { "" })
            val element = render.getInputElement()
            // start and end record each blank's range in the new text; they are set again on every
            // draw because earlier values change length.
            render.start = text.length
            // An empty value is drawn as two ideographic spaces so the underlined blank keeps a
            // visible width, with one plain space on each side.
            text.append(" ").append(element.getText().orEmpty().ifEmpty { "　　" }).append(" ")
            render.end = text.length
            text.setSpan(UnderlineSpan(), render.start, render.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (element.style == BlankStyle.FOCUS) {
                text.setSpan(BackgroundColorSpan(FOCUS_COLOR), render.start, render.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // Parts after the last blank, such as the text after the final underscore run, are
        // appended at the end.
        parts.drop(renders.size).forEach { text.append(it) }
        ubbView.text = text
    }

    companion object {
        /** A blank in a text: a run of three or more underscores. */
        private val BLANK = Regex("_{3,}")
        private const val FOCUS_COLOR = 0xFFCCE0FF.toInt()
    }
}
