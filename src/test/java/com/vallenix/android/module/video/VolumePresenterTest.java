package com.vallenix.android.module.video;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.play.common.volume.VolumePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The player's volume follows the music stream: read at start, on system changes and set from a gesture. */
@RunWith(RobolectricTestRunner.class)
public class VolumePresenterTest {

    @Test
    public void followsTheMusicStreamAndSetsItFromAGesture() {
        ActivityController<FbActivity> controller = Robolectric.buildActivity(FbActivity.class).setup();
        FbActivity activity = controller.get();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        List<Integer> shown = new ArrayList<>();

        VolumePresenter presenter = new VolumePresenter(activity, (min, max, current) -> shown.add(current));
        assertEquals(4, presenter.getCurrentVolume());
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());

        // A change made elsewhere reaches the callback through the system's broadcast.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        activity.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        ShadowLooper.idleMainLooper();
        assertEquals(7, presenter.getCurrentVolume());
        assertEquals(Integer.valueOf(7), shown.get(shown.size() - 1));

        // A gesture sets the stream itself, never below its minimum.
        presenter.setVolume(2, 0);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(presenter.getMinVolume(), presenter.setVolume(-3, 0));

        // After the screen closes, broadcasts no longer reach the presenter.
        controller.pause().stop().destroy();
        int before = shown.size();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        activity.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        ShadowLooper.idleMainLooper();
        assertEquals(before, shown.size());
    }
}
