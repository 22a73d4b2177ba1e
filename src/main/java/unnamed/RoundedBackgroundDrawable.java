/*
 * Draws a view background from cached paths. Every setter stores its value and calls
 * Renderer.refresh, which rebuilds the fill, shadow and border paths and paints from the current
 * bounds and then invalidates; onBoundsChange does the same. draw only paints what refresh left
 * behind: the shadow first, then the fill over the clip path, then the border on top. setPadding,
 * setBlurRadius and setBlurScale store their value without refreshing, so their values take effect
 * at the next refresh.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A rounded-rectangle background: a solid or gradient fill, an optional solid or dashed border on
 * the chosen sides and a blurred shadow around it. Its bounds take the view's area grown by the
 * shadow's padding on each side; the clip path is the rounded view area itself.
 */
public class RoundedBackgroundDrawable extends Drawable {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Renderer renderer = new Renderer();
    /** Corner radii: left-top, right-top, right-bottom, left-bottom. */
    private final float[] radii = new float[4];
    private int fillColor;
    private int startColor;
    private int endColor;
    private int angle;
    private boolean gradient;
    private int strokeColor;
    private int strokeWidth;
    /** Sides with a border, one bit each: 1 left, 2 top, 4 right, 8 bottom. */
    private byte border = 15;
    /** 0 solid, otherwise dashed. */
    private byte borderType;
    private int shadowRadius;
    private int shadowSpread;
    private int shadowDx;
    private int shadowDy;
    private int shadowColor = Color.TRANSPARENT;
    /** Sides the shadow shows on, one bit each as for the border. */
    private byte shadowShow = 15;
    private BlurMaskFilter.Blur blurStyle = BlurMaskFilter.Blur.NORMAL;
    /**
     * It is -1 by default, so the padding follows the shadow's size; see getPaddingHorizontal.
     */
    private int padding = -1;
    private int blurRadius;
    private int blurScale;
    private int alpha = 255;

    public RoundedBackgroundDrawable(int startColor, int endColor, int angle, int strokeColor, int strokeWidth, float radius) {
        this(Color.TRANSPARENT, strokeColor, strokeWidth, radius);
        // The four-argument constructor leaves gradient false; this call turns it on. The fill
        // color stays transparent and unused until setFillColor switches back to a solid fill.
        setGradientColors(startColor, endColor, angle);
    }

    public RoundedBackgroundDrawable(int fillColor, int strokeColor, int strokeWidth, float radius) {
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        // This already calls refresh. The renderer and radii fields are set by their initializers
        // before this body runs, and the bounds are still empty here, so refresh runs again once
        // real bounds arrive.
        setRadius((int) radius);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        renderer.refresh();
    }

