package unnamed

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * The adapter of a pager whose pages are plain frames, each with its own lifecycle: created when
 * bound, resumed while it is the pager's page on screen, destroyed when recycled.
 */
abstract class LifecycleRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val lifecycleOwners = ViewPagerLifecycleTracker()

    /** Shows this adapter's pages in the pager. */
    open fun attach(viewPager: ViewPager2) {
        lifecycleOwners.attachViewPager(viewPager)
        if (viewPager.adapter !== this) {
            viewPager.adapter = this
        }
    }

    /** Makes the lifecycle owner of a page as it is bound. */
    fun getLifecycleOwners(): ViewPagerLifecycleTracker = lifecycleOwners

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }) {}

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        lifecycleOwners.onHolderAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        lifecycleOwners.onHolderStopped(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        lifecycleOwners.onHolderRecycled(holder)
    }
}
