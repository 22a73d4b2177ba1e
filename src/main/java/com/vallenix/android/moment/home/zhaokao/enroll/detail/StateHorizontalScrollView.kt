/*
 * A HorizontalScrollView that reports every scroll position change to one listener, after the base
 * class has handled it. Setting a listener replaces the previous one. Until one is set, changes
 * are not reported.
 */
package com.vallenix.android.moment.home.zhaokao.enroll.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class StateHorizontalScrollView  @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attrs, defStyleAttr) {

    private var listener: ScrollListener? = null

    interface ScrollListener {
        fun onScrolled(left: Int, top: Int, oldLeft: Int, oldTop: Int)
    }

    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        super.onScrollChanged(left, top, oldLeft, oldTop)
        listener?.onScrolled(left, top, oldLeft, oldTop)
    }

    fun setScrollListener(scrollListener: ScrollListener) {
        listener = scrollListener
    }

}
