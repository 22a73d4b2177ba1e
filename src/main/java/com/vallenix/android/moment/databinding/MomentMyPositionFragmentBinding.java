/*
 * Wraps moment_my_position_fragment, a root frame whose list_layout child is bound again as a
 * LoadListViewBinding, so callers reach the paged list views through that nested binding. inflate
 * always ends in bind.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;
import com.vallenix.android.paging.databinding.LoadListViewBinding;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Holds the views of moment_my_position_fragment: the paged list of one exam type's saved
 * positions.
 */
public final class MomentMyPositionFragmentBinding implements RootViewProvider {
    @NonNull
    public final FrameLayout rootView;

    /**
     * This is a nested binding over the list_layout view, and its own views come from
     * LoadListViewBinding.bind.
     */
    @NonNull
    public final LoadListViewBinding listLayout;

    public MomentMyPositionFragmentBinding(@NonNull FrameLayout rootView, @NonNull LoadListViewBinding listLayout) {
        this.rootView = rootView;
        this.listLayout = listLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentMyPositionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns this layout's root rather than the parent. Attaching is
        // left to addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.moment_my_position_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentMyPositionFragmentBinding bind(@NonNull View rootView) {
        // list_layout is resolved as a plain View and checked before it reaches
        // LoadListViewBinding.bind. A missing include therefore fails here with its resource name,
        // before the nested bind runs.
        int id = R.id.list_layout;
        View listLayout = ViewFinder2.findChildViewById(rootView, id);
        if (listLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new MomentMyPositionFragmentBinding((FrameLayout) rootView, LoadListViewBinding.bind(listLayout));
    }
}
