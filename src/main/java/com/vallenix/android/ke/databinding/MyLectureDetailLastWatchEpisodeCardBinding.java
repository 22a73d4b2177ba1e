/*
 * Holds typed references into the my_lecture_detail_last_watch_episode_card layout: an episode
 * container with an episode title and a watch progress text, under a LinearLayout root. inflate
 * creates the tree and calls bind. bind casts the root, and the private constructor finds the
 * three views by id once.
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
 * Binding for my_lecture_detail_last_watch_episode_card.
 */
public final class MyLectureDetailLastWatchEpisodeCardBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout episodeContainer;
    @NonNull
    public final TextView episodeTitle;
    @NonNull
    public final TextView watchProgress;

    /**
     * episodeContainer is a LinearLayout in its own right. The title and progress views are still
     * searched from the card's root, so they are found whether or not they sit inside that
     * container.
     */
    private MyLectureDetailLastWatchEpisodeCardBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.episodeContainer = rootView.findViewById(R.id.episode_container);
        this.episodeTitle = rootView.findViewById(R.id.episode_title);
        this.watchProgress = rootView.findViewById(R.id.watch_progress);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyLectureDetailLastWatchEpisodeCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyLectureDetailLastWatchEpisodeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams, and attaching happens only through addView below.
        View root = inflater.inflate(R.layout.my_lecture_detail_last_watch_episode_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyLectureDetailLastWatchEpisodeCardBinding bind(@NonNull View rootView) {
        return new MyLectureDetailLastWatchEpisodeCardBinding((LinearLayout) rootView);
    }
}
