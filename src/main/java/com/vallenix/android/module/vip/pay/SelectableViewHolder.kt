package com.vallenix.android.module.vip.pay

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.SelectableItem

/**
 * A row of a SelectableAdapter: it answers the item it shows. (The unnamed package's
 * SelectableViewHolder is the video-analysis row of the same name, so this one stands beside the
 * member product lists that use it.)
 */
abstract class SelectableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun getSelectableItem(): SelectableItem
}
