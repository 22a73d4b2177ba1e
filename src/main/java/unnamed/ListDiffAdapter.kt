package unnamed

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView.Adapter] of a [List] that computes list-diffs in a background thread.
 *
 * @param T Data object type.
 * @param VH [RecyclerView.ViewHolder] class.
 */
abstract class ListDiffAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    protected lateinit var differ: AsyncListDiffer<T>

    init {
        // The default callback never treats two items as the same, so every update removes and
        // reinserts all rows.
        setDiffCallback(DefaultDiffCallback())
    }

    fun getItem(position: Int): T? {
        // Out-of-range positions return null instead of throwing.
        return if (position >= 0 && position < differ.currentList.size) {
            differ.currentList[position]
        } else {
            null
        }
    }

    fun submitList(dataList: List<T>?) {
        differ.submitList(dataList)
    }

    /**
     * Replaces the callback used to compare items.
     */
    protected fun setDiffCallback(diffCallback: DiffUtil.ItemCallback<T>) {
        // A new differ starts with an empty list, so data submitted before this call is dropped.
        differ = AsyncListDiffer(this, diffCallback)
    }

    /**
     * @return the size of the current list, or 0 if it is empty.
     */
    override fun getItemCount(): Int {
        return if (CollectionUtils.isEmpty(differ.currentList)) 0 else differ.currentList.size
    }

    private class DefaultDiffCallback<T> : DiffUtil.ItemCallback<T>() {

        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return oldItem === newItem
        }
    }
}
