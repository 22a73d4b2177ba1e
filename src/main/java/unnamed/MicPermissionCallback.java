package unnamed;

import com.vallenix.android.module.video.play.common.chat.mic.MicEngineCallback;
import com.vallenix.android.truman.engine.LiveEngine;

/**
 * The answer to the mic and camera request made when the user is let onto the mic. A mic that was
 * granted only now is restarted so the engine captures from it; a refusal is told to the user.
 */
public final class MicPermissionCallback implements ValueCallback2<Boolean> {
    public final MicEngineCallback callback;
    public final boolean hadAudioPermission;

    public MicPermissionCallback(MicEngineCallback callback, boolean hadAudioPermission) {
        this.callback = callback;
        this.hadAudioPermission = hadAudioPermission;
    }

    @Override
    public void accept(Boolean granted) {
        if (!Boolean.TRUE.equals(granted)) {
            ToastHelper.show("请开启麦克风和相机权限后发言");
            return;
        }
        if (!hadAudioPermission && callback.basePresenter.engine instanceof LiveEngine) {
            LiveEngine engine = (LiveEngine) callback.basePresenter.engine;
            engine.muteLocalMic();
            engine.unMuteLocalMic();
        }
    }
}
