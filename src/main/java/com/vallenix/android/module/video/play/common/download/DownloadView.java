package com.vallenix.android.module.video.play.common.download;

import android.content.Context;
import android.widget.ImageView;

/** The top bar's download button; its look follows the episode's download state. */
public class DownloadView extends ImageView {

    public static final int STATE_NONE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_DONE = 2;

    public int state;

    public DownloadView(Context context) {
        super(context);
        setState(STATE_NONE);
    }

    public void setState(int state) {
        this.state = state;
        setImageResource(state == STATE_DONE ? android.R.drawable.checkbox_on_background
                : android.R.drawable.stat_sys_download);
        setAlpha(state == STATE_DOWNLOADING ? 0.5f : 1f);
    }

    public int getState() {
        return state;
    }
}
