/*
 * Keeps one brightness value for the page's window, clamps it to 0..255 and writes it to the
 * window as a 0..1 fraction. A value stored with save is written back whenever the window regains
 * focus.
 */
package com.vallenix.android.module.video.play.common.brightness;

import android.provider.Settings;
import android.view.WindowManager;

import com.vallenix.android.common.activity.FbActivity;

import unnamed.BrightnessGestureView;

/**
 * The page's window brightness on a 0 to 255 scale. It starts at the system brightness, and a value
 * that is saved is applied again when the window regains focus.
 */
public class BrightnessPresenter {

    public final FbActivity activity;
    public final BrightnessGestureView view;
    public int brightness;
    /**
     * -1 means nothing saved yet; onWindowFocusChanged restores only values of 0 or more.
     */
    public int savedBrightness = -1;

    public BrightnessPresenter(FbActivity activity, BrightnessGestureView view) {
        this.activity = activity;
        this.view = view;
        // Falls back to 128 when the system setting cannot be read.
        brightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness, boolean save, boolean show) {
        this.brightness = Math.max(0, Math.min(255, brightness));
        if (save) {
            savedBrightness = this.brightness;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Example: 200 becomes 200 / 255f, about 0.78.
        params.screenBrightness = this.brightness / 255f;
        activity.getWindow().setAttributes(params);
        if (show && view != null) {
            // Shown as a whole percent: 200 * 100 / 255 is 78 by integer division.
            view.showLevel(this.brightness * 100 / 255);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && savedBrightness >= 0) {
            // save is false so restoring does not overwrite the saved value, and show is false so
            // no level appears.
            setBrightness(savedBrightness, false, false);
        }
    }
}
