package com.vallenix.android.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button drawn on a rounded rectangle: its fill colour, border colour and corner radius
 * (pixels) can be set; a colour of 0 leaves the fill or border out.
 */
public class RoundCornerButton extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();
    private int fillColor;
    private int borderColor;
    private int cornerRadius;

    public RoundCornerButton(Context context) {
        this(context, null);
    }

    public RoundCornerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(background);
        updateBackground();
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        updateBackground();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        updateBackground();
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        updateBackground();
    }

    /** Shows the drawable (0: none) before the text. */
    public void setIcon(int iconId) {
        setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
    }

    private void updateBackground() {
        background.setColor(fillColor);
        background.setStroke(borderColor == 0 ? 0 : Math.max(1, Math.round(getResources().getDisplayMetrics().density)), borderColor);
        background.setCornerRadius(cornerRadius);
        invalidate();
    }
}
