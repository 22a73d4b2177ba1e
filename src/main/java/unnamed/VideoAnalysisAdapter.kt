/*
 * Lists the user's episodes from a video analysis and binds each one with the current member
 * state. update swaps both inputs together and then refreshes every row.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.rights.data.Rights

class VideoAnalysisAdapter(
    var videoAnalysis: Rights.VideoAnalysis,
    var userMemberState: UserMemberState
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun update(videoAnalysis: Rights.VideoAnalysis, userMemberState: UserMemberState) {
        this.videoAnalysis = videoAnalysis
        this.userMemberState = userMemberState
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The row count is the episode list size, so an empty list shows no rows.
        return videoAnalysis.userEpisodeTikus.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds a SelectableViewHolder for every view
        // type.
        val h = holder as SelectableViewHolder
        h.bindEpisode(videoAnalysis.userEpisodeTikus[position], userMemberState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectableViewHolder(parent)
    }
}
