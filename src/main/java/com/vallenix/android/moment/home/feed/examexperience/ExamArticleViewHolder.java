/*
 * Fills the shared feed card with an article's title and its source name (empty when the article
 * has no source info), and on a tap passes the article to the article handler of the
 * ActionSheetBuilder given at bind.
 */
package com.vallenix.android.moment.home.feed.examexperience;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.moment.R;
import unnamed.ActionSheetBuilder;

/**
 * An article card of the exam-experience feed: title and source; a tap goes to the actions' article handler.
 */
public class ExamArticleViewHolder extends RecyclerView.ViewHolder {

    public ExamArticleViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_feed_card_item, parent, false));
    }

    public void bind(Article article, ActionSheetBuilder actions) {
        ((TextView) itemView.findViewById(R.id.title)).setText(article.getTitle());
        ((TextView) itemView.findViewById(R.id.content)).setText(article.getSourceInfo() != null ? article.getSourceInfo().getName() : "");
        itemView.setOnClickListener(v -> {
            // A null builder or a missing handler makes the tap do nothing, and the check runs at
            // tap time, not at bind.
            if (actions != null && actions.articleClickAction != null) {
                actions.articleClickAction.apply(article);
            }
        });
    }
}
