/*
 * Gives each RecyclerView holder in a ViewPager2 its own lifecycle. createLifecycleOwner registers
 * an owner and moves it to CREATED. Attaching starts it and resumes it only when its position is
 * the pager's current item. Page changes resume the selected attached holder and pause the
 * previous one. Stopping moves it to STOPPED, and recycling destroys it and drops it from the map.
 * Until attachViewPager runs, attaching never resumes a holder, because the null pager's current
 * item matches no position.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class ViewPagerLifecycleTracker {

    private var viewPager: ViewPager2? = null

    /**
     * Keyed by holder; an entry lives from createLifecycleOwner until onHolderRecycled removes it.
     */
    private val lifecycleObservers = mutableMapOf<RecyclerView.ViewHolder, HolderLifecycleOwner>()

    // Resumes the attached holder of the selected page and pauses the holder of the previous page.
    private fun dispatchPageSelected(currentItem: Int, previousItem: Int) {
        lifecycleObservers.values.forEach { owner ->
            if (owner.holder.bindingAdapterPosition == currentItem && owner.holder.itemView.isAttachedToWindow) {
                owner.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            } else if (previousItem != currentItem && owner.holder.bindingAdapterPosition == previousItem) {
                owner.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }
        }
    }

    fun attachViewPager(viewPager: ViewPager2) {
        // Reattaching the same pager returns early, so it never gets a second selection listener.
        if (viewPager == this.viewPager) return
        this.viewPager = viewPager
        PageSelectionListener { currentItem, previousItem ->
            dispatchPageSelected(currentItem, previousItem)
        }.attachTo(viewPager)
    }

    fun createLifecycleOwner(viewHolder: RecyclerView.ViewHolder, position: Int): LifecycleOwner =
        HolderLifecycleOwner(viewHolder).also {
            lifecycleObservers[viewHolder] = it
            lifecycleObservers[viewHolder]?.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        }

    fun onHolderAttached(viewHolder: RecyclerView.ViewHolder) {
        lifecycleObservers[viewHolder]?.handleLifecycleEvent(Lifecycle.Event.ON_START)
        if (viewPager?.currentItem == viewHolder.bindingAdapterPosition) {
            lifecycleObservers[viewHolder]?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
    }

    fun onHolderStopped(viewHolder: RecyclerView.ViewHolder) {
        lifecycleObservers[viewHolder]?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    fun onHolderRecycled(viewHolder: RecyclerView.ViewHolder) {
        lifecycleObservers.remove(viewHolder)?.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }
}
