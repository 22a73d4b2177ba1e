package com.vallenix.android.module.vip.pay

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.ListItem

/**
 * A row of a BaseItemAdapter: it answers the item it shows, if any. (The unnamed package's
 * BaseViewHolder is another class of that name, so this one stands beside the member product
 * lists that use it.)
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun getBoundItem(): ListItem?
}
