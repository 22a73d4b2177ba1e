/*
 * Wraps a lazily built ExoPlayer that draws into a SurfaceView at the bottom of the container, and
 * fans its state, playing, first-frame and error events out to listeners. While playing, a
 * main-thread handler reposts a tick each second reporting position and duration in whole seconds.
 * Calls that act on the player create it; the read-only getters return defaults without one.
 * release frees it, and a later call builds a new one.
 */
package com.vallenix.android.module.video.play.mp4;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.vallenix.android.videoplayer.VideoDataSource;

import java.util.ArrayList;
import java.util.List;

import unnamed.OrientationAware;
import unnamed.PlayerEventListener;

/**
 * The MP4 page's player in its video area: an ExoPlayer drawing into a surface in the container,
 * reporting its events and, while it plays, its progress each second to the listeners.
 */
public class VideoAreaHelper implements Mp4PlayerPresenter.PlayerControl, OrientationAware {

    public final ViewGroup container;
    public final SurfaceView surfaceView;
    public final List<PlayerEventListener> listeners = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ExoPlayer player;
    public boolean firstFrameShown;

    public final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (player == null) {
                return;
            }
            // Iterating a copy lets a listener add listeners during a callback without a
            // ConcurrentModificationException.
            for (PlayerEventListener listener : new ArrayList<>(listeners)) {
                // Truncated to seconds: 65400 ms reports 65. An unknown duration is -1, which
                // truncates to 0.
                listener.onProgress((int) (getCurrentPosition() / 1000), (int) (getDuration() / 1000));
            }
            // Reschedules only while playing; onIsPlayingChanged starts a new chain when play
            // resumes.
            if (player.isPlaying()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public VideoAreaHelper(ViewGroup container) {
        this.container = container;
        surfaceView = new SurfaceView(container.getContext());
        // Index 0 puts the surface beneath any views already in the container.
        container.addView(surfaceView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ExoPlayer getPlayer() {
        if (player == null) {
            player = new ExoPlayer.Builder(container.getContext()).build();
            player.setVideoSurfaceView(surfaceView);
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    for (PlayerEventListener listener : new ArrayList<>(listeners)) {
                        if (state == Player.STATE_READY) {
                            listener.onPrepared();
                        } else if (state == Player.STATE_ENDED) {
                            listener.onComplete();
                        } else if (state == Player.STATE_BUFFERING) {
                            // Reports loading true only until showFirstFrame sets the flag;
                            // onRenderedFirstFrame does not set it.
                            listener.onLoadingChanged(!firstFrameShown);
                        }
                    }
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    // Removing first keeps at most one tick chain; posting without delay reports
                    // progress as soon as play starts.
                    handler.removeCallbacks(progressTick);
                    if (isPlaying) {
                        handler.post(progressTick);
                    }
                    for (PlayerEventListener listener : new ArrayList<>(listeners)) {
                        if (isPlaying) {
                            listener.onStart();
                        } else {
                            listener.onStop();
                        }
                    }
                }

                @Override
                public void onRenderedFirstFrame() {
                    for (PlayerEventListener listener : new ArrayList<>(listeners)) {
                        listener.onRenderedFirstFrame();
                    }
                }

                @Override
                public void onPlayerError(@NonNull PlaybackException error) {
                    for (PlayerEventListener listener : new ArrayList<>(listeners)) {
                        listener.onError(error);
                    }
                }
            });
        }
        return player;
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public float getSpeed() {
        return player == null ? 1f : player.getPlaybackParameters().speed;
    }

    @Override
    public void setSpeed(float speed) {
        getPlayer().setPlaybackSpeed(speed);
    }

    @Override
    public long getDuration() {
        // C.TIME_UNSET, a duration not known yet, becomes -1.
        if (player == null || player.getDuration() == C.TIME_UNSET) {
            return -1;
        }
        return player.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public void setSource(String path, VideoDataSource source) {
        ExoPlayer exoPlayer = getPlayer();
        // Cleared so buffering on the new source reports loading until showFirstFrame is called
        // again.
        firstFrameShown = false;
        if (source != null) {
            MediaItem item = new MediaItem.Builder().setUri(Uri.parse(path)).setCustomCacheKey(source.cacheKey).build();
            exoPlayer.setMediaSource(new ProgressiveMediaSource.Factory(source.factory).createMediaSource(item));
        } else {
            // A leading slash means a local file, so /sdcard/a.mp4 becomes a file URI; anything
            // else is parsed as given.
            exoPlayer.setMediaItem(MediaItem.fromUri(path.startsWith("/") ? Uri.fromFile(new java.io.File(path)) : Uri.parse(path)));
        }
        exoPlayer.prepare();
    }

    @Override
    public void seekTo(int millis) {
        getPlayer().seekTo(millis);
    }

    @Override
    public void reset() {
        // Only stops the progress ticks; the player and its source stay as they are.
        handler.removeCallbacks(progressTick);
    }

    @Override
    public void pause() {
        getPlayer().pause();
    }

    @Override
    public void resume() {
        getPlayer().play();
    }

    @Override
    public void showFirstFrame() {
        firstFrameShown = true;
        surfaceView.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void release() {
        // Ticks are cancelled before release so none runs against the released player; nulling the
        // field lets getPlayer build a fresh one.
        handler.removeCallbacks(progressTick);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void addListener(PlayerEventListener listener) {
        // Nothing removes listeners, and adding one twice delivers each event to it twice.
        listeners.add(listener);
    }
}
