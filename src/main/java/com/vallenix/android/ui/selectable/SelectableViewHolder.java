package com.vallenix.android.ui.selectable;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.SelectableItem;

/**
 * A row of a SelectableGroup, inflated from a layout; the group sets its selected and enabled
 * states, the subclass shows the item.
 */
public abstract class SelectableViewHolder<T extends SelectableItem> extends RecyclerView.ViewHolder {

    public SelectableViewHolder(@NonNull ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public abstract void bindData(@NonNull T item);
}
