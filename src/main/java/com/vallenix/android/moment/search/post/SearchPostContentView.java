package com.vallenix.android.moment.search.post;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The content of a post found by the community search, in its result card. */
public class SearchPostContentView extends LinearLayout {

    public SearchPostContentView(Context context) {
        super(context);
    }

    public SearchPostContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
