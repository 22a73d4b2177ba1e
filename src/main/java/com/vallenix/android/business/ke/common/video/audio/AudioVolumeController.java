package com.vallenix.android.business.ke.common.video.audio;

import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.LiveEngine;

import unnamed.AccountManager;

/**
 * Shows the current speaker's loudness on an AudioVolumeView: while the view is attached it reads
 * the engine's speech level (the user's own input level, else the speaker's output level) every
 * 300 ms and sets it as the view's image level (0 to BaseEngine.SPEECH_LEVEL_MAX).
 */
public class AudioVolumeController {
    public static final long INTERVAL_MS = 300;

    public final AudioVolumeView view;
    public final BaseEngine engine;
    public Speaker speaker;
    public final Runnable poll = this::poll;

    public AudioVolumeController(AudioVolumeView view, BaseEngine engine) {
        this.view = view;
        this.engine = engine;
    }

    public void setSpeaker(Speaker speaker) {
        this.speaker = speaker;
        view.removeCallbacks(poll);
        poll();
    }

    public void poll() {
        if (speaker == null || engine == null || engine.isRelease()) {
            view.setImageLevel(0);
            return;
        }
        int level = AccountManager.isCurrentUser(speaker.getId()) && engine instanceof LiveEngine
                ? ((LiveEngine) engine).getSpeechInputLevel()
                : engine.getSpeechOutputLevel(speaker.getMicId());
        view.setImageLevel(Math.max(0, Math.min(level, BaseEngine.SPEECH_LEVEL_MAX)));
        view.postDelayed(poll, INTERVAL_MS);
    }
}
