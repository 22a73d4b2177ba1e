/*
 * Constraint layout that draws a shadow behind itself and its children through a ShadowHelper
 * created in every constructor. onSizeChanged keeps the helper's bounds in step with the view.
 * draw runs the helper's shadow pass, starts its clip, lets the layout draw its children, then
 * restores the canvas. Besides the setters shared with the other shadow views, it adds per-corner
 * radii, separate border colour and width, and two short overloads that hand this view to
 * BlurStyle.
 */
package com.vallenix.android.ui.shadow;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.BlurStyle;
import unnamed.ShadowBuilder;
import unnamed.ShadowHelper;

public class ShadowConstraintLayout extends ConstraintLayout implements ShadowBuilder {

    public ShadowHelper shadowDelegate;

    public ShadowConstraintLayout(@NonNull Context context) {
        super(context);
        initShadow(context, null);
    }

    public ShadowConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initShadow(context, attrs);
    }

    public ShadowConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShadow(context, attrs);
    }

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
        // beginClip comes after the shadow pass, so any clip it sets up applies to the children
        // drawn by super.draw and not to the shadow.
        shadowDelegate.beginClip(canvas);
        super.draw(canvas);
        shadowDelegate.restoreCanvas(canvas);
    }

    public ShadowBuilder setShadowParams(int first, int second, int third) {
        shadowDelegate.setShadowParams(first, second, third);
        return this;
    }

    public ShadowBuilder setRadius(int densityRadius) {
        shadowDelegate.setRadius(densityRadius);
        return this;
    }

    /**
     * Corners run clockwise from top left, and the helper receives them in this same order.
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

    /**
     * Unlike the setters above, this returns whatever the helper returns rather than this view, so
     * chaining continues on that object.
     */
    public ShadowBuilder setBorderColor(int borderColor) {
        return shadowDelegate.setBorderColor(borderColor);
    }

    public ShadowBuilder setBorderWidth(int borderWidth) {
        return shadowDelegate.setBorderWidth(borderWidth);
    }

    @Override
    public ShadowBuilder setFillColor(int fillColor) {
        shadowDelegate.setFillColor(fillColor);
        return this;
    }

    /**
     * Narrow form of setBorder: hands this view and the width to BlurStyle.setBorder and returns
     * its result unchanged. A byte holds only -128 to 127, so a width such as 200 must be cast and
     * becomes -56.
     */
    public ShadowBuilder setBorder(byte borderWidth) {
        return BlurStyle.setBorder(this, borderWidth);
    }

    /**
     * Five-argument form without dy and blur style; passes this view with the colour parts and dx
     * to BlurStyle.setShadow and returns what it returns.
     */
    public ShadowBuilder setShadow(int alpha, int red, int green, int blue, int dx) {
        return BlurStyle.setShadow(this, alpha, red, green, blue, dx);
    }

}
