/*
 * Inflates the shared feed card layout for the loading row and sets nothing in it, so the row
 * shows the layout as inflated, with no bind method.
 */
package com.vallenix.android.moment.home.feed.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.vallenix.android.moment.R;

/**
 * The row shown while the exam-experience list loads.
 */
public class ExamExperienceHeaderViewHolder extends RecyclerView.ViewHolder {

    public ExamExperienceHeaderViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_feed_card_item, parent, false));
    }
}
