package com.vallenix.android.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame drawn as a rounded rectangle whose outline colour can be set; a colour of 0 leaves the
 * outline out.
 */
public class RoundCornerShadowLayout extends FrameLayout {

    private final GradientDrawable background = new GradientDrawable();

    public RoundCornerShadowLayout(Context context) {
        this(context, null);
    }

    public RoundCornerShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setCornerRadius(getResources().getDisplayMetrics().density * 8);
        setBackground(background);
    }

    public void setBorderColor(int borderColor) {
        background.setStroke(borderColor == 0 ? 0 : Math.max(1, Math.round(getResources().getDisplayMetrics().density)), borderColor);
        invalidate();
    }
}
