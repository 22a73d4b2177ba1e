package unnamed

import android.graphics.Rect

/** An element laid over the text of a rich-text view (a blank, say): where it stands in the text's content area. */
interface ElementRender {
    fun getBounds(): Rect
}
