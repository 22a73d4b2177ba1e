/*
 * Holds the views of the my_lecture_detail_total_view layout: the root LinearLayout plus the
 * episode count and action button text views, looked up by id. Either inflate overload creates the
 * views and hands the root to bind, which casts it and runs the private constructor. Callers then
 * reach the views through the public fields and getRoot.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vallenix.android.ke.R;
import unnamed.RootViewProvider;

/**
 * Binding for my_lecture_detail_total_view.
 */
public final class MyLectureDetailTotalViewBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView episodeCount;
    @NonNull
    public final TextView actionButton;

    private MyLectureDetailTotalViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.episodeCount = rootView.findViewById(R.id.episode_count);
        this.actionButton = rootView.findViewById(R.id.action_button);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyLectureDetailTotalViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyLectureDetailTotalViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for it. Attaching is
        // left false here and done by the addView below when asked.
        View root = inflater.inflate(R.layout.my_lecture_detail_total_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyLectureDetailTotalViewBinding bind(@NonNull View rootView) {
        return new MyLectureDetailTotalViewBinding((LinearLayout) rootView);
    }
}
