package unnamed

import com.vallenix.android.exercise.objective.exercise.questions.numberrelationship.KeyboardUI
import com.vallenix.android.ubb.render.inputrenders.BlankStyle

/** One blank of a question's text that the user fills through the keyboard. */
interface BlankInput {
    val value: String

    fun isFillable(): Boolean

    fun updateValue(value: String)

    fun setStyle(value: BlankStyle)

    fun setFocus(isFocus: Boolean)

    fun getIndex(): Int

    /** Whether a tap on the given element (at x, y of the content area) hits this blank. */
    fun hitTest(render: ElementRender, x: Int, y: Int): Boolean

    fun showKeyboard(keyboardUI: KeyboardUI, onValueChanged: (BlankInput) -> Unit, onNext: (BlankInput) -> Unit)
}
