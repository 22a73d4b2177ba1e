/*
 * Displays a flat list of filter entries as three view types, choosing a view holder from each
 * entry's type value. Clicks on a label's whole view and on a title's more button both go to the
 * one OnItemClickListener with the adapter position, leaving the selection logic to the caller.
 * The list can be swapped with setItems, which does not notify by itself.
 */
package com.vallenix.android.module.vip.course.filterlabel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.vip.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.FilterLabelDividerVH;
import unnamed.FilterLabelItem;

public class FilterLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values are what FilterLabelItem.type holds and what getItemViewType returns.
     */
    public static final int TITLE_TYPE = 0;
    public static final int NORMAL_TYPE = 1;
    public static final int DIVIDER_TYPE = 2;

    public OnItemClickListener itemClickListener;
    /**
     * Positions passed to the click listener index this list, which may be a filtered subset of
     * the caller's data.
     */
    public List<FilterLabelItem> items;

    public FilterLabelAdapter(List<FilterLabelItem> items) {
        this.items = items;
    }

    public List<FilterLabelItem> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Dividers get no binding and no click. The listener is attached again on each bind, so a
        // recycled holder reports its current position.
        if (holder instanceof FilterLabelTitleVH) {
            ((FilterLabelTitleVH) holder).bind(items.get(position),
                    item -> notifyItemClick(position, item));
        } else if (holder instanceof FilterLabelNormalVH) {
            ((FilterLabelNormalVH) holder).bind(items.get(position));
            holder.itemView.setOnClickListener(v -> onItemViewClick(position, v));
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TITLE_TYPE) {
            return new FilterLabelTitleVH(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vip_course_filter_label_item_title, parent, false));
        } else if (viewType == DIVIDER_TYPE) {
            return new FilterLabelDividerVH(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vip_course_filter_label_item_divider, parent, false));
        } else if (viewType == NORMAL_TYPE) {
            return new FilterLabelNormalVH(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vip_course_filter_label_item_normal, parent, false));
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    /**
     * Only replaces the reference; callers must notify afterwards.
     */
    public void setItems(List<FilterLabelItem> items) {
        this.items = items;
    }

    @SensorsDataInstrumented
    private void onItemViewClick(int position, View v) {
        // A listener must be set before any click arrives, since it is called without a check.
        itemClickListener.onItemClick(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setItemClickListener(
            OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void notifyItemClick(int position, FilterLabelItem item) {
        itemClickListener.onItemClick(position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
