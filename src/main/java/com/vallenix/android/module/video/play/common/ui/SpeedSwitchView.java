package com.vallenix.android.module.video.play.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The panel listing the playback speeds. */
public class SpeedSwitchView extends LinearLayout {

    public SpeedSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
