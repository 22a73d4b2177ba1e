package com.vallenix.android.ubb

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import unnamed.BitmapCallback
import unnamed.ElementRender

/**
 * The view of a question's rich text (UBB markup). Its images are loaded, fetched and opened
 * through the [ImageHandler] that the page hands it.
 */
open class UbbView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    /** The elements laid over the text (its blanks), which taps on the text may hit. */
    var elementRenders: List<ElementRender> = emptyList()

    private var elementClickListener: ((ElementRender, Int, Int) -> Unit)? = null

    /** Taps on an element go to the listener with the tap's point in the content area. */
    fun setElementClickListener(listener: (ElementRender, Int, Int) -> Unit) {
        elementClickListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = elementClickListener
        if (listener != null && event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt() - totalPaddingLeft
            val y = event.y.toInt() - totalPaddingTop
            elementRenders.firstOrNull { it.getBounds().contains(x, y) }?.let {
                listener(it, x, y)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /** The scrolling view that holds this one (a list or a page), which its selections keep in sight. */
    var scrollParent: android.view.ViewGroup? = null
        private set

    fun setScrollView(view: android.view.ViewGroup?) {
        scrollParent = view
    }

    /** The marked ranges that the next document shown is drawn with. */
    private var marks: List<MarkInfo> = emptyList()

    fun setMarkList(marks: List<MarkInfo>) {
        this.marks = marks
    }

    private var textProcessor: ((CharSequence) -> CharSequence)? = null

    /** What each rich text shown is passed through first (its stored marks drawn). */
    fun setTextProcessor(processor: (CharSequence) -> CharSequence) {
        textProcessor = processor
    }

    /** Loads the text's images, and opens one when it is tapped. */
    var imageHandler: ImageHandler? = null

    /** Shows a rich text (UBB markup) as styled text; its images are loaded through the image handler, and a tap on one goes to it. */
    fun setUbb(ubb: String?) {
        val images = imageHandler?.let { handler -> android.text.Html.ImageGetter { source -> loadImage(handler, source) } }
        val styled = android.text.SpannableStringBuilder(android.text.Html.fromHtml(ubb ?: "", android.text.Html.FROM_HTML_MODE_COMPACT, images, null))
        for (image in styled.getSpans(0, styled.length, android.text.style.ImageSpan::class.java)) {
            styled.setSpan(object : android.text.style.ClickableSpan() {
                override fun onClick(widget: android.view.View) {
                    imageHandler?.onImageClick(image.source)
                }
            }, styled.getSpanStart(image), styled.getSpanEnd(image), 0)
            movementMethod = android.text.method.LinkMovementMethod.getInstance()
        }
        text = textProcessor?.invoke(styled.trim()) ?: styled.trim()
    }

    /** An image of the text, shown once the handler has loaded it, at most as wide as the screen. */
    private fun loadImage(handler: ImageHandler, source: String): Drawable {
        val image = LevelListDrawable()
        val width = resources.displayMetrics.widthPixels
        handler.loadImage(source, width, width, object : BitmapCallback {
            override fun onBitmap(bitmap: Bitmap) {
                image.addLevel(1, 1, BitmapDrawable(resources, bitmap))
                image.level = 1
                val shown = minOf(bitmap.width, width)
                image.setBounds(0, 0, shown, bitmap.height * shown / bitmap.width)
                // Lays the text out again around the image's size.
                text = text
            }

            override fun onFinished() {
            }
        })
        return image
    }

    /** Shows a parsed document through the renderer, which draws the view's marks on it. */
    fun setUbb(document: CharSequence, renderer: Renderer) {
        text = renderer.render(document, marks)
    }

    /** Draws a document with its marked ranges. */
    interface Renderer {
        fun render(document: CharSequence, marks: List<MarkInfo>): CharSequence
    }

    /** Loads a text's images for the view and opens one when it is tapped. */
    interface ImageHandler {
        fun onImageClick(path: String?)

        fun loadImage(path: String, width: Int, height: Int, callback: BitmapCallback)

        fun fetchImage(path: String, width: Int, height: Int, callback: BitmapCallback)
    }
}
