/*
 * Holds the radio section's root, a nested RadioCard binding for the card view and the video
 * RecyclerView, all looked up once in the private constructor. inflate inflates the layout,
 * attaches it on request and wraps the root. RadioCard in turn resolves its title, date and listen
 * views from the card view it is given.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.vip.R;

import unnamed.RootViewProvider;

/**
 * Binding of vip_center_layout_radio: the radio card (its title, date and listen button) above
 * the list of radio videos.
 */
public final class VipCenterLayoutRadioBinding implements RootViewProvider {

    @NonNull
    public final LinearLayout rootLayout;
    public final RadioCard radioCard;
    public final RecyclerView videoList;

    private VipCenterLayoutRadioBinding(@NonNull LinearLayout root) {
        this.rootLayout = root;
        // The card view is wrapped right away, so a layout without the radio_card id fails here,
        // inside RadioCard's lookups, rather than at first use.
        this.radioCard = new RadioCard(root.findViewById(R.id.radio_card));
        this.videoList = root.findViewById(R.id.radio_video_list);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VipCenterLayoutRadioBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params. The root is added separately, and only when the caller requests it.
        View root = inflater.inflate(R.layout.vip_center_layout_radio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new VipCenterLayoutRadioBinding((LinearLayout) root);
    }

    public static final class RadioCard implements RootViewProvider {
        private final View root;
        public final TextView titleView;
        public final TextView dateView;
        public final View listenButton;

        RadioCard(View root) {
            this.root = root;
            this.titleView = root.findViewById(R.id.radio_title);
            this.dateView = root.findViewById(R.id.radio_date);
            this.listenButton = root.findViewById(R.id.radio_listen);
        }

        @Override
        @NonNull
        public View getRoot() {
            return root;
        }
    }
}
