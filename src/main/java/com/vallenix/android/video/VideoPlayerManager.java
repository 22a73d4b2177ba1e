/*
 * Lets only one of several attached players want playback at a time: when an attached player's
 * playWhenReady turns true, every other attached player is paused. Each player is a weak key
 * mapped to the listener added to it, so detach can remove exactly that listener, and a player
 * that is no longer referenced elsewhere drops out of the map.
 */
package com.vallenix.android.video;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 多个视频播放器之间的互斥。
 *
 * <p>已挂载的播放器 playWhenReady 变为 true 时，暂停其他已挂载的播放器。
 * 播放器以 {@link WeakHashMap} 的弱引用 Key 保存。
 */
public class VideoPlayerManager {

    /** 挂载时记录的 listener，detach 时传给播放器移除 */
    public final Map<VideoPlayer, VideoPlayer.PlayerListener> listeners = new WeakHashMap<>();

    /** 把播放器挂载到 Manager，开始监听播放状态 */
    public void attach(VideoPlayer player) {
        // Attaching a player twice is a no-op, so it never gets a second listener.
        if (listeners.containsKey(player)) {
            return;
        }
        // The listener holds the player only weakly, so the map value does not keep its key alive.
        final WeakReference<VideoPlayer> playerRef = new WeakReference<>(player);
        VideoPlayer.PlayerListener listener = new VideoPlayer.PlayerListener() {
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady) {
                if (playWhenReady) {
                    // Pausing the others makes their playWhenReady false, which this callback
                    // ignores, so the pauses do not cascade.
                    pauseOthers(playerRef.get());
                }
            }

            @Override
            public void onPrepared() {
                VideoPlayer.PlayerListener.super.onPrepared();
            }

            @Override
            public void onProgress(long duration, long progress) {
                VideoPlayer.PlayerListener.super.onProgress(duration, progress);
            }

            @Override
            public void onBufferedPositionChanged(long duration, long position) {
                VideoPlayer.PlayerListener.super.onBufferedPositionChanged(duration, position);
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                VideoPlayer.PlayerListener.super.onLoadingChanged(isLoading);
            }

            @Override
            public void onPlaybackStateChanged(boolean isPlaying) {
                VideoPlayer.PlayerListener.super.onPlaybackStateChanged(isPlaying);
            }

            @Override
            public void onError(Throwable error) {
                VideoPlayer.PlayerListener.super.onError(error);
            }

            @Override
            public void onComplete() {
                VideoPlayer.PlayerListener.super.onComplete();
            }

            @Override
            public void onRenderedFirstFrame() {
                VideoPlayer.PlayerListener.super.onRenderedFirstFrame();
            }
        };
        player.addListener(listener);
        listeners.put(player, listener);
    }

    /** 暂停除 except 以外所有已挂载的播放器 */
    public final void pauseOthers(VideoPlayer except) {
        // Only keys still present in the weak map are visited; the player passed as except is
        // compared with equals and skipped.
        for (VideoPlayer player : listeners.keySet()) {
            if (!player.equals(except)) {
                player.pause();
            }
        }
    }

    /** 释放所有已挂载播放器 */
    public void releaseAll() {
        for (VideoPlayer player : listeners.keySet()) {
            // For ExoVideoPlayer this also clears its listener list, but the entries stay in this
            // map.
            player.release();
        }
    }

    /** 把播放器从 Manager 卸载，移除对应 listener */
    public void detach(VideoPlayer player) {
        if (!listeners.containsKey(player)) {
            return;
        }
        // The listener recorded at attach time is removed from the player, then the entry is
        // dropped.
        player.removeListener(listeners.get(player));
        listeners.remove(player);
    }
}
