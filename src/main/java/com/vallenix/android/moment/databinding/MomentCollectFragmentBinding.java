/*
 * Exposes the FrameLayout root of moment_collect_fragment together with its refresh container,
 * main list, follow list, bottom bar, submit text, empty text and loading view. inflate produces
 * the tree and passes its root to bind. bind fills the eight final fields from one pass of ID
 * lookups, given in the constructor's parameter order.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for moment_collect_fragment: the followed feed, and the users offered for a first follow
 * with their submit bar.
 */
public final class MomentCollectFragmentBinding implements RootViewProvider {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView followList;
    @NonNull
    public final LinearLayout followBottomBar;
    @NonNull
    public final TextView followSubmit;
    @NonNull
    public final TextView emptyView;
    /**
     * The only field typed as plain View, so the layout may use any view class for loading_view.
     */
    @NonNull
    public final View loadingView;

    public MomentCollectFragmentBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView recyclerView, @NonNull RecyclerView followList, @NonNull LinearLayout followBottomBar,
            @NonNull TextView followSubmit, @NonNull TextView emptyView, @NonNull View loadingView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.followList = followList;
        this.followBottomBar = followBottomBar;
        this.followSubmit = followSubmit;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentCollectFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root layout params from parent but
        // returns the layout's own root for bind.
        View root = inflater.inflate(R.layout.moment_collect_fragment, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentCollectFragmentBinding bind(@NonNull View rootView) {
        // Field names do not always match IDs: refreshLayout comes from refresh_container and
        // recyclerView from list_view. The two RecyclerView lookups share a type, so swapping
        // list_view and follow_list would compile but bind the wrong lists.
        return new MomentCollectFragmentBinding((FrameLayout) rootView,
                (SmartRefreshLayout) ViewFinder2.findChildViewById(rootView, R.id.refresh_container),
                (RecyclerView) ViewFinder2.findChildViewById(rootView, R.id.list_view),
                (RecyclerView) ViewFinder2.findChildViewById(rootView, R.id.follow_list),
                (LinearLayout) ViewFinder2.findChildViewById(rootView, R.id.follow_bottom_bar),
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.follow_submit),
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.empty_view),
                ViewFinder2.findChildViewById(rootView, R.id.loading_view));
    }
}
