/*
 * Builds a RoundedBackgroundDrawable from the ShadowLayout attributes when constructed and exposes
 * chained setters that change it, most of them posting an invalidate on the view. A host view
 * calling setBounds on size changes keeps the drawable extended past its edges by the shadow
 * padding. Drawing is wrapped in beginClip and restoreCanvas, which share saveCount and must be
 * paired. Because the shadow reaches beyond the view, the parent's child and padding clipping is
 * switched off on attach and after setShadow whenever a shadow is present.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.app.ui.R;

/**
 * Used by a view to draw its shadow and rounded background.
 */

public class ShadowHelper implements ShadowBuilder {
    /**
     * The host view: its size sets the drawable bounds and clip layer, and its parent's clipping
     * is switched off.
     */
    public final View view;
    /**
     * Created on both branches of loadAttributes, so it is non-null once the constructor returns;
     * every setter delegates to it.
     */
    public RoundedBackgroundDrawable shadow;
    /**
     * Canvas save level from the latest beginClip, which restoreCanvas returns to; 0 until
     * beginClip runs.
     */
    public int saveCount = 0;

    public ShadowHelper(View view, Context context, AttributeSet attrs) {
        this.view = view;
        // Attributes load first so the drawable exists before the listener or any setter reads it.
        loadAttributes(context, attrs);
        // A background already set is kept; only a missing one is replaced with transparent.
        if (view.getBackground() == null) {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        // Disables clipping on the parent once the view is attached.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onViewAttached(ShadowHelper.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });

    }

    @Override
    public ShadowBuilder setShadowColor(int shadowColor) {
        shadow.setShadowColor(shadowColor);
        view.postInvalidate();
        return this;
    }

    public ShadowBuilder setShadowParams(int startColor, int endColor, int angle) {
        shadow.setGradientColors(startColor, endColor, angle);
        view.postInvalidate();
        return this;
    }

    @Override
    public ShadowBuilder setFillColor(int fillColor) {
        shadow.setFillColor(fillColor);
        view.postInvalidate();
        return this;
    }

    public ShadowBuilder setBorderColor(int borderColor) {
        shadow.setBorderColor(borderColor);
        view.postInvalidate();
        return this;
    }

    public ShadowBuilder setBorderWidth(int borderWidth) {
        shadow.setBorderWidth(borderWidth);
        view.postInvalidate();
        return this;
    }

    @Override
    public ShadowBuilder setBorder(byte border, byte borderType) {
        shadow.setBorder(border, borderType);
        return this;
    }

    public ShadowBuilder setRadius(int radius) {
        shadow.setRadius(radius);
        view.postInvalidate();
        return this;
    }

    public ShadowBuilder setRadii(int leftTop, int rightTop, int rightBottom, int leftBottom) {
        shadow.setRadii(leftTop, rightTop, rightBottom, leftBottom);
        view.postInvalidate();
        return this;
    }

    @Override
    public ShadowBuilder setShadow(int shadowRadius, int shadowSpreadSize, int shadowDx, int shadowDy, int shadowColor, byte shadowShow, BlurMaskFilter.Blur blurStyle) {
        shadow.setShadow(shadowRadius, shadowSpreadSize, shadowDx, shadowDy, shadowColor, shadowShow, blurStyle);
        disableParentClipping();
        int paddingHorizontal = shadow.getPaddingHorizontal();
        int paddingVertical = shadow.getPaddingVertical();
        shadow.setBounds(
                -paddingHorizontal,
                -paddingVertical,
                view.getWidth() + paddingHorizontal,
                view.getHeight() + paddingVertical
        );
        view.postInvalidate();
        return this;
    }

    @Override
    public ShadowBuilder setOpacity(int alpha) {
        shadow.setOpacity(alpha);
        view.postInvalidate();
        return this;
    }

    public ShadowBuilder setPadding(int padding) {
        shadow.setPadding(padding);
        view.postInvalidate();
        return this;
    }

    /**
     * Applies the same outset as setShadow to the given width and height, then refreshes the
     * renderer; the old size is not read.
     */
    public void setBounds(int width, int height, int oldWidth, int oldHeight) {
        int paddingHorizontal = shadow.getPaddingHorizontal();
        int paddingVertical = shadow.getPaddingVertical();
        shadow.setBounds(
                -paddingHorizontal,
                -paddingVertical,
                width + paddingHorizontal,
                height + paddingVertical
        );
        shadow.getRenderer().refresh();
    }

    /**
     * Opens a layer over the view and clips to the drawable's path, so later drawing stays inside
     * it until restoreCanvas on the same canvas.
     */
    public void beginClip(Canvas canvas) {
        saveCount = canvas.saveLayer(0, 0, view.getWidth(), view.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.clipPath(shadow.getClipPath());
    }

    public void drawShadow(Canvas canvas) {
        shadow.draw(canvas);
    }

    public void restoreCanvas(Canvas canvas) {
        canvas.restoreToCount(saveCount);
    }

    /**
     * Called from the attach listener, when the view has a parent to change.
     */
    public static void onViewAttached(ShadowHelper shadowHelper) {
        shadowHelper.disableParentClipping();
    }

    /**
     * Does nothing without a shadow or with a parent that is not a ViewGroup; clipping is not
     * turned back on later.
     */
    public final void disableParentClipping() {
        if (view.getParent() instanceof ViewGroup && shadow.hasShadow()) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.setClipChildren(false);
            parent.setClipToPadding(false);
        }
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        //RoundedBackgroundDrawable
        int radius = ty.getDimensionPixelSize(R.styleable.ShadowLayout_radius, 0);
        // Each corner falls back to the single radius when its own attribute is absent.
        int radiusLeftTop = ty.getDimensionPixelSize(R.styleable.ShadowLayout_radiusLeftTop, radius);
        int radiusRightTop = ty.getDimensionPixelSize(R.styleable.ShadowLayout_radiusRightTop, radius);
        int radiusRightBottom = ty.getDimensionPixelSize(R.styleable.ShadowLayout_radiusRightBottom, radius);
        int radiusLeftBottom = ty.getDimensionPixelSize(R.styleable.ShadowLayout_radiusLeftBottom, radius);
        int stroke = ty.getColor(R.styleable.ShadowLayout_borderColor, Color.TRANSPARENT);
        int strokeWidth = ty.getDimensionPixelSize(R.styleable.ShadowLayout_borderWidth, 0);
        byte border = (byte) ty.getInteger(R.styleable.ShadowLayout_border, 15);
        byte borderDashed = (byte) ty.getInteger(R.styleable.ShadowLayout_borderType, 0);
        // Either gradient color being set selects the gradient drawable; the missing one becomes
        // transparent.
        if (ty.hasValue(R.styleable.ShadowLayout_startColor) || ty.hasValue(R.styleable.ShadowLayout_endColor)) {
            int startColor = ty.getColor(R.styleable.ShadowLayout_startColor, Color.TRANSPARENT);
            int endColor = ty.getColor(R.styleable.ShadowLayout_endColor, Color.TRANSPARENT);
            int angle = ty.getInteger(R.styleable.ShadowLayout_angle, 0);
            shadow = new RoundedBackgroundDrawable(startColor, endColor, angle, stroke, strokeWidth, radius);
        } else {
            int fillColor = ty.getColor(R.styleable.ShadowLayout_bgColor, Color.TRANSPARENT);
            shadow = new RoundedBackgroundDrawable(fillColor, stroke, strokeWidth, radius);
        }
        // Applied after construction, so the per-corner radii override the single radius passed
        // in.
        shadow.setBorder(border, borderDashed);
        shadow.setRadii(radiusLeftTop, radiusRightTop, radiusRightBottom, radiusLeftBottom);

        //shadow
        int shadowRadius = ty.getDimensionPixelSize(R.styleable.ShadowLayout_shadowBlurRadius, 0);
        int shadowSpreadRadius = ty.getDimensionPixelSize(R.styleable.ShadowLayout_shadowSpreadRadius, 0);
        int shadowColor = ty.getColor(R.styleable.ShadowLayout_shadowColor, Color.TRANSPARENT);
        int dx = ty.getDimensionPixelSize(R.styleable.ShadowLayout_shadowDx, 0);
        int dy = ty.getDimensionPixelSize(R.styleable.ShadowLayout_shadowDy, 0);
        byte shadowSide = (byte) ty.getInteger(R.styleable.ShadowLayout_shadowShow, 15);
        int shadowType = ty.getInt(R.styleable.ShadowLayout_shadowType, 0);

        BlurMaskFilter.Blur blur;
        // default sits above case 0 and falls into it, so any unlisted value such as 7 yields
        // NORMAL.
        switch (shadowType) {
            default:
            case 0:
                blur = BlurMaskFilter.Blur.NORMAL;
                break;
            case 1:
                blur = BlurMaskFilter.Blur.SOLID;
                break;
            case 2:
                blur = BlurMaskFilter.Blur.OUTER;
                break;
            case 3:
                blur = BlurMaskFilter.Blur.INNER;
                break;
        }

        shadow.setShadow(shadowRadius, shadowSpreadRadius, dx, dy, shadowColor, shadowSide, blur);

        //blur
        int clipReverseBlurRadius = ty.getDimensionPixelSize(R.styleable.ShadowLayout_blurRadius, 15);
        int clipReverseBlurScale = ty.getInteger(R.styleable.ShadowLayout_blurScale, 4);
        shadow.setBlurRadius(clipReverseBlurRadius).setBlurScale(clipReverseBlurScale);
        // Recycled only after every read; the TypedArray must not be used past this point.
        ty.recycle();
    }

}
