package com.vallenix.android.moment.home.feed.examexperience;

import android.content.Context;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.moment.home.feed.viewholder.ForwardArticleView;

import unnamed.ActionSheetBuilder;

/**
 * A recruitment notice in the exam-experience feed: its title and source; a tap opens it, and with
 * showDislike a long press hands it to the dislike action.
 */
public class ExamZhaokaoView extends ForwardArticleView {

    public ExamZhaokaoView(Context context) {
        super(context);
    }

    public void bind(Article article, ActionSheetBuilder actions, boolean showDislike) {
        bind(article);
        setOnClickListener(v -> {
            if (actions.articleClickAction != null) {
                actions.articleClickAction.apply(article);
            }
        });
        setOnLongClickListener(showDislike && actions.dislikeAction != null
                ? v -> actions.dislikeAction.apply(article) : null);
    }
}
