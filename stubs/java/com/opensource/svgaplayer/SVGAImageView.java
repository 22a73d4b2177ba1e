// Stand-in for the SVGA animation player (a renderer, not rebuilt): the view shows the animation's
// drawable; playing marks it animating until stopAnimation, which reports it finished.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback callback;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setLoops(int loops) {
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * Only sets the flag: unlike the SVGA player, nothing plays, loops or steps frames here, so
     * onStep and onRepeat never fire.
     */
    public void startAnimation() {
        animating = true;
    }

    public void stepToFrame(int frame, boolean andPlay) {
        if (andPlay) {
            startAnimation();
        }
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    public void stopAnimation(boolean clear) {
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
        if (callback != null) {
            callback.onFinished();
        }
    }
}
