/*
 * A linear layout with no behaviour of its own. Each of its three constructors passes its
 * arguments straight to the matching FbLinearLayout constructor, so the header can be built in
 * code or inflated from layout XML with attributes or a default style.
 */
package com.vallenix.android.moment.home.zhaokao.position.compare;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.android.common.ui.container.FbLinearLayout;

/**
 * The header above the compared positions of the position compare page
 * (moment_position_compare_activity).
 */
public class CompareTopHeaderView extends FbLinearLayout {

    public CompareTopHeaderView(Context context) {
        super(context);
    }

    public CompareTopHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompareTopHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
