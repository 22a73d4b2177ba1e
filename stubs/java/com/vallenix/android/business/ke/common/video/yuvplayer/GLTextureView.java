// Stand-in for the GL texture view (a renderer host: a TextureView with its own EGL thread that
// calls its Renderer). It keeps the renderer; with no GL context here, nothing is
// drawn and the renderer is never called.
package com.vallenix.android.business.ke.common.video.yuvplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLTextureView extends TextureView {
    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onDrawFrame(GL10 gl);
    }

    private Renderer renderer;

    public GLTextureView(Context context) {
        super(context);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEGLContextClientVersion(int version) {
    }

    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    /** 0: draw when asked (requestRender), 1: draw continuously. */
    public void setRenderMode(int renderMode) {
    }

    public void requestRender() {
    }
}
