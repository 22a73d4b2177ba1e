/*
 * Binds moment_recommend_fragment: a root frame holding a SmartRefreshLayout, a RecyclerView, and
 * a tip text view. inflate creates the views, and bind looks up each one and casts it to its field
 * type.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for moment_recommend_fragment: a feed's list in its refresh container, and the tip over it.
 */
public final class MomentRecommendFragmentBinding implements RootViewProvider {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final SmartRefreshLayout refreshContainer;
    /**
     * This field is looked up under the id list_view, so the field name and the id differ.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tipContainer;

    public MomentRecommendFragmentBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshContainer,
            @NonNull RecyclerView recyclerView, @NonNull TextView tipContainer) {
        this.rootView = rootView;
        this.refreshContainer = refreshContainer;
        this.recyclerView = recyclerView;
        this.tipContainer = tipContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentRecommendFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, LayoutInflater returns the fragment's own root frame. A true attachToParent
        // adds it with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.moment_recommend_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentRecommendFragmentBinding bind(@NonNull View rootView) {
        // Each lookup is cast to its field type and the root to FrameLayout, so a view of another
        // class under refresh_container, list_view or tip_container throws ClassCastException.
        return new MomentRecommendFragmentBinding((FrameLayout) rootView,
                (SmartRefreshLayout) ViewFinder2.findChildViewById(rootView, R.id.refresh_container),
                (RecyclerView) ViewFinder2.findChildViewById(rootView, R.id.list_view),
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.tip_container));
    }
}
