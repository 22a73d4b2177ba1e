/*
 * Wraps a GL texture view around a YUVRenderer: initRenderer must run once before renderFrame,
 * since renderer stays null until then, and each renderFrame hands the frame to the renderer and
 * requests a redraw.
 */
package com.vallenix.android.business.ke.common.video.yuvplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.android.truman.common.data.YUVData;

public class YUVGLTextureView extends GLTextureView {

    public YUVRenderer renderer;

    public YUVGLTextureView(Context context) {
        this(context, null);
    }

    public YUVGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void initRenderer(int scaleMode, boolean replaceGreen) {
        setEGLContextClientVersion(3);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // Non-opaque so the transparent clear colour used by YUVRenderer lets whatever lies
        // beneath show through.
        setOpaque(false);
        renderer = new YUVRenderer(getContext(), scaleMode, replaceGreen);
        setRenderer(renderer);
        setRenderMode(0);
    }

    /**
     * 渲染YUV数据及其相关信息
     */
    public void renderFrame(YUVData data) {

        renderer.setFrame(data);
        requestRender();
    }
}
