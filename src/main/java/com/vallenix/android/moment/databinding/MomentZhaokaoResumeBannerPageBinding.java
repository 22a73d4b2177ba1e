/*
 * Binds moment_zhaokao_resume_banner_page, a FrameLayout holding a RecyclerView: the inflate
 * overloads build the page, and bind pulls the list out by id.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for moment_zhaokao_resume_banner_page: one page of up to four entry tabs.
 */
public final class MomentZhaokaoResumeBannerPageBinding implements RootViewProvider {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;

    public MomentZhaokaoResumeBannerPageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless shortcut for inflate(inflater, null, false); the root's layout_ attributes are
     * then ignored by the inflater.
     */
    @NonNull
    public static MomentZhaokaoResumeBannerPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentZhaokaoResumeBannerPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind gets the page root, and attached afterwards only on request,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.moment_zhaokao_resume_banner_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentZhaokaoResumeBannerPageBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout for this cast; the list is looked up by
        // R.id.recycler_view under it.
        return new MomentZhaokaoResumeBannerPageBinding((FrameLayout) rootView,
                (RecyclerView) ViewFinder2.findChildViewById(rootView, R.id.recycler_view));
    }
}
