/*
 * Inflates the shared feed card layout without attaching it and binds only the lecture's title
 * text; the card sets no click handling.
 */
package com.vallenix.android.moment.home.feed.examexperience;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.vallenix.android.business.moment.bean.Lecture;
import com.vallenix.android.moment.R;

/**
 * A lecture card of the exam-experience feed: its title.
 */
public class ExamLectureViewHolder extends RecyclerView.ViewHolder {

    /**
     * Passing false keeps the inflated card detached, because RecyclerView attaches holder views
     * itself.
     */
    public ExamLectureViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_feed_card_item, parent, false));
    }

    public void bind(Lecture lecture) {
        ((TextView) itemView.findViewById(R.id.title)).setText(lecture.title);
    }
}
