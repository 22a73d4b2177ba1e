package com.dalrilor.bpen.model;

import com.dalrilor.bpen.common.Constants;

/**
 * The dot-code paper that the pen writes on: its pages, each A4 in millimetres (the unit of the
 * decoded points).
 */
public class Biji {
    public static final float PAGE_WIDTH = 210F;
    public static final float PAGE_HEIGHT = 297F;

    /** Width and height of the page; a page id outside the paper's pages has no size. */
    public static float[] getPage(int pageID) {
        if (pageID < 0 || pageID >= Constants.PAGE_COUNT) {
            return new float[]{0F, 0F};
        }
        return new float[]{PAGE_WIDTH, PAGE_HEIGHT};
    }
}
