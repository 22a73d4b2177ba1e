/*
 * Wraps a SurfaceView that an ExoPlayer renders into; getPlayer builds the player lazily and it is
 * torn down when the view leaves the window. setVideoPath loads one item, either directly or
 * through a cache-backed data source, and prepares it; start then plays it. Player errors and the
 * first rendered frame go to mediaListener, which is read each time an event fires.
 */
package com.vallenix.android.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import unnamed.VideoCacheHelper;
import unnamed.VideoPlayListener;

/** A video surface played by ExoPlayer: one path or URL, optionally through the video cache. */
public class FbVideoView extends FrameLayout {
    public final SurfaceView surfaceView;
    public ExoPlayer player;
    public VideoPlayListener mediaListener;

    public FbVideoView(Context context) {
        this(context, null);
    }

    public FbVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMediaListener(VideoPlayListener listener) {
        this.mediaListener = listener;
    }

    /** Sets the video; with useCache its bytes are kept in the app's video cache. */
    public void setVideoPath(String path, boolean useCache) {
        ExoPlayer player = getPlayer();
        MediaItem item = MediaItem.fromUri(path);
        if (useCache) {
            // Reads go to the shared video cache first and fall back to the default upstream
            // source for whatever the cache lacks.
            CacheDataSource.Factory factory = new CacheDataSource.Factory()
                    .setCache(VideoCacheHelper.getCache())
                    .setUpstreamDataSourceFactory(new DefaultDataSource.Factory(getContext()));
            player.setMediaSource(new ProgressiveMediaSource.Factory(factory).createMediaSource(item));
        } else {
            player.setMediaItem(item);
        }
        // prepare starts loading but not playing; start must follow for the video to play.
        player.prepare();
    }

    /**
     * The first call builds the player, binds it to the surface and registers the listener once;
     * later calls return the same instance until detaching clears it.
     */
    public ExoPlayer getPlayer() {
        if (player == null) {
            player = new ExoPlayer.Builder(getContext()).build();
            player.setVideoSurfaceView(surfaceView);
            player.addListener(new Player.Listener() {
                @Override
                public void onRenderedFirstFrame() {
                    if (mediaListener != null) {
                        mediaListener.onRenderedFirstFrame();
                    }
                }

                @Override
                public void onPlayerError(@NonNull PlaybackException error) {
                    if (mediaListener != null) {
                        mediaListener.onError(error);
                    }
                }
            });
        }
        return player;
    }

    public void start() {
        getPlayer().play();
    }

    public void stop() {
        // Checks the field rather than calling getPlayer, so stopping never builds a player.
        if (player != null) {
            player.stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After release the field is nulled, so a later getPlayer builds a fresh player with no
        // media; setVideoPath must run again before start.
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
