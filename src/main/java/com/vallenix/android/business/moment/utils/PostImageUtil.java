package com.vallenix.android.business.moment.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Sizes of a post's image grid.
 */
public class PostImageUtil {

    /** Space between the images of a grid, in px. */
    public static final int SPACING = Math.round(4 * android.content.res.Resources.getSystem().getDisplayMetrics().density);

    /** A tablet-sized screen, on which the feed's image grids are laid out again on a change. */
    public static boolean isLargeScreen(Context context) {
        if (context == null) {
            return false;
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
