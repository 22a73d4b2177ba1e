/*
 * A constraint layout for an input area that the user folds or unfolds by dragging a handle.
 * setupCollapse makes the view visible and attaches a DragHelper to the handle, which sends each
 * vertical drag delta, negated, to collapsableInputViewUIState. It also tells the caller whether
 * this is the first setup. dispatchTouchEvent offers every touch to that helper first.
 */
package com.vallenix.android.exercise.sujective.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.vallenix.android.common.ui.container.FbConstraintLayout
import com.vallenix.android.question.common.view.QuestionCollapseView

/**
 * 带“上滑收起/下滑展开” Handle 的输入区域的布局。
 */
class CollapsableInputView : FbConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var collapsableInputViewUIState: CollapsableInputViewUIState? = null
    /**
     * Replaced on each setupCollapse call, and null until the first call.
     */
    private var collapseController: QuestionCollapseView.DragHelper? = null
    private var firstTime = true

    override fun initView(context: Context, inflater: LayoutInflater, set: AttributeSet?) {
        fitsSystemWindows = true
        // The listener returns the insets without calling the view's default handling, so the
        // fitsSystemWindows padding is never applied.
        setOnApplyWindowInsetsListener { v, insets -> insets }
    }

    /**
     * 提供这个函数来对输入区域通过拖动的方式进行折叠。
     * */
    fun setupCollapse(collapseHandle: View, callback: (Boolean) -> Unit) {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
        // 折叠位置拖动监听。
        collapseController = QuestionCollapseView.DragHelper(
            collapseHandle,
            1,
            object : QuestionCollapseView.DragCallback {
                override fun onReset() {}
                override fun onDrag(deltaY: Int, isUp: Boolean): Boolean {
                    // A delta of 12 becomes offsetBy(-12). If no UI state is set, the drag is
                    // still reported as handled.
                    collapsableInputViewUIState?.apply { offsetBy(-deltaY) }
                    return true
                }
            })

        // 只有首次调用时回调 true
        callback.invoke(firstTime)
        // Later calls pass false, so the caller can do its first-time setup only once.
        firstTime = false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Once a controller exists, any touch it handles is kept from the children. Only touches
        // it declines are dispatched normally.
        return (collapseController != null && collapseController!!.handleTouch(ev))
                || super.dispatchTouchEvent(ev)
    }
}
