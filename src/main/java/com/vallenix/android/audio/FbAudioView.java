/*
 * Shows a play/pause text button next to an mm:ss length and plays one URL through a MediaPlayer
 * made on the first play. That first play prepares the player asynchronously and starts it once it
 * is ready; later plays resume the same player. A new URL, release() and, by default, detaching
 * from the window free the player. Each change of play state updates the button label and tells
 * the listener.
 */
package com.vallenix.android.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.function.Consumer;

/**
 * A one-line audio player: a play/pause button and the audio's length. It plays its URL through the
 * platform's MediaPlayer, prepared on the first play; a disabled view doesn't play.
 */
public class FbAudioView extends LinearLayout {
    private final TextView playButton;
    private final TextView durationView;
    private MediaPlayer player;
    private String url;
    /**
     * True by default, so a view taken off the window stops and frees its player.
     */
    private boolean releaseOnDetach = true;
    /**
     * True between prepareAsync and the prepared callback; play() doesn't call start() on a player
     * that isn't ready.
     */
    private boolean preparing;
    private Consumer<Boolean> playStateListener;

    public FbAudioView(Context context) {
        this(context, null);
    }

    public FbAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playButton = new TextView(context);
        playButton.setText("播放");
        playButton.setTextColor(0xFF3C7CFC);
        playButton.setPadding(0, 12, 24, 12);
        playButton.setOnClickListener(v -> {
            // isPlaying() is false while preparing, so a tap during preparation goes to play()
            // again. That call only reports playing once more.
            if (isPlaying()) {
                pause();
            } else {
                play();
            }
        });
        addView(playButton);
        durationView = new TextView(context);
        durationView.setTextColor(0xFF8A9095);
        addView(durationView);
    }

    /** The audio to play and its length in seconds; an empty URL only shows the length. */
    public void setAudio(String url, long durationSeconds) {
        // The same URL keeps the player, so playback resumes where it was paused.
        if (!TextUtils.equals(this.url, url)) {
            if (player != null) {
                // release() also reports stopped, so the button goes back to its play label.
                release();
            }
            this.url = url;
        }
        // For example, 125 seconds shows as "02:05"; 100 minutes or more shows three minute
        // digits.
        durationView.setText(String.format("%02d:%02d", durationSeconds / 60, durationSeconds % 60));
    }

    public void setReleaseOnDetach(boolean releaseOnDetach) {
        this.releaseOnDetach = releaseOnDetach;
    }

    /** Told true when the audio starts and false when it stops. */
    public void setOnPlayStateChangedListener(Consumer<Boolean> listener) {
        this.playStateListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        playButton.setEnabled(enabled);
        playButton.setAlpha(enabled ? 1f : 0.4f);
    }

    public void play() {
        // A disabled view or an empty URL returns without changing the label or calling the
        // listener.
        if (!isEnabled() || TextUtils.isEmpty(url)) {
            return;
        }
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build());
            // The player is kept after completion, so the next play() starts it again.
            player.setOnCompletionListener(mp -> onPlayState(false));
            try {
                player.setDataSource(url);
                player.setOnPreparedListener(mp -> {
                    preparing = false;
                    mp.start();
                });
                player.prepareAsync();
                preparing = true;
            } catch (IOException | IllegalStateException e) {
                // If the source can't be set, the player is freed and play() returns without
                // reporting playing.
                releasePlayer();
                return;
            }
        } else if (!preparing) {
            player.start();
        }
        // Reported as playing even while the player is still preparing.
        onPlayState(true);
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        onPlayState(false);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void release() {
        releasePlayer();
        onPlayState(false);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            preparing = false;
        }
    }

    private void onPlayState(boolean playing) {
        playButton.setText(playing ? "暂停" : "播放");
        if (playStateListener != null) {
            playStateListener.accept(playing);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (releaseOnDetach) {
            release();
        }
    }
}
