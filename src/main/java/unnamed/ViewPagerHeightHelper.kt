package unnamed

import android.view.View
import android.view.ViewTreeObserver
import androidx.viewpager2.widget.ViewPager2

class ViewPagerHeightHelper {

    /**
     * Global layout listener of the attached pager; does nothing before attach
     */
    private var layoutListener = ViewTreeObserver.OnGlobalLayoutListener { onLayoutNoop() }

    private var pager: ViewPager2? = null

    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }

        override fun onViewDetachedFromWindow(v: View) {
            v.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    }

    /**
     * Attaches this helper to the given `ViewPager` to intercept its height.
     *
     * @param viewPager The `ViewPager` to attach this helper to.
     */
    fun attach(viewPager: ViewPager2) {
        // Runs after every global layout pass of the pager, so the height follows changes in page
        // content.
        pager?.let {
            it.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            it.removeOnAttachStateChangeListener(attachStateListener)
        }
        pager = viewPager
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            updateHeightOnLayout(this, viewPager)
        }
        if (viewPager.isAttachedToWindow) {
            viewPager.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
        viewPager.addOnAttachStateChangeListener(attachStateListener)
    }

    /**
     * Posts a synchronization of the height of the pager to the given view
     *
     * @param view The view whose measured height the pager takes
     */
    private fun postHeightSync(view: View?, pager: ViewPager2) {
        // Posting moves the measure out of the current layout pass. A null RecyclerView skips the
        // sync.
        view?.post { syncPagerHeight(view, pager) }
    }

    companion object {

        /**
         * Syncs the pager height with its inner RecyclerView after a layout pass.
         */
        private fun updateHeightOnLayout(
            helper: ViewPagerHeightHelper,
            page: ViewPager2,
        ) {
            with(helper) { postHeightSync(page.getRecyclerView(), page) }
        }

        private fun syncPagerHeight(
            view: View,
            viewPager: ViewPager2,
        ) {
            // Width is held at the current width and height is unspecified, so measuredHeight is
            // the content's natural height.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    view.width,
                    View.MeasureSpec.EXACTLY,
                ),
                View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED,
                ),
        )
            // Setting layoutParams requests a new layout, which fires the global layout listener
            // again. Reassigning only on a real change stops that from looping.
            if (viewPager.layoutParams.height != view.measuredHeight) {
                viewPager.layoutParams = viewPager.layoutParams.apply {
                    height = view.measuredHeight
                }
            }
        }

        private fun onLayoutNoop() {
            //no-op
        }
    }
}
