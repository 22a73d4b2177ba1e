package com.vallenix.android.common.ui.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list whose rows load page by page. */
public class ListViewWithLoadMore extends ListView {

    public ListViewWithLoadMore(Context context) {
        super(context);
    }

    public ListViewWithLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
