/*
 * Renders one LectureSetSummary as a card with its title and brief, and sends a tap to that
 * lecture's detail page through Router. The summaries come from the memberLectures array of
 * MemberLectureSet.
 */
package com.vallenix.android.module.vip.course.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.vallenix.android.module.vip.R
import unnamed.Router

/** A member lecture card, two to a row. */
class MemberLectureSetCardView : ItemViewBinder<MemberLectureSetCardView.LectureSetSummary, MemberLectureSetCardView.ViewHolder>() {

    /**
     * Any field left unset keeps its default: an id of 0 and null strings.
     */
    class LectureSetSummary {
        var id: Int = 0
        var title: String? = null
        var brief: String? = null
        var kePrefix: String? = null
        var categoryTitle: String? = null
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.title)!!
        val brief: TextView = view.findViewById<TextView>(R.id.brief)!!
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.vip_member_lecture_card_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: LectureSetSummary) {
        holder.title.text = item.title
        holder.brief.text = item.brief
        // A card opens its lecture's page.
        holder.itemView.setOnClickListener {
            // Setting the listener on every bind replaces the one left from the holder's previous
            // item. The path is built at tap time from the item captured at bind: a kePrefix of x
            // and an id of 42 give "/x/lecture/detail/42", and a null kePrefix is written into the
            // path as the text null.
            Router.getInstance().open(it.context, "/${item.kePrefix}/lecture/detail/${item.id}")
        }
    }
}
