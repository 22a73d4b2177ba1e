/*
 * Linear layout that draws a shadow under itself and its children, with a ShadowHelper made in
 * each constructor doing the shadow work. onSizeChanged keeps that helper sized with the view.
 * draw places the layout's own drawing between the helper's shadow pass, clip start and canvas
 * restore. Setters forward to the helper and return this view; the class adds corner radius
 * setters and a one-argument setBorder that defers to BlurStyle.
 */
package com.vallenix.android.ui.shadow;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.BlurStyle;
import unnamed.ShadowBuilder;
import unnamed.ShadowHelper;

public class ShadowLinearLayout extends LinearLayout implements ShadowBuilder {

    public ShadowHelper shadowDelegate;

    public ShadowLinearLayout(@NonNull Context context) {
        super(context);
        initShadow(context, null);
    }

    public ShadowLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initShadow(context, attrs);
    }

    public ShadowLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShadow(context, attrs);
    }

    /**
     * Final because each constructor calls it before any subclass constructor body has run.
     */
    public final void initShadow(Context context, @Nullable AttributeSet attrs) {
        // API 23 以下关闭硬件加速
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        shadowDelegate = new ShadowHelper(this, context, attrs);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        shadowDelegate.setBounds(w, h, oldw, oldh);
    }

    @Override
    public void draw(Canvas canvas) {
        shadowDelegate.drawShadow(canvas);
        // Called after drawShadow, so any clip it starts applies only to what super.draw paints,
        // leaving the shadow already drawn untouched.
        shadowDelegate.beginClip(canvas);
        super.draw(canvas);
        shadowDelegate.restoreCanvas(canvas);
    }

    public ShadowBuilder setRadius(int densityRadius) {
        shadowDelegate.setRadius(densityRadius);
        return this;
    }

    /**
     * Corner values go clockwise from top left, in the same order the helper receives them.
     */
    public ShadowBuilder setRadii(int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        shadowDelegate.setRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
        return this;
    }

    @Override
    public ShadowBuilder setShadowColor(int shadowColor) {
        shadowDelegate.setShadowColor(shadowColor);
        return this;
    }

    @Override
    public ShadowBuilder setShadow(int alpha, int red, int green, int blue, int dx, byte dy, BlurMaskFilter.Blur style) {
        shadowDelegate.setShadow(alpha, red, green, blue, dx, dy, style);
        return this;
    }

    @Override
    public ShadowBuilder setOpacity(int alpha) {
        shadowDelegate.setOpacity(alpha);
        return this;
    }

    @Override
    public ShadowBuilder setBorder(byte borderWidth, byte borderColor) {
        shadowDelegate.setBorder(borderWidth, borderColor);
        return this;
    }

    @Override
    public ShadowBuilder setFillColor(int fillColor) {
        shadowDelegate.setFillColor(fillColor);
        return this;
    }

    /**
     * Hands this view and the width to BlurStyle.setBorder and returns its result; as a byte, the
     * width ranges from -128 to 127.
     */
    public ShadowBuilder setBorder(byte borderWidth) {
        return BlurStyle.setBorder(this, borderWidth);
    }

}
