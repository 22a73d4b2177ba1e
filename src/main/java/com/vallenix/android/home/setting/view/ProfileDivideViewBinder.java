/*
 * Renders a divider row in a multi-type list: Divide is an empty marker item that selects this
 * binder, and its holder only inflates the divider layout.
 */
package com.vallenix.android.home.setting.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.setting.R;

import com.drakeet.multitype.ItemViewBinder;

public class ProfileDivideViewBinder extends ItemViewBinder<ProfileDivideViewBinder.Divide, ProfileDivideViewBinder.DivideViewHolder> {

    /**
     * Carries no fields; adding an instance to the list is enough to place a divider.
     */
    public static final class Divide extends BaseData {}

    public static class DivideViewHolder extends RecyclerView.ViewHolder {

        public DivideViewHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public DivideViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new DivideViewHolder(layoutInflater.inflate(R.layout.profile_me_item_divide, viewGroup, false));
    }

    /**
     * Nothing to bind, since the divider layout has no data-driven views.
     */
    @Override
    public void onBindViewHolder(@NonNull DivideViewHolder divideViewHolder, @NonNull ProfileDivideViewBinder.Divide divide) {
        // do nothing
    }
}
