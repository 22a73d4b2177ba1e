/*
 * Image view that paints a shadow around its image through a ShadowHelper made in each
 * constructor. onSizeChanged gives the helper the new size, and draw runs the helper's shadow
 * pass, begins its clip, draws the image, then restores the canvas. Each setter forwards to the
 * helper and returns this view for chaining.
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
import androidx.appcompat.widget.AppCompatImageView;

import unnamed.ShadowBuilder;
import unnamed.ShadowHelper;

/**
 * 带阴影的ImageView
 **/
public class ShadowImageView extends AppCompatImageView implements ShadowBuilder {

    /**
     * Public and assigned only in initShadow, which every constructor calls, so it is set before
     * any draw or setter.
     */
    public ShadowHelper shadowDelegate;

    public ShadowImageView(@NonNull Context context) {
        super(context);
        initShadow(context, null);
    }

    public ShadowImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initShadow(context, attrs);

    }

    public ShadowImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        shadowDelegate.beginClip(canvas);
        // super.draw sits between beginClip and restoreCanvas, so the image and background are
        // drawn under any clip the helper sets, while the shadow, painted first, is not.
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
        shadowDelegate.setShadow(alpha, red, green, blue, dx, dy, style);
        return this;
    }

    @Override
    public ShadowBuilder setOpacity(int alpha) {
        shadowDelegate.setOpacity(alpha);
        return this;
    }

    /**
     * Both arguments are bytes, each limited to -128 to 127; passing 200 needs a cast and yields
     * -56.
     */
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
}
