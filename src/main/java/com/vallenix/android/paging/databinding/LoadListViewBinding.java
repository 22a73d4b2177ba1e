/*
 * Holds the four views of load_list_view: the root frame, the pull-to-refresh container, the list
 * and the hint. Instances come from inflate or from bind on a root that was already inflated.
 */
package com.vallenix.android.paging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for load_list_view: a paged list in its pull-to-refresh container, with the hint shown
 * for an empty or failed list.
 */
public final class LoadListViewBinding implements RootViewProvider {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PtrClassicFrameLayout pullRefreshContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView listHint;

    public LoadListViewBinding(@NonNull FrameLayout rootView, @NonNull PtrClassicFrameLayout pullRefreshContainer,
            @NonNull RecyclerView recyclerView, @NonNull TextView listHint) {
        this.rootView = rootView;
        this.pullRefreshContainer = pullRefreshContainer;
        this.recyclerView = recyclerView;
        this.listHint = listHint;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching and adds the root afterwards when asked, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.load_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadListViewBinding bind(@NonNull View rootView) {
        // The casts require the layout's root to be a FrameLayout and each id to have the type
        // shown; any other type throws ClassCastException.
        return new LoadListViewBinding((FrameLayout) rootView,
                (PtrClassicFrameLayout) ViewFinder2.findChildViewById(rootView, R.id.pull_refresh_container),
                (RecyclerView) ViewFinder2.findChildViewById(rootView, R.id.list_view),
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.list_hint));
    }
}
