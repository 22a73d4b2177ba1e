/*
 * Mic presenter used during replay. It passes every constructor argument unchanged to
 * MicBasePresenter. It overrides startMicTimer with an empty body, so a timer request made on this
 * presenter does nothing and the seconds argument is ignored.
 */
package com.vallenix.android.module.video.play.webrtc.normal.replay;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.play.common.chat.mic.MicBasePresenter;
import com.vallenix.android.module.video.play.webrtc.normal.common.PlayerPresenter;
import com.vallenix.android.truman.engine.BaseEngine;

import unnamed.VideoController;

class ReplayMicPresenter extends MicBasePresenter {

    public ReplayMicPresenter(FbActivity activity, BaseEngine engine, PlayerPresenter.PlayerCallback volumePresenter, VideoController permissionPresenter, Episode episode, int viewMode) {
        super(activity, engine, volumePresenter, permissionPresenter, episode, viewMode);
    }

    @Override
    public void startMicTimer(int seconds) {
        // 回放中不处理
    }
}
