package com.vallenix.android.module.video.play.webrtc.green.common.messgae;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The chat panel of the green rooms. */
public class ExploreMessageView extends FrameLayout {

    public ExploreMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
