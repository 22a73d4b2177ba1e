/*
 * Player view for replay that adds one switch to BasePlayerView: setPlaying shows the control
 * view's playing state for true and its paused state for false.
 */
package com.vallenix.android.module.video.play.webrtc.normal.replay;

import android.view.ViewGroup;

import com.vallenix.android.module.video.play.webrtc.normal.common.BasePlayerView;

import androidx.lifecycle.LifecycleOwner;

class ReplayPlayerView extends BasePlayerView {

    public ReplayPlayerView(LifecycleOwner context, ViewGroup container) {
        super(context, container);
    }

    public void setPlaying(boolean playing) {
        if (playing) {
            binding.controlView.showPlaying();
        } else {
            binding.controlView.showPaused();
        }
    }
}
