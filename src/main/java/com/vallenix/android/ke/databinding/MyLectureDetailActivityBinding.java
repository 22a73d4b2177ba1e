/*
 * Holds typed references into my_lecture_detail_activity, whose FrameLayout root contains a title
 * bar, filter and download text views, a RecyclerView, an EpisodeSetHeaderView sticky header, a
 * newest-episode hint, a TagFilterView and a download select container. inflate builds the tree
 * and calls bind. bind casts the root to FrameLayout, and the private constructor resolves each
 * field by id. The hint is wrapped in a nested binding rather than kept as a raw view.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.my.detail.EpisodeSetHeaderView;
import com.vallenix.android.ke.my.detail.filter.TagFilterView;
import unnamed.RootViewProvider;

/**
 * Binding for my_lecture_detail_activity.
 */
public final class MyLectureDetailActivityBinding implements RootViewProvider {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout titleBar;
    @NonNull
    public final TextView filterView;
    @NonNull
    public final TextView downloadView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EpisodeSetHeaderView stickyHeader;
    @NonNull
    public final MyLectureDetailNewestEpisodeHintBinding newestEpisodeHint;
    @NonNull
    public final TagFilterView tagFilterView;
    @NonNull
    public final FrameLayout downloadSelectContainer;

    private MyLectureDetailActivityBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.filterView = rootView.findViewById(R.id.filter_view);
        this.downloadView = rootView.findViewById(R.id.download_view);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.stickyHeader = rootView.findViewById(R.id.sticky_header);
        // newest_episode_hint names the root of an included layout.
        // MyLectureDetailNewestEpisodeHintBinding.bind casts it to LinearLayout and finds its
        // content TextView, so that view must be a LinearLayout or construction fails with
        // ClassCastException.
        this.newestEpisodeHint = MyLectureDetailNewestEpisodeHintBinding.bind(rootView.findViewById(R.id.newest_episode_hint));
        // tagFilterView and downloadSelectContainer are found like the other fields. This class
        // only looks them up and sets neither their visibility nor their content.
        this.tagFilterView = rootView.findViewById(R.id.tag_filter_view);
        this.downloadSelectContainer = rootView.findViewById(R.id.download_select_container);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyLectureDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyLectureDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but not attaching gives the FrameLayout root LayoutParams from
        // the parent. addView then runs only when attachToParent is true.
        View root = inflater.inflate(R.layout.my_lecture_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyLectureDetailActivityBinding bind(@NonNull View rootView) {
        return new MyLectureDetailActivityBinding((FrameLayout) rootView);
    }
}
