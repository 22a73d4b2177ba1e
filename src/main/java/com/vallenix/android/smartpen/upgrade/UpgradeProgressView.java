package com.vallenix.android.smartpen.upgrade;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The upgrade's progress bar, set by the fraction done (0 to 1).
 */
public class UpgradeProgressView extends ProgressBar {
    public UpgradeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setProgress(float fraction) {
        setProgress(Math.round(fraction * 100));
    }
}
