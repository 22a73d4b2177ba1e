package com.vallenix.android.module.video.play.webrtc.normal.live;

import androidx.annotation.NonNull;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.play.common.chat.msg.MessagePresenter;
import com.vallenix.android.truman.engine.LiveEngine;

/** The live room's chat: the user's messages go to the room through the engine. */
public class LiveMessagePresenter extends MessagePresenter {

    public final LiveEngine liveEngine;

    public LiveMessagePresenter(@NonNull FbActivity activity, @NonNull LiveEngine engine) {
        super(activity, engine);
        this.liveEngine = engine;
    }

    @Override
    public boolean sendMessage(String content) {
        return liveEngine.sendChatMessage(content) >= 0;
    }
}
