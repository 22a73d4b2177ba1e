/*
 * Typed view references for the lecture detail screen: a frame root holding a content container, a
 * list, a sticky header view and a guide text. Each field is found by id in the private
 * constructor, so instances can only be made through inflate and bind.
 */
package com.vallenix.android.snke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.vallenix.android.ke.my.detail.EpisodeSetHeaderView;
import com.vallenix.android.snke.R;
import unnamed.RootViewProvider;

/**
 * Binding for sn_my_lecture_detail_activity.
 */
public final class SnMyLectureDetailActivityBinding implements RootViewProvider {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EpisodeSetHeaderView stickyHeader;
    @NonNull
    public final TextView doubleClickGuide;

    /**
     * The lookups run here once, and a layout without one of these ids leaves that field null.
     */
    private SnMyLectureDetailActivityBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.contentContainer = rootView.findViewById(R.id.content_container);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.stickyHeader = rootView.findViewById(R.id.sticky_header);
        this.doubleClickGuide = rootView.findViewById(R.id.double_click_guide);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SnMyLectureDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached view with no parent, so no container supplies layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnMyLectureDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is attached by hand below, so parent may be null unless attachToParent is true.
        View root = inflater.inflate(R.layout.sn_my_lecture_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnMyLectureDetailActivityBinding bind(@NonNull View rootView) {
        // The cast throws if the root isn't a FrameLayout.
        return new SnMyLectureDetailActivityBinding((FrameLayout) rootView);
    }
}
