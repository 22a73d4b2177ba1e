/*
 * A RecyclerView subclass that only passes its context and XML attributes to the base constructor.
 */
package com.vallenix.android.module.video.play.webrtc.green.common.messgae;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The message list of the green rooms. */
public class ShadowRecyclerView extends RecyclerView {

    public ShadowRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
