package com.vallenix.android.business.ke.common.video.stroke;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Draws the teacher's marks over the keynote page. */
public class StrokeView extends View {

    public StrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
