/*
 * Wraps the FrameLayout root of vip_know_member and looks up its five child views once by id. The
 * results are kept as final fields. inflate builds the view tree and passes it to bind. bind can
 * also wrap a view that was inflated elsewhere.
 */
package com.vallenix.android.business.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.vip.R;

/**
 * Holds the views of vip_know_member.
 */
public final class VipKnowMemberBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView openView;

    private VipKnowMemberBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeView,
                                 @NonNull ImageView imageView, @NonNull TextView titleView,
                                 @NonNull TextView contentView, @NonNull TextView openView) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.contentView = contentView;
        this.openView = openView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipKnowMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The layout is inflated with attachToParent false, and the root is then added by hand.
        // This way bind gets the layout's own root instead of the parent. parent must not be null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.vip_know_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipKnowMemberBinding bind(@NonNull View rootView) {
        // The root is cast to FrameLayout, so bind only accepts a view whose root is one. Each
        // field receives whatever findViewById returns for its id.
        return new VipKnowMemberBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.close_view), rootView.findViewById(R.id.image_view),
                rootView.findViewById(R.id.title_view), rootView.findViewById(R.id.content_view),
                rootView.findViewById(R.id.open_view));
    }
}
