package com.vallenix.android.ubb

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import unnamed.BitmapCallback

/**
 * The view of a question's rich text (UBB markup). Its images are loaded, fetched and opened
 * through the [ImageHandler] that the page hands it.
 */
open class UbbView(context: Context) : AppCompatTextView(context) {

    /** Loads a text's images for the view and opens one when it is tapped. */
    interface ImageHandler {
        fun onImageClick(path: String?)

        fun loadImage(path: String, width: Int, height: Int, callback: BitmapCallback)

        fun fetchImage(path: String, width: Int, height: Int, callback: BitmapCallback)
    }
}
