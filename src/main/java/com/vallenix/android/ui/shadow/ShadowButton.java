/*
 * Text view that paints a shadow around itself, with all shadow work done by a ShadowHelper built
 * in each constructor. The framework drives it: onSizeChanged hands every new size to the helper,
 * and draw wraps the normal text drawing between the helper's shadow, clip and restore calls.
 * Setters forward their arguments to the same helper and return this view so calls can be chained.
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
import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ShadowBuilder;
import unnamed.ShadowHelper;

/**
 * 带阴影的Button
 **/
public class ShadowButton extends AppCompatTextView implements ShadowBuilder {

    /**
     * Set by initShadow during construction, so it is non-null by the time onSizeChanged, draw or
     * any setter runs.
     */
    public ShadowHelper shadowDelegate;

    public ShadowButton(@NonNull Context context) {
        super(context);
        initShadow(context, null);
    }

    public ShadowButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initShadow(context, attrs);
    }

    public ShadowButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShadow(context, attrs);
    }

    /**
     * Final because every constructor calls it, and an override would run before a subclass had
     * set up its own fields.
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
        // Layout calls this with the new size before the view is drawn at that size, which keeps
        // the helper's bounds current for draw.
        shadowDelegate.setBounds(w, h, oldw, oldh);
    }

    @Override
    public void draw(Canvas canvas) {
        shadowDelegate.drawShadow(canvas);
        // Order matters: the shadow is painted before beginClip, so any clip set up there limits
        // only what super.draw paints, and restoreCanvas runs last to close that step.
        shadowDelegate.beginClip(canvas);
        super.draw(canvas);
        shadowDelegate.restoreCanvas(canvas);
    }

    public ShadowBuilder setRadius(int densityRadius) {
        shadowDelegate.setRadius(densityRadius);
        return this;
    }

    public ShadowBuilder setShadowParams(int first, int second, int third) {
        shadowDelegate.setShadowParams(first, second, third);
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

    public ShadowBuilder setShadowPadding(int padding) {
        shadowDelegate.setPadding(padding);
        return this;
    }
}
