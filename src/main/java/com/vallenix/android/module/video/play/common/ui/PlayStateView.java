/*
 * Swaps the icon and the spoken description between the play and pause actions, starting in the
 * paused look.
 */
package com.vallenix.android.module.video.play.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.vallenix.android.module.video.R;

/** The player's play/pause control: while playing it offers pause, while paused it offers play. */
public class PlayStateView extends AppCompatImageView {

    public PlayStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        showPaused();
    }

    /**
     * While playing, the button shows the pause action, in its icon and its accessibility
     * description alike.
     */
    public void showPlaying() {
        setImageResource(R.drawable.video_pause);
        setContentDescription("暂停");
    }

    public void showPaused() {
        setImageResource(R.drawable.video_play);
        setContentDescription("播放");
    }
}
