package com.vallenix.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's ViewPager: pages of exercises, notices and tabs are laid out through it.
 */
public class FbViewPager extends ViewPager {

    public FbViewPager(Context context) {
        super(context);
    }

    public FbViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
