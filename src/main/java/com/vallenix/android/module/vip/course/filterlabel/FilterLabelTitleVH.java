/*
 * Shows a group title with an optional more/collapse control that, when tapped, hands the bound
 * item to a listener.
 */
package com.vallenix.android.module.vip.course.filterlabel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.module.vip.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.FilterLabelItem;

public class FilterLabelTitleVH extends RecyclerView.ViewHolder {
    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.more)
    public TextView more;

    public FilterLabelTitleVH(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(FilterLabelItem item, OnMoreClickListener listener) {
        title.setText(item.name);
        // The control appears only for groups with more than eight labels, the only ones where
        // collapsing changes anything.
        more.setVisibility(item.hasMore ? View.VISIBLE : View.GONE);
        // A selected title means the group is expanded, so the text offers collapsing; otherwise
        // it offers more.
        more.setText(item.selected ? R.string.vip_collapse : R.string.vip_more);
        // Set anew on each bind, so a recycled holder reports the item it now shows.
        more.setOnClickListener(v -> onMoreClick(listener, item, v));
    }

    @SensorsDataInstrumented
    public static void onMoreClick(OnMoreClickListener listener, FilterLabelItem item, View view) {
        listener.onClick(item);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface OnMoreClickListener {
        void onClick(FilterLabelItem item);
    }
}
