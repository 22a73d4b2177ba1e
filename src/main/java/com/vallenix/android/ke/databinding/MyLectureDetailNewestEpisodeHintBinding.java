/*
 * Wraps the my_lecture_detail_newest_episode_hint layout, a LinearLayout with one content
 * TextView. MyLectureDetailActivityBinding reaches it through bind on its included hint view.
 * inflate offers a standalone way to build the same tree.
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
 * Binding for my_lecture_detail_newest_episode_hint.
 */
public final class MyLectureDetailNewestEpisodeHintBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView content;

    private MyLectureDetailNewestEpisodeHintBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.content = rootView.findViewById(R.id.content);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyLectureDetailNewestEpisodeHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyLectureDetailNewestEpisodeHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_lecture_detail_newest_episode_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyLectureDetailNewestEpisodeHintBinding bind(@NonNull View rootView) {
        return new MyLectureDetailNewestEpisodeHintBinding((LinearLayout) rootView);
    }
}
