/*
 * Adapts MicEnableCallback to the live presenter by passing each setMicEnabled result, together
 * with the held presenter, to the static LiveMicPresenter.onMicEnableResult.
 */
package com.vallenix.android.module.video.play.webrtc.normal.live;

import unnamed.MicEnableCallback;

public final class LiveMicListener implements MicEnableCallback {

    public final LiveMicPresenter presenter;

    public LiveMicListener(LiveMicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void setMicEnabled(boolean enabled) {
        LiveMicPresenter.onMicEnableResult(presenter, enabled);
    }
}
