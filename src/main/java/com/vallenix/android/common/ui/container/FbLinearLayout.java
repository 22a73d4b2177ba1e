/*
 * Chains its constructors to one that calls init, which calls initView, so content is built once
 * per instance through either hook. DividerRender draws a coloured band between the children. Its
 * intrinsic width and height are both the given size, so the same band fits vertical and
 * horizontal layouts.
 */
package com.vallenix.android.common.ui.container;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * A LinearLayout that builds its content once, in init (which calls initView), from its
 * constructors.
 */
public class FbLinearLayout extends LinearLayout {

    public FbLinearLayout(Context context) {
        this(context, null);
    }

    public FbLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FbLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before a subclass's field initializers, so an override of init or initView sees
        // those fields unset.
        init(context, LayoutInflater.from(context), attrs);
    }

    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        initView(context, inflater, attrs);
    }

    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
    }

    /** Puts the render's space between the children. */
    public void setSpaceRender(DividerRender render) {
        setDividerDrawable(render);
        // MIDDLE only: no band is drawn before the first child or after the last.
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    /** A band of one colour, size pixels high (or wide in a horizontal layout), between children. */
    public static class DividerRender extends Drawable {
        private final Paint paint;
        private final int size;

        public DividerRender(Paint paint, int color, int size) {
            this.paint = paint;
            this.size = size;
            // The paint is used as given and recoloured here, so renders that share one paint all
            // draw the last colour set.
            paint.setColor(color);
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRect(getBounds(), paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent, since setAlpha and the colour filter can let what lies
            // behind show through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
