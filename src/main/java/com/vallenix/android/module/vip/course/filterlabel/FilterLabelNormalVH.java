/*
 * Shows one filter label as text and marks whether it is selected.
 */
package com.vallenix.android.module.vip.course.filterlabel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.module.vip.R;

import unnamed.FilterLabelItem;

public class FilterLabelNormalVH extends RecyclerView.ViewHolder {
    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.title_container)
    public View titleContainer;

    public FilterLabelNormalVH(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(FilterLabelItem item) {
        title.setText(item.name);
        // Both the text and its container get the selected state, so either can change its look
        // with it. bind must run again after a toggle for the change to show.
        title.setSelected(item.selected);
        titleContainer.setSelected(item.selected);
    }
}
