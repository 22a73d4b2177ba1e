package com.vallenix.android.module.video.play.common.mark;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The side panel holding the marks and notes of an episode. */
public class MarkListView extends FrameLayout {

    public MarkListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
