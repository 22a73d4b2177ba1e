/*
 * Recycler adapter that lists feedback types and marks the row whose position equals the selected
 * index when binding. Each holder receives the listener current at creation time, so
 * setOnItemSelectedListener must be called before views are created for it to reach them.
 */
package unnamed

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vallenix.android.module.snmanage.feedback.FeedbackType

class FeedbackTypeAdapter : RecyclerView.Adapter<FeedbackTypeViewHolder>() {
    /**
     * -1 matches no position, so no row is marked until an index is set.
     */
    private var selectedIndex = -1
    private var feedbackTypes: List<FeedbackType>? = null
    private var onItemSelected: ((Int, FeedbackType) -> Unit)? = null

    fun setOnItemSelectedListener(listener: ((Int, FeedbackType) -> Unit)?) {
        this.onItemSelected = listener
    }

    override fun getItemCount(): Int = feedbackTypes?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackTypeViewHolder {
        return FeedbackTypeViewHolder(parent, onItemSelected)
    }

    override fun onBindViewHolder(holder: FeedbackTypeViewHolder, position: Int) {
        // While the list is null, getItemCount returns 0, so binds only arrive after a list is
        // set.
        val feedbackType = feedbackTypes!![position]
        holder.bind(feedbackType, selectedIndex == position)
    }

    fun setFeedbackTypes(value: List<FeedbackType>?) {
        feedbackTypes = value
        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter; visible rows keep their old mark until they are rebound.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }
}
