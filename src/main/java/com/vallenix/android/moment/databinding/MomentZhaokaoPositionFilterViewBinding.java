/*
 * Binds the moment_zhaokao_position_filter_view layout: a region label inside a FrameLayout and
 * three search-bar views, all under a ConstraintLayout root. inflate builds the tree and passes it
 * to bind. bind resolves five ids in order, throws on the first one missing, and otherwise
 * constructs the binding.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentZhaokaoPositionFilterViewBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout regionContainer;
    /**
     * Filled from the id R.id.region, not an id named after the field, so renaming the field does
     * not change which view is found.
     */
    @NonNull
    public final TextView regionView;
    /**
     * searchBarBg and searchCover are held as plain Views, so only View methods are available on
     * them without a cast.
     */
    @NonNull
    public final View searchBarBg;
    @NonNull
    public final View searchCover;
    @NonNull
    public final TextView searchHint;
    /**
     * The parameter order puts regionView before regionContainer, unlike the field order. The
     * types differ, so a swap does not compile.
     */
    public MomentZhaokaoPositionFilterViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView regionView, @NonNull FrameLayout regionContainer,
            @NonNull View searchBarBg, @NonNull View searchCover, @NonNull TextView searchHint) {
        this.rootView = rootView;
        this.regionView = regionView;
        this.regionContainer = regionContainer;
        this.searchBarBg = searchBarBg;
        this.searchCover = searchCover;
        this.searchHint = searchHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentZhaokaoPositionFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentZhaokaoPositionFilterViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so bind gets the layout root. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.moment_zhaokao_position_filter_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentZhaokaoPositionFilterViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // For example, if region and region_container are found but search_bar_bg is not, id holds
        // R.id.search_bar_bg at the break and the last two ids are skipped.
        missingId: {
            id = R.id.region;
            TextView regionView = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (regionView == null) {
                break missingId;
            }

            id = R.id.region_container;
            FrameLayout regionContainer = (FrameLayout) ViewFinder2.findChildViewById(rootView, id);
            if (regionContainer == null) {
                break missingId;
            }

            id = R.id.search_bar_bg;
            View searchBarBg = ViewFinder2.findChildViewById(rootView, id);
            if (searchBarBg == null) {
                break missingId;
            }

            id = R.id.search_cover;
            View searchCover = ViewFinder2.findChildViewById(rootView, id);
            if (searchCover == null) {
                break missingId;
            }

            id = R.id.search_hint;
            TextView searchHint = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (searchHint == null) {
                break missingId;
            }

            // The root is cast only after all five lookups succeed. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new MomentZhaokaoPositionFilterViewBinding((ConstraintLayout) rootView,
                    regionView, regionContainer, searchBarBg, searchCover, searchHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
