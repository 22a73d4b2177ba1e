/*
 * Tab view whose title switches between bold at size 16 and regular at size 14, with colours read
 * through styleContext, whenever its selection changes.
 */
package com.vallenix.android.business.ke.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.vallenix.android.business.ke.R;
import com.vallenix.android.ui.tablayout.TabLayout;

/**
 * 一个调过样式的 TabView
 */
class StyledTabView extends TabLayout.TabView {
    // 用于读取文字颜色的 Context
    private final Context styleContext;

    public StyledTabView(Context styleContext, TabLayout tabLayout, Context context) {
        // TabView is an inner class of TabLayout, so it has to be constructed through the owning
        // tabLayout instance.
        tabLayout.super(context);
        this.styleContext = styleContext;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Falls back to defaultTitleView when no custom title view was set, so default tabs get
        // the same styling.
        if (titleView == null) {
            titleView = defaultTitleView;
        }
        TextView textView = titleView;
        if (textView != null) {
            textView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            titleView.setTextSize(selected ? 16f : 14f);
            titleView.setTextColor(styleContext.getResources().getColor(selected ? R.color.fb_dark : R.color.option_text));
        }
    }
}
