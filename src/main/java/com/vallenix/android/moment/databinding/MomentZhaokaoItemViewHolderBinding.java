/*
 * Wraps the moment_zhaokao_item_view_holder layout, whose root is itself a ZhaokaoView, so no
 * child lookups are needed. bind casts the given view and stores that one object in both fields.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.viewholder.ZhaokaoView;

import unnamed.RootViewProvider;

public final class MomentZhaokaoItemViewHolderBinding implements RootViewProvider {
    @NonNull
    public final ZhaokaoView rootView;
    /**
     * The same object as rootView, because bind passes the cast root for both constructor
     * arguments.
     */
    @NonNull
    public final ZhaokaoView momentZhaokaoItemViewHolder;
    public MomentZhaokaoItemViewHolderBinding(@NonNull ZhaokaoView rootView,
            @NonNull ZhaokaoView momentZhaokaoItemViewHolder) {
        this.rootView = rootView;
        this.momentZhaokaoItemViewHolder = momentZhaokaoItemViewHolder;
    }

    @Override
    @NonNull
    public ZhaokaoView getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentZhaokaoItemViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentZhaokaoItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root that bind casts. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.moment_zhaokao_item_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentZhaokaoItemViewHolderBinding bind(@NonNull View rootView) {
        // Gives a NullPointerException with the message "rootView" before the cast. A non-null
        // view of another type throws ClassCastException at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ZhaokaoView momentZhaokaoItemViewHolder = (ZhaokaoView) rootView;

        return new MomentZhaokaoItemViewHolderBinding(momentZhaokaoItemViewHolder,
            momentZhaokaoItemViewHolder);
    }
}
