package unnamed;

import android.graphics.BlurMaskFilter;

/**
 * The shadow settings that a shadowed view and its ShadowHelper both take; each returns the
 * builder so that settings chain.
 */
public interface ShadowBuilder {
    ShadowBuilder setShadowColor(int shadowColor);

    ShadowBuilder setShadow(int shadowRadius, int shadowSpreadSize, int shadowDx, int shadowDy, int shadowColor, byte shadowShow, BlurMaskFilter.Blur blurStyle);

    ShadowBuilder setOpacity(int alpha);

    ShadowBuilder setBorder(byte border, byte borderType);

    ShadowBuilder setFillColor(int fillColor);
}
