/*
 * Static helpers that pass the caller's values on to a ShadowBuilder with fixed extra arguments
 * and return whatever the builder's own call returns.
 */
package unnamed;

import android.graphics.BlurMaskFilter;

public final class BlurStyle {

    /**
     * 设置阴影样式
     *
     * @param style 阴影的style
     */
    public static ShadowBuilder setBorder(ShadowBuilder builder, byte style) {
        // The second style byte is always zero here.
        return builder.setBorder(style,(byte)0);
    }

    /**
     * 添加模糊阴影
     **/
    public static ShadowBuilder setShadow(ShadowBuilder builder,
            int radius, int adX, int adY, int color, int alpha) {
        // Appends a fixed byte of 15 and the NORMAL blur after the caller's values.
        return builder.setShadow(
                radius, adX, adY, color, alpha, (byte) 15, BlurMaskFilter.Blur.NORMAL
        );
    }
}
