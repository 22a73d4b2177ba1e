/*
 * Frame layout that paints a shadow beneath itself and its children, delegating all shadow work to
 * a ShadowHelper created in each constructor. Size changes are forwarded to the helper from
 * onSizeChanged. draw brackets the normal layout drawing between the helper's shadow pass, clip
 * start and canvas restore. Setters pass their values to the helper and return this view for
 * chaining, except the five-argument setShadow, which goes through BlurStyle.
 */
package com.vallenix.android.ui.shadow;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.BlurStyle;
import unnamed.ShadowBuilder;
import unnamed.ShadowHelper;

/**
 * 带阴影的FrameLayout
 **/
public class ShadowFrameLayout extends FrameLayout implements ShadowBuilder {

    public ShadowHelper shadowDelegate;

    public ShadowFrameLayout(@NonNull Context context) {
        super(context);
        initShadow(context, null);
    }

    public ShadowFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initShadow(context, attrs);
    }

    public ShadowFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShadow(context, attrs);
    }

    /**
     * Final because all three constructors call it; on API 23 and above the default layer type is
     * kept.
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
        // Runs after drawShadow, so any clip it applies covers only the children drawn by
        // super.draw, never the shadow already painted.
        shadowDelegate.beginClip(canvas);
        super.draw(canvas);
        shadowDelegate.restoreCanvas(canvas);
    }

    @Override
    public ShadowBuilder setShadowColor(int shadowColor) {
        shadowDelegate.setShadowColor(shadowColor);
        return this;
    }

    @Override
    public ShadowBuilder setShadow(int alpha, int red, int green, int blue, int dx, byte dy, BlurMaskFilter.Blur style) {
        // dy arrives as a byte, so vertical offsets are limited to -128 to 127, and wider values
        // need a cast that wraps around.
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

    public ShadowBuilder setShadow(int alpha, int red, int green, int blue, int dx) {
        return BlurStyle.setShadow(this, alpha, red, green, blue, dx);
    }
}
