/*
 * Reuses the shared feed card layout and fills its title with the empty-feed string resource, so
 * this row needs no data and its bind takes no arguments.
 */
package com.vallenix.android.moment.home.feed.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.vallenix.android.moment.R;

/**
 * The row of an exam-experience list that has nothing to show.
 */
public class ExamExperienceCollapseViewHolder extends RecyclerView.ViewHolder {

    public ExamExperienceCollapseViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_feed_card_item, parent, false));
    }

    /**
     * Can be called on each rebind, since it always sets the same fixed text.
     */
    public void bind() {
        ((TextView) itemView.findViewById(R.id.title)).setText(R.string.moment_feed_empty);
    }
}