    public void setGradientColors(int startColor, int endColor, int angle) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.angle = angle;
        gradient = true;
        renderer.refresh();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        gradient = false;
        renderer.refresh();
    }

    public void setBorderColor(int strokeColor) {
        this.strokeColor = strokeColor;
        renderer.refresh();
    }

    public void setBorderWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        renderer.refresh();
    }

    public void setBorder(byte border, byte borderType) {
        this.border = border;
        this.borderType = borderType;
        renderer.refresh();
    }

    public void setRadius(int radius) {
        setRadii(radius, radius, radius, radius);
    }

    public void setRadii(int leftTop, int rightTop, int rightBottom, int leftBottom) {
        radii[0] = leftTop;
        radii[1] = rightTop;
        radii[2] = rightBottom;
        radii[3] = leftBottom;
        renderer.refresh();
    }

    public void setShadow(int shadowRadius, int shadowSpreadSize, int shadowDx, int shadowDy, int shadowColor, byte shadowShow, BlurMaskFilter.Blur blurStyle) {
        this.shadowRadius = shadowRadius;
        this.shadowSpread = shadowSpreadSize;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.shadowColor = shadowColor;
        this.shadowShow = shadowShow;
        this.blurStyle = blurStyle;
        renderer.refresh();
    }

    public void setOpacity(int alpha) {
        setAlpha(alpha);
    }

    /** A fixed padding around the view for the shadow; a negative one follows the shadow's size. */
    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getPaddingHorizontal() {
        // Example: shadowRadius 8, spread 4, dx 2 and dy 6 give 14 horizontally and 18 vertically,
        // so bounds 0,0-100,60 leave a content area of 14,18-86,42. Any padding of 0 or more
        // replaces this sum.
        return padding >= 0 ? padding : shadowRadius + shadowSpread + Math.abs(shadowDx);
    }

    public int getPaddingVertical() {
        return padding >= 0 ? padding : shadowRadius + shadowSpread + Math.abs(shadowDy);
    }

    public RoundedBackgroundDrawable setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
        return this;
    }

    public RoundedBackgroundDrawable setBlurScale(int blurScale) {
        this.blurScale = blurScale;
        return this;
    }

    public boolean hasShadow() {
        // When this is false, draw skips the shadow path. With a negative padding, the padding
        // still grows with the radius and spread even when the shadow color is transparent.
        return Color.alpha(shadowColor) != 0 && (shadowRadius > 0 || shadowSpread > 0) && shadowShow != 0;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public Path getClipPath() {
        return renderer.clipPath;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        renderer.refresh();
    }

    @Override
    public void draw(Canvas canvas) {
        if (hasShadow()) {
            canvas.drawPath(renderer.shadowPath, shadowPaint);
        }
        canvas.drawPath(renderer.clipPath, fillPaint);
        // The border path lies half a stroke inside the content edge, so the whole stroke stays
        // within the clip path, drawn over the fill.
        if (strokeWidth > 0 && Color.alpha(strokeColor) != 0 && border != 0) {
            canvas.drawPath(renderer.borderPath, strokePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        renderer.refresh();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the fill paint takes the filter; the shadow and border keep their own colors.
        fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** Builds the paths and paints from the bounds and the settings. */
    public class Renderer {
        final Path clipPath = new Path();
        final Path shadowPath = new Path();
        final Path borderPath = new Path();

        public void refresh() {
            Rect b = getBounds();
            RectF content = new RectF(b.left + getPaddingHorizontal(), b.top + getPaddingVertical(),
                    b.right - getPaddingHorizontal(), b.bottom - getPaddingVertical());
            // addRoundRect takes an x and a y radius per corner, in the order top-left, top-right,
            // bottom-right, bottom-left, so each radius is doubled to give circular corners.
            float[] corners = {radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]};
            clipPath.reset();
            clipPath.addRoundRect(content, corners, Path.Direction.CW);

            if (gradient) {
                // Angle 0 runs from the middle of the left edge to the middle of the right edge,
                // start color to end color. Because y grows downward, dy is added at the start
                // point, so angle 90 runs from bottom to top. The line reaches half the width and
                // height each way from the center.
                double rad = Math.toRadians(angle);
                float dx = (float) Math.cos(rad) * content.width() / 2;
                float dy = (float) Math.sin(rad) * content.height() / 2;
                fillPaint.setShader(new LinearGradient(content.centerX() - dx, content.centerY() + dy,
                        content.centerX() + dx, content.centerY() - dy, startColor, endColor, Shader.TileMode.CLAMP));
                // With a shader set, the paint's alpha still scales the gradient colors' own
                // alpha.
                fillPaint.setAlpha(alpha);
            } else {
                fillPaint.setShader(null);
                fillPaint.setColor(fillColor);
                // The color's own alpha is scaled by the overall alpha: a fill alpha of 128 at an
                // overall alpha of 128 gives 128*128/255, truncated to 64.
                fillPaint.setAlpha(Color.alpha(fillColor) * alpha / 255);
            }

            // The shadow grows by its spread on the sides it shows on and moves by its offset.
            RectF shadow = new RectF(content);
            shadow.left -= (shadowShow & 1) != 0 ? shadowSpread : 0;
            shadow.top -= (shadowShow & 2) != 0 ? shadowSpread : 0;
            shadow.right += (shadowShow & 4) != 0 ? shadowSpread : 0;
            shadow.bottom += (shadowShow & 8) != 0 ? shadowSpread : 0;
            // Continuing the example with spread 4 on every side, 14,18-86,42 grows to 10,14-90,46
            // and then moves to 12,20-92,52. The blur radius 8 then reaches exactly 100 on the
            // right and 60 at the bottom, which is why the padding includes the offset.
            shadow.offset(shadowDx, shadowDy);
            shadowPath.reset();
            shadowPath.addRoundRect(shadow, corners, Path.Direction.CW);
            shadowPaint.setColor(shadowColor);
            shadowPaint.setAlpha(Color.alpha(shadowColor) * alpha / 255);
            // BlurMaskFilter accepts only a positive radius, so a shadow with spread but no radius
            // gets a hard edge and no mask filter.
            shadowPaint.setMaskFilter(shadowRadius > 0 ? new BlurMaskFilter(shadowRadius, blurStyle) : null);

            strokePaint.setColor(strokeColor);
            strokePaint.setAlpha(Color.alpha(strokeColor) * alpha / 255);
            strokePaint.setStrokeWidth(strokeWidth);
            // Dashes and gaps scale with the stroke width: a width of 2 gives 6-pixel dashes and
            // 4-pixel gaps.
            strokePaint.setPathEffect(borderType != 0 ? new DashPathEffect(new float[]{strokeWidth * 3f, strokeWidth * 2f}, 0) : null);
            borderPath.reset();
            float half = strokeWidth / 2f;
            RectF edge = new RectF(content.left + half, content.top + half, content.right - half, content.bottom - half);
            // Only the full mask keeps the rounded corners. Any other mask draws one straight line
            // per chosen side with no corners; for example, 5 draws the left and right sides only.
            if (border == 15) {
                borderPath.addRoundRect(edge, corners, Path.Direction.CW);
            } else {
                if ((border & 1) != 0) {
                    borderPath.moveTo(edge.left, edge.bottom);
                    borderPath.lineTo(edge.left, edge.top);
                }
                if ((border & 2) != 0) {
                    borderPath.moveTo(edge.left, edge.top);
                    borderPath.lineTo(edge.right, edge.top);
                }
                if ((border & 4) != 0) {
                    borderPath.moveTo(edge.right, edge.top);
                    borderPath.lineTo(edge.right, edge.bottom);
                }
                if ((border & 8) != 0) {
                    borderPath.moveTo(edge.right, edge.bottom);
                    borderPath.lineTo(edge.left, edge.bottom);
                }
            }
            invalidateSelf();
        }
    }
}
