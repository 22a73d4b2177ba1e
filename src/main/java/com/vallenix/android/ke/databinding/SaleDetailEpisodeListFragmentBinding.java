/*
 * Wraps the sale_detail_episode_list_fragment layout, whose root view is itself the RecyclerView,
 * so the root and the recyclerView field hold the same object. Only inflate creates it: it
 * inflates without attaching, adds the view to the parent when asked, and casts the root directly.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.ke.R;

import unnamed.RootViewProvider;

/**
 * Binding for sale_detail_episode_list_fragment.
 */
public final class SaleDetailEpisodeListFragmentBinding implements RootViewProvider {
    @NonNull
    private final RecyclerView rootView;
    @NonNull
    public final RecyclerView recyclerView;

    private SaleDetailEpisodeListFragmentBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
        // Same object as rootView; the layout has no child list to look up.
        this.recyclerView = rootView;
    }

    @NonNull
    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static SaleDetailEpisodeListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.sale_detail_episode_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SaleDetailEpisodeListFragmentBinding((RecyclerView) root);
    }
}
