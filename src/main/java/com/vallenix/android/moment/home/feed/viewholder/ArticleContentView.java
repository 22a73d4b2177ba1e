package com.vallenix.android.moment.home.feed.viewholder;

import android.content.Context;
import android.util.AttributeSet;

/** An article inside a feed card: its title and where it comes from. */
public class ArticleContentView extends ForwardArticleView {

    public ArticleContentView(Context context) {
        super(context);
    }

    public ArticleContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
