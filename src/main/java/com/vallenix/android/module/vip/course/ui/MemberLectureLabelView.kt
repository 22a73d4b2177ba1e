/*
 * Binds a title and an optional brief into one inflated row of a MultiType list.
 * onCreateViewHolder inflates the row and caches its two text views, and onBindViewHolder copies a
 * Data item into them.
 */
package com.vallenix.android.module.vip.course.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.vallenix.android.module.vip.R

/** The full-width title row of a lecture set. */
class MemberLectureLabelView : ItemViewBinder<MemberLectureLabelView.Data, MemberLectureLabelView.ViewHolder>() {

    class Data(val title: String?, val brief: String?)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a row whose layout lacks either id fail when the holder is built, not later
         * at bind time.
         */
        val title: TextView = view.findViewById<TextView>(R.id.title)!!
        val brief: TextView = view.findViewById<TextView>(R.id.brief)!!
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.vip_member_lecture_label_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: Data) {
        holder.title.text = item.title
        holder.brief.text = item.brief
        // Visibility is set again on every bind because holders are reused. A brief of null or ""
        // collapses the view, while any other value shows it, even one made only of spaces.
        holder.brief.visibility = if (item.brief.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
