/*
 * Wraps the live engine's mic and camera controls for the user. Applying for the mic and opening
 * the camera each ask for their permission first, and toast a prompt if it is refused. Leaving the
 * mic looks up the user's own speaker entry in the room info. Muting and closing the camera go
 * straight to the engine.
 */
package com.vallenix.android.module.video.play.webrtc.normal.live;

import android.Manifest;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.play.common.chat.mic.MicBasePresenter;
import com.vallenix.android.module.video.play.common.chat.mic.scramblemic.ScrambleMicHelper;
import com.vallenix.android.module.video.play.webrtc.normal.common.PlayerPresenter;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.engine.LiveEngine;

import unnamed.AccountManager;
import unnamed.PermissionRequest;
import unnamed.ToastHelper;
import unnamed.VideoController;

/** The live room's mic: the user applies for it, leaves it, mutes it and opens the camera. */
public class LiveMicPresenter extends MicBasePresenter {
    public final LiveEngine liveEngine;

    public LiveMicPresenter(FbActivity activity, LiveEngine engine, PlayerPresenter.PlayerCallback playerCallback,
                            VideoController videoController, Episode episode, int viewMode) {
        super(activity, engine, playerCallback, videoController, episode, viewMode);
        this.liveEngine = engine;
    }

    /** The mic permission's answer: with it the application goes to the room, without it the user is told. */
    public static void onMicEnableResult(LiveMicPresenter presenter, boolean enabled) {
        // The engine's applyMic() is called only after permission is granted; on refusal nothing
        // is sent to the room.
        if (enabled) {
            presenter.liveEngine.applyMic();
        } else {
            ToastHelper.show("请开启麦克风权限后申请发言");
        }
    }

    public void setScrambleHelper(ScrambleMicHelper helper) {
        setScrambleMicHelper(helper);
    }

    public void applyMic() {
        // A null answer counts as refused because of Boolean.TRUE.equals. The answer is handed to
        // a new LiveMicListener built on this presenter.
        PermissionRequest.with(activity).permission(Manifest.permission.RECORD_AUDIO)
                .request(granted -> new LiveMicListener(this).setMicEnabled(Boolean.TRUE.equals(granted)));
    }

    /** Leaves the mic the user holds or is queued for. */
    public void exitMic() {
        // The speaker is looked up by the current user's id. Without room info or a matching
        // speaker, mine is null and cancelMic receives 0.
        Speaker mine = getRoomInfo() != null ? getRoomInfo().getSpeakerByUid(AccountManager.getInstance().getUserId()) : null;
        liveEngine.cancelMic(mine != null ? mine.getMicId() : 0);
    }

    public void setMicMuted(boolean muted) {
        if (muted) {
            liveEngine.muteLocalMic();
        } else {
            liveEngine.unMuteLocalMic();
        }
    }

    public void setCameraOpen(boolean open) {
        // Closing the camera needs no permission and goes straight to the engine.
        if (!open) {
            liveEngine.closeVideoCapture(true);
            return;
        }
        PermissionRequest.with(activity).permission(Manifest.permission.CAMERA).request(granted -> {
            // A null or false answer leaves the camera closed and shows the prompt.
            if (Boolean.TRUE.equals(granted)) {
                liveEngine.openVideoCapture(true);
            } else {
                ToastHelper.show("请开启相机权限");
            }
        });
    }
}
