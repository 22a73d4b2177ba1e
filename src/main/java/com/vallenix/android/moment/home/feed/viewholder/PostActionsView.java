package com.vallenix.android.moment.home.feed.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The action row under a post card in the search results (its like, comment and share places). */
public class PostActionsView extends LinearLayout {

    public PostActionsView(Context context) {
        super(context);
    }

    public PostActionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
