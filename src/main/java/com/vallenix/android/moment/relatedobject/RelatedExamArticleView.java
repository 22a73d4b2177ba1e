package com.vallenix.android.moment.relatedobject;

import android.content.Context;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.moment.home.feed.viewholder.ForwardArticleView;

import unnamed.ActionSheetBuilder;

/** An article recommended under a post or article: its title and source; a tap opens it. */
public class RelatedExamArticleView extends ForwardArticleView {

    public RelatedExamArticleView(Context context) {
        super(context);
    }

    public void bind(Article article, ActionSheetBuilder actions) {
        bind(article);
        setOnClickListener(v -> {
            if (actions.articleClickAction != null) {
                actions.articleClickAction.apply(article);
            }
        });
    }
}
