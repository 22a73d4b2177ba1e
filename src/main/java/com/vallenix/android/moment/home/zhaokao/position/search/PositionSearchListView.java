/*
 * Adds no behaviour to PositionListView. Each of its three constructors hands its arguments
 * straight to the matching PositionListView constructor, so the list can be built in code or
 * inflated from layout XML with attributes or a default style.
 */
package com.vallenix.android.moment.home.zhaokao.position.search;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.android.moment.home.zhaokao.position.PositionListView;

/**
 * The position list of the position search page (moment_zhaokao_position_search_activity), under
 * its search bar.
 */
public class PositionSearchListView extends PositionListView {

    public PositionSearchListView(Context context) {
        super(context);
    }

    public PositionSearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PositionSearchListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
