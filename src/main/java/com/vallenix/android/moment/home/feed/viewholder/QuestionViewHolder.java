/*
 * Fills the shared feed card with a question's title and text and wires two taps, on the card and
 * on its feedback control, to the detail and dislike actions of a BottomBarConfig.
 */
package com.vallenix.android.moment.home.feed.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.moment.R;
import unnamed.BottomBarConfig;

/**
 * A question card of the feed: title and text; a tap opens it and "not interested" drops it, through the bar config.
 */
public class QuestionViewHolder extends RecyclerView.ViewHolder {

    public QuestionViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_feed_card_item, parent, false));
    }

    public void bind(Question question, BottomBarConfig config) {
        ((TextView) itemView.findViewById(R.id.title)).setText(question.getTitle());
        ((TextView) itemView.findViewById(R.id.content)).setText(question.getContent());
        // A null config or a missing action makes that tap do nothing; both checks run at tap
        // time, not at bind.
        itemView.setOnClickListener(v -> {
            if (config != null && config.detailAction != null) {
                config.detailAction.apply(question);
            }
        });
        // Unlike the card's other controls elsewhere, the feedback view stays visible even when no
        // dislike action is given.
        itemView.findViewById(R.id.feedback).setOnClickListener(v -> {
            if (config != null && config.dislikeAction != null) {
                config.dislikeAction.apply(question);
            }
        });
    }
}
