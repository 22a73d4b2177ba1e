package unnamed

import com.vallenix.android.ubb.render.inputrenders.BlankStyle

/**
 * The n-th blank of a text: its text, whether it may be filled and how it is drawn; each change
 * goes to onChanged, so the text it stands in is drawn again.
 */
class CircleBlankElement(private val index: Int, private val onChanged: () -> Unit) {
    private var text: String? = null
    var editable = true
        private set
    var style = BlankStyle.IDLE
        private set

    fun getIndex(): Int = index

    fun getText(): String? = text

    fun setText(value: String?) {
        text = value
        onChanged()
    }

    fun setEditable(value: Boolean) {
        editable = value
    }

    fun setStyle(value: BlankStyle) {
        style = value
        onChanged()
    }
}
