/*
 * Acts as a plain RecyclerView except that an exception thrown while removing a detached child
 * view is caught and discarded; the one- and two-argument constructors pass null and 0 to the
 * three-argument one.
 */
package com.vallenix.android.ke.my.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MyLectureDetailRecyclerView: RecyclerView {

    constructor(context: Context): this(
        context,
        null,
        0
    )

    constructor(context: Context, attrs: AttributeSet?): this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): super(
        context,
        attrs,
        defStyleAttr
    )

    override fun removeDetachedView(child: View?, animate: Boolean) {
        // The catch block is empty, so a failed removal leaves no log and the call returns
        // normally.
        try {
            super.removeDetachedView(child, animate)
        } catch (e: Exception) {
        }
    }
}
