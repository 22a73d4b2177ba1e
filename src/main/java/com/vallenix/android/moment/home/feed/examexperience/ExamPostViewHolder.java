package com.vallenix.android.moment.home.feed.examexperience;

import android.view.ViewGroup;
import androidx.annotation.NonNull;
import com.vallenix.android.moment.home.feed.viewholder.PostViewHolder;

/**
 * A post card of the exam-experience feed, bound as the feed's post card.
 */
public class ExamPostViewHolder extends PostViewHolder {

    public ExamPostViewHolder(@NonNull ViewGroup parent) {
        super(parent);
    }
}
