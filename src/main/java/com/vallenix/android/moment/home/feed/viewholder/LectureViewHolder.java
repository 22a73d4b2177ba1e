/*
 * Fills the shared feed card with a lecture's title and on a tap passes the lecture to the given
 * LectureActions.
 */
package com.vallenix.android.moment.home.feed.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.vallenix.android.business.moment.bean.Lecture;
import com.vallenix.android.moment.R;
import unnamed.LectureActions;

/**
 * A lecture card of the feed: its title; a tap goes to the lecture actions.
 */
public class LectureViewHolder extends RecyclerView.ViewHolder {

    public LectureViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_feed_card_item, parent, false));
    }

    public void bind(Lecture lecture, LectureActions actions) {
        ((TextView) itemView.findViewById(R.id.title)).setText(lecture.title);
        // The listener captures this bind's lecture and actions, so each rebind replaces it; with
        // null actions the tap is ignored.
        itemView.setOnClickListener(v -> {
            if (actions != null) {
                actions.onLectureClick(lecture);
            }
        });
    }
}
