/*
 * Holds a text snippet and a color code, which Gson fills from the JSON keys "highlight" and
 * "color". COLOR_TYPE_BLUE and COLOR_TYPE_ORANGE name two of those codes.
 */
package com.vallenix.android.business.ke.data;

public class Highlight extends com.vallenix.android.common.data.BaseData{
    public static final int COLOR_TYPE_BLUE = 1;
    public static final int COLOR_TYPE_ORANGE = 2;

    @com.google.gson.annotations.SerializedName("highlight")
    private String text;

    @com.google.gson.annotations.SerializedName("color")
    private int colorType;

    public int getColorType() {
        return colorType;
    }

    public String getText() {
        return text;
    }
}
