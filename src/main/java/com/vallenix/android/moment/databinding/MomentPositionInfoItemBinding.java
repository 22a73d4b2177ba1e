/*
 * Binds moment_position_info_item, a row whose title and value text views callers fill. Besides
 * its own inflate path, MomentPositionItemTopHeaderBinding calls bind on the view under
 * match_degree_label, so that view must have this same shape.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for moment_position_info_item: a title and its value on one row.
 */
public final class MomentPositionInfoItemBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView value;

    public MomentPositionInfoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView value) {
        this.rootView = rootView;
        this.title = title;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentPositionInfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns this layout's root, and attaching is done by addView
        // only when asked, with a non-null parent.
        View root = inflater.inflate(R.layout.moment_position_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentPositionInfoItemBinding bind(@NonNull View rootView) {
        // The root is cast to LinearLayout and both title and value to TextView, so a different
        // view class under either id throws ClassCastException.
        return new MomentPositionInfoItemBinding((LinearLayout) rootView,
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.title),
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.value));
    }
}
