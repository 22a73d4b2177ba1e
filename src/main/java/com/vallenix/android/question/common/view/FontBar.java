package com.vallenix.android.question.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bar of the solution menu that holds the font size choices.
 */
public class FontBar extends LinearLayout {

    public FontBar(Context context) {
        super(context);
    }

    public FontBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
