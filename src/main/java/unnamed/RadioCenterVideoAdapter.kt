/*
 * A RecyclerView adapter that lists member radio videos by name and teacher. setData swaps the
 * list, and setOnItemClickListener stores a single callback. Each bound row reports its own item
 * through that callback when tapped.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.module.vip.R
import com.vallenix.android.module.vip.radio.bean.RadioVideoItemBean

/**
 * The member radio's videos under its card: name and teacher; a tap hands the video on.
 */
class RadioCenterVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<RadioVideoItemBean> = emptyList()
    private var onItemClick: ((RadioVideoItemBean) -> Unit)? = null

    fun setData(list: List<RadioVideoItemBean>?) {
        // A null list becomes empty. No change notification is sent here, so the caller has to
        // notify the adapter after calling setData.
        items = list ?: emptyList()
    }

    fun setOnItemClickListener(listener: (RadioVideoItemBean) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.vip_radio_video_item, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.radio_video_name)!!.text = item.name
        holder.itemView.findViewById<TextView>(R.id.radio_video_teacher)!!.text = item.teacherName
        // The callback is read at tap time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }
}
