package com.vallenix.android.business.moment.auido;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container of the article audio's floating bar; FloatingAudioViewManager fills it and shows
 * it while an article's audio plays.
 */
public class FloatingAudioView extends FrameLayout {

    public FloatingAudioView(Context context) {
        super(context);
    }

    public FloatingAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float speed = 1f;

    /** The playback speed the bar tells (1 is normal). */
    public void setSpeed(float speed) {
        this.speed = speed;
        setContentDescription(speed + "x");
    }

    public float getSpeed() {
        return speed;
    }
}
