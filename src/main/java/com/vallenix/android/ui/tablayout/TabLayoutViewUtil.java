package com.vallenix.android.ui.tablayout;

import android.graphics.Color;

/** The look that the app's tab strips share: scrolling tabs, grey titles, the chosen one in blue. */
public class TabLayoutViewUtil {

    public static void initTabLayout(TabLayout tabLayout) {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(Color.parseColor("#8A9095"), Color.parseColor("#3C7CFC"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#3C7CFC"));
    }
}
