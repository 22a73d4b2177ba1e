/*
 * Builds a vertical column of tappable text rows, one per speed, rebuilt from scratch on each
 * bind.
 */
package com.vallenix.android.module.video.play.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.Callback2;
import unnamed.DensityUtils;

/** The panel listing the playback speeds. */
public class SpeedSwitchView extends LinearLayout {

    public SpeedSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Lists the speeds, the current one highlighted; a pick goes to the callback. */
    public void bindData(float[] speeds, float current, Callback2<Float> callback) {
        // Clears the previous rows so rebinding does not append duplicates.
        removeAllViews();
        for (float speed : speeds) {
            TextView item = new TextView(getContext());
            // Float concatenation gives labels such as 1.0X and 1.5X.
            item.setText(speed + "X");
            item.setGravity(Gravity.CENTER);
            int padding = DensityUtils.dp2px(12);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            // Exact float equality picks the highlight, so current must be one of the listed
            // values to show as selected.
            item.setTextColor(speed == current ? 0xFF3C7CFC : Color.WHITE);
            item.setOnClickListener(v -> callback.accept(speed));
            addView(item);
        }
    }
}
