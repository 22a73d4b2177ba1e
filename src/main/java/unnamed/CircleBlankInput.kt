/*
 * Adapts a circle blank drawn inside a UbbView to BlankInput. Text is read and written through the
 * render's input element, and focus maps to the FOCUS or IDLE blank style. The shared keyboard
 * opens positioned over the blank. When the spec's fillType is 0 the blank is read-only and always
 * shows the first candidate, or an empty string if there are no candidates.
 */
package unnamed

import android.graphics.Rect
import android.view.ViewGroup
import com.vallenix.android.business.question.data.accessory.BlankSpec
import com.vallenix.android.exercise.objective.exercise.questions.numberrelationship.BlankKt
import com.vallenix.android.exercise.objective.exercise.questions.numberrelationship.KeyboardUI
import com.vallenix.android.exercise.objective.exercise.questions.numberrelationship.circle.CircleBlankRender
import com.vallenix.android.ubb.UbbView
import com.vallenix.android.ubb.render.inputrenders.BlankStyle

class CircleBlankInput(
        private val render: CircleBlankRender,
        private val container: ViewGroup,
        private val ubbView: UbbView,
        private val blankSpec: BlankSpec) : BlankInput {

    /**
     * The cast throws at construction if the render's element is not a CircleBlankElement; it is
     * declared before init so it is ready there.
     */
    private val circleElement = render.getInputElement() as CircleBlankElement

    init {
        circleElement.setEditable(this.isFillable())

        if (!this.isFillable()) {
            // 不可填写时, 固定显示第一个候选项
            render.getInputElement().setText(blankSpec.candidates?.getOrElse(0) { "" } ?: "")
        }
    }

    override val value: String
        get() = render.getInputElement().getText() ?: ""

    override fun isFillable(): Boolean = blankSpec.fillType != 0

    /**
     * On a read-only blank the passed value is ignored; after setting text, layout is requested so
     * the new text is measured, and postInvalidate redraws even when called off the UI thread.
     */
    override fun updateValue(value: String) {
        if (!this.isFillable()) {
            // 不可填写时, 固定显示第一个候选项
            render.getInputElement().setText(blankSpec.candidates?.getOrElse(0) { "" } ?: "")
        } else {
            render.getInputElement().setText(value)
        }
        ubbView.requestLayout()
        ubbView.postInvalidate()
    }

    override fun setStyle(value: BlankStyle) = circleElement.setStyle(value)

    override fun setFocus(isFocus: Boolean) = setStyle(if (isFocus) BlankStyle.FOCUS else BlankStyle.IDLE)


    override fun getIndex(): Int = circleElement.getIndex()

    /**
     * Coordinates are ignored; a hit means the touched render is this blank's own render.
     */
    override fun hitTest(render: ElementRender, x: Int, y: Int): Boolean {
        return render == this.render
    }

    override fun showKeyboard(
            keyboardUI: KeyboardUI,
            onValueChanged: (BlankInput) -> Unit,
            onNext: (BlankInput) -> Unit
    ) {
        // The keyboard anchor is a copy of the bounds, moved by the view's padding and stretched
        // 10dp up and down; for example, bounds 100..140 with paddingTop 8 and 10dp = 30px give
        // 78..178.
        val rect = Rect(render.getBounds())
        rect.offset(ubbView.paddingLeft, ubbView.paddingTop)
        rect.set(rect.left, rect.top - DensityUtils.dpToPx(10f), rect.right, rect.bottom + DensityUtils.dpToPx(10f))
        BlankKt.attachKeyboard(this, blankSpec, keyboardUI, rect, onValueChanged, onNext, container)
    }
}
