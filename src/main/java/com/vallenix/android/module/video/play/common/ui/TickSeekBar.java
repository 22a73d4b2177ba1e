/*
 * Adds nothing to the AppCompat seek bar; it has only the two-argument constructor that layout
 * inflation uses.
 */
package com.vallenix.android.module.video.play.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/** The replay progress bar. */
public class TickSeekBar extends AppCompatSeekBar {

    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
