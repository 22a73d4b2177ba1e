/*
 * Checks ReplayPlayerView's current-speaker strip and its play control in isolation. The view is
 * built inside a FrameLayout that is set as a bare FbActivity's content, and it is given a
 * ReplayMicPresenter on a ReplayEngine. The test then calls it directly with a mic mode, the
 * video-mic flag and a speaker, and reads the strip through the view's binding.
 */
package com.vallenix.android.module.video.play.webrtc.normal.replay;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.engine.CallbackHandler;
import com.vallenix.android.truman.engine.ReplayEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.JsonUtils;

/** The replay room's player view: the current speaker's label and the play control. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.vallenix.android.truman.engine")
public class ReplayPlayerViewTest {

    @Test
    public void theSpeakerLabelFollowsTheMicMode() {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        ReplayEngine engine = new ReplayEngine(activity);
        engine.setCallback(new CallbackHandler());
        Episode episode = JsonUtils.fromJson("{\"id\":3001}", Episode.class);
        ReplayPlayerView view = new ReplayPlayerView(activity, parent);
        // The view itself is passed to its own mic presenter, alongside a no-op lambda, the
        // episode with id 3001, and 11.
        view.setMicPresenter(new ReplayMicPresenter(activity, engine, () -> { }, view, episode, 11));
        Speaker speaker = new Speaker(5, 2, "小王", null, 0, 1, 1, 1, 1, 0);

        // In queue mode the speaker is numbered from their mic (mic 0 is "1.").
        view.showCurrentSpeaker(1, false, speaker);
        assertEquals(View.VISIBLE, view.binding.micCurrSpeakerContainer.getVisibility());
        assertEquals("1. 小王 发言中...", view.binding.playerMicCurrSpeakerName.getText().toString());
        // With voice and video open the camera icon shows instead of the mic level.
        view.showCurrentSpeaker(0, true, speaker);
        // With mode 0 the name shows alone, without the number or the suffix that mode 1 adds.
        assertEquals("小王", view.binding.playerMicCurrSpeakerName.getText().toString());
        assertEquals(View.VISIBLE, view.binding.playerMicCurrSpeakerCameraStatus.getVisibility());
        assertEquals(View.GONE, view.binding.playerMicCurrSpeakerMicStatus.getVisibility());
        // Mode 2 hides the whole strip, even though video is open.
        view.showCurrentSpeaker(2, true, speaker);
        assertEquals(View.GONE, view.binding.micCurrSpeakerContainer.getVisibility());

        view.setPlaying(true);
        // setPlaying(true) is checked only through the control's content description.
        assertEquals("暂停", view.binding.controlView.getContentDescription().toString());
    }
}
