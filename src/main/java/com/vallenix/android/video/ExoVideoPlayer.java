/*
 * Plays one video URL through an ExoPlayer and turns its events into PlayerListener callbacks and
 * PlaybackTracker reports. setSource records the URL, stopping the player and dropping the old
 * source when the URL changes, and resets the per-source flags. start obtains audio focus when it
 * is not already held, then startPlayback sets playWhenReady and lazily builds and prepares a
 * progressive media source, read through a cache when caching is on. The inner Player.Listener
 * runs one-second RxJava intervals that push the current and buffered positions. release disposes
 * the intervals, drops the listeners, frees the ExoPlayer and gives up audio focus.
 */
package com.vallenix.android.video;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.videoplayer.CacheConfig;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.Callback2;
import unnamed.CacheManager;
import unnamed.DataSourceFactories;
import unnamed.ErrorReporter;
import unnamed.PlaybackTracker;
import unnamed.StringUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 基于 ExoPlayer 的 {@link VideoPlayer} 实现。
 * 封装 ExoPlayer 播放流程 + 业务侧的回调适配，子类可通过 {@link #configureBuilder} 注入定制。
 */
public class ExoVideoPlayer implements VideoPlayer {

    /**
     * Used for the audio service, data-source creation and the class name in error reports.
     */
    public final Context context;
    /**
     * Callback targets; addListener keeps this list free of duplicates and release empties it.
     */
    public final List<PlayerListener> listeners = new ArrayList<>();
    /**
     * Set to null by release, which then returns early on any later call.
     */
    public ExoPlayer player;
    public Player.Listener playerListener;
    /**
     * Non-null once prepareSource has built a source for the current URL; setSource clears it when
     * the URL changes, so the next startPlayback builds a new one.
     */
    public MediaSource mediaSource;
    public PlaybackTracker tracker;
    public String sourceUrl;
    public boolean cacheEnabled;
    /**
     * Created on the first focus request and reused until abandonAudioFocus clears it.
     */
    public AudioManager.OnAudioFocusChangeListener focusChangeListener;
    /**
     * Set from the focus request result and from focus-change events; while it is true, start
     * skips the request.
     */
    public boolean hasAudioFocus;
    /**
     * When true, reaching STATE_ENDED also rewinds to position 0 after pausing.
     */
    public boolean autoPlay = true;
    /**
     * Only built by prepareSource when caching is on; error reports read its cache directory from
     * it.
     */
    public CacheConfig cacheConfig;
    public boolean released = false;

    /**
     * Polls the current position each second while isPlaying is true.
     */
    public Disposable playingTimer;
    /**
     * Polls the buffered position each second after loading has stopped.
     */
    public Disposable progressTimer;

    /**
     * Becomes true on the first rendered frame after setSource, so onPrepared fires once per
     * source.
     */
    public boolean prepared;
    /**
     * Set by start, reset by setSource, and returned by isStarted.
     */
    public boolean started;

    public ExoVideoPlayer(@NonNull Context context, PlaybackTracker tracker) {
        this.context = context;
        this.tracker = tracker;
        // configureBuilder runs from this constructor, so an override sees a subclass whose own
        // field initializers have not run yet.
        player = configureBuilder(new ExoPlayer.Builder(context)).build();
        playerListener = new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Player.Listener.super.onTimelineChanged(timeline, reason);
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                Player.Listener.super.onMediaItemTransition(mediaItem, reason);
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
                Player.Listener.super.onTracksChanged(tracks);
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
            }

            @Override
            public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
                Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                // Any earlier poller is disposed first, so at most one interval reports the
                // buffered position, and a new one starts only when isLoading is false.
                disposeSafely(progressTimer);
                if(!isLoading) {
                    // Each tick is observed on the main thread, where the ExoPlayer is queried for
                    // the buffered position and the duration.
                    progressTimer = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> {
                        long bufferedPosition = player.getBufferedPosition();
                        tracker.reportBuffered(bufferedPosition);
                        for (PlayerListener listener : listeners) {
                            listener.onBufferedPositionChanged(player.getDuration(), bufferedPosition);
                        }
                    });
                }

                for (PlayerListener listener : listeners) {
                    listener.onLoadingChanged(isLoading);
                }
            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands availableCommands) {
                Player.Listener.super.onAvailableCommandsChanged(availableCommands);
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                // At the end of the media, listeners get onComplete, then playback is paused; with
                // autoPlay the position goes back to 0, and seekTo also reports 0 to the tracker.
                if (state == Player.STATE_ENDED) {
                    for (PlayerListener listener : listeners) {
                        listener.onComplete();
                    }
                    pause();
                    if (autoPlay) {
                        seekTo(0);
                    }
                }
                // Runs for every state, including after the end handling above, so the tracker's
                // loading indicator follows the new state.
                updatePlaybackState();
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                tracker.setPlayWhenReady(playWhenReady);

                for (PlayerListener listener : listeners) {
                    listener.onPlayWhenReadyChanged(playWhenReady);
                }
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Same pattern as the buffered poller: the old interval is always disposed, and a
                // new one runs only while isPlaying is true, so progress ticks stop while
                // buffering or paused.
                disposeSafely(playingTimer);
                if (isPlaying) {
                    playingTimer = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> {
                        long position = player.getCurrentPosition();
                        tracker.reportPosition(position);
                        for (PlayerListener listener : listeners) {
                            listener.onProgress(player.getDuration(), position);
                        }
                    });
                }
                tracker.reportPlaying(isPlaying);
                for (PlayerListener listener : listeners) {
                    listener.onPlaybackStateChanged(isPlaying);
                }
            }

            @Override
            public void onPlayerErrorChanged(@Nullable PlaybackException error) {
                Player.Listener.super.onPlayerErrorChanged(error);
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                tracker.reportError(sourceUrl, error);
                // The cache directory path is sent only when a cache config with a directory
                // exists, otherwise an empty string is passed; prepared tells whether a first
                // frame had been rendered for this source.
                ErrorReporter.reportError(sourceUrl, cacheConfig != null && cacheConfig.getCacheDir() != null ? cacheConfig.getCacheDir().getAbsolutePath() : "", prepared, context.getClass().getSimpleName(), "VideoPresenter", error);
                for (PlayerListener listener : listeners) {
                    listener.onError(error);
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Player.Listener.super.onPositionDiscontinuity(reason);
            }

            @Override
            public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
                Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Player.Listener.super.onRepeatModeChanged(repeatMode);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
                Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
            }

            @Override
            public void onRenderedFirstFrame() {
                // Only the first rendered frame after setSource counts as preparation: listeners
                // get onPrepared before the flag is set, and the duration is reported once; later
                // first-frame events only reach onRenderedFirstFrame.
                if (!prepared) {
                    for (PlayerListener listener : listeners) {
                        listener.onPrepared();
                    }
                    prepared = true;
                    tracker.reportDuration(player.getDuration());
                }
                for (PlayerListener listener : listeners) {
                    listener.onRenderedFirstFrame();
                }
            }

            @Override
            public void onEvents(@NonNull Player player, Player.Events events) {
                Player.Listener.super.onEvents(player, events);
            }

            @Override
            public void onDeviceInfoChanged(@NonNull DeviceInfo deviceInfo) {
                Player.Listener.super.onDeviceInfoChanged(deviceInfo);
            }

            @Override
            public void onDeviceVolumeChanged(int volume, boolean muted) {
                Player.Listener.super.onDeviceVolumeChanged(volume, muted);
            }

            // The tracker shows loading only when playback is wanted and the player is buffering;
            // for example, playWhenReady false while in STATE_BUFFERING still calls stopLoading.
            private void updatePlaybackState() {
                if (!player.getPlayWhenReady()) {
                    tracker.stopLoading();
                } else if (Player.STATE_BUFFERING == player.getPlaybackState()) {
                    tracker.startLoading();
                } else {
                    tracker.stopLoading();
                }
            }
        };
        player.addListener(playerListener);
    }

    public ExoPlayer.Builder configureBuilder(ExoPlayer.Builder builder) {
        return builder;
    }

    /** 释放所有底层资源（ExoPlayer、计时器、音频焦点等），不可再使用 */
    @Override
    public void release() {
        // A second call finds player null and returns, so repeated release calls do nothing.
        if (player == null) {
            return;
        }
        disposeSafely(playingTimer);
        disposeSafely(progressTimer);
        listeners.clear();
        // The listener is detached before stop(), so the state changes that stop() causes are not
        // forwarded to the tracker.
        player.removeListener(playerListener);
        playerListener = null;
        player.stop();
        player.release();
        player = null;
        mediaSource = null;
        abandonAudioFocus(context);
        released = true;
    }

    /** 是否已释放 */
    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public boolean isReleased() {
        return released;
    }

    /** 设置视频地址 */
    @Override
    public void setSource(String sourceUrl, boolean cacheEnabled) {
        // An empty URL is only reported; it is still stored below, and prepareSource later ignores
        // it.
        if (TextUtils.isEmpty(sourceUrl)) {
            ErrorReporter.reportEvent(context.getClass().getName(), "VideoPresenter");
        }
        // Passing the current URL again returns without touching the flags or the prepared source;
        // a different URL stops the player and drops the source, while the first call, with
        // sourceUrl still null, skips both.
        if (this.sourceUrl != null) {
            if (this.sourceUrl.equals(sourceUrl)) {
                return;
            } else {
                player.stop();
                mediaSource = null;
            }
        }

        this.sourceUrl = sourceUrl;
        this.cacheEnabled = cacheEnabled;
        // Both flags reset, so onPrepared can fire again and isStarted reads false until the next
        // start.
        prepared = false;
        started = false;
    }

    /** 开始播放（请求音频焦点后播放） */
    @Override
    public void start() {
        started = true;
        if (hasAudioFocus) {
            startPlayback();
        } else {
            // requestAudioFocus calls back before returning for a failed, delayed or granted
            // result, and startPlayback runs in each of those cases.
            requestAudioFocus(context, new Callback2<Boolean>() {
                @Override
                public void accept(Boolean grant) {
                    startPlayback();
                }
            });
        }
    }

    /** 暂停播放（保留资源，可继续 {@link #start()}） */
    @Override
    public void pause() {
        // Does nothing after release, when player is null.
        if (player != null && tracker != null) {
            player.setPlayWhenReady(false);
            tracker.setPlayWhenReady(false);
        }
    }

    /** 设置播放速度 */
    public void setSpeed(float speed) {
        // PlaybackParameters built from a speed alone keeps the pitch at 1.
        player.setPlaybackParameters(new PlaybackParameters(speed));
        tracker.reportSpeed(speed);
    }

    /** 跳转到指定进度 */
    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
        // The tracker gets the target position at once rather than on the next one-second tick.
        tracker.reportPosition(positionMs);
    }

    /** 播放/暂停切换 */
    public void togglePlayback() {
        // Decides on playWhenReady, not isPlaying, so a player that is buffering with
        // playWhenReady true gets paused.
        if (player.getPlayWhenReady()) {
            pause();
        } else {
            start();
        }
    }

    /** 获取底层 ExoPlayer 实例 */
    public Player getExoPlayer() {
        return player;
    }

    /** 添加监听 */
    @Override
    public void addListener(PlayerListener listener) {
        // Uses equals, so adding the same listener twice registers it once.
        if(!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** 移除监听 */
    @Override
    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Builds the media source once per URL: it returns early when the URL is empty or a source
     * already exists. With caching on, the URL's data source factory is wrapped in a
     * CacheDataSource backed by the cache that CacheManager returns for a new CacheConfig, so
     * reads try that cache before the network.
     */
    public void prepareSource() {
        if (StringUtils.isEmpty(sourceUrl)) {
            return;
        }
        if (mediaSource != null) {
            return;
        }
        Uri videoUri = Uri.parse(sourceUrl);
        DataSource.Factory dataSourceFactory = DataSourceFactories.createFactory(context, sourceUrl);
        if (cacheEnabled) {
            cacheConfig = new CacheConfig.Builder(context).build();
            Cache cache = CacheManager.getInstance().getCache(cacheConfig);
            dataSourceFactory = new CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(dataSourceFactory);
        }
        MediaItem mediaItem = new MediaItem.Builder().setUri(videoUri).build();
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        this.mediaSource = mediaSource;
        // prepare() follows setMediaSource so loading starts at once; when called from
        // startPlayback, playWhenReady is already true and playback begins as soon as the player
        // is ready.
        player.setMediaSource(mediaSource);
        player.prepare();
    }

    /**
     * playWhenReady is set before the source is prepared, so the first start after setSource both
     * builds the source and plays once ready, while later starts only resume.
     */
    public final void startPlayback() {
        player.setPlayWhenReady(true);
        tracker.setPlayWhenReady(true);

        if (mediaSource == null) {
            prepareSource();
        }
    }

    /**
     * Tolerates null and already-disposed handles, so callers can pass a timer field that was
     * never set.
     */
    public final void disposeSafely(Disposable disposable) {
        if (disposable == null || disposable.isDisposed()) {
            return;
        }
        disposable.dispose();
    }

    /**
     * Asks for permanent media focus, through AudioFocusRequest on Android O and later and the
     * stream-based call before that, then records the result in hasAudioFocus and passes it to
     * callback when one is given.
     */
    public final void requestAudioFocus(@NonNull Context context, Callback2<Boolean> callback) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        final Object focusLock = new Object();
        if (focusChangeListener == null) {
            focusChangeListener = focusChange -> ExoVideoPlayer.this.onAudioFocusChange(focusLock, focusChange);
        }
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.media.AudioAttributes attributes = new android.media.AudioAttributes.Builder().setUsage(android.media.AudioAttributes.USAGE_MEDIA)
                    .setContentType(android.media.AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            result = audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(attributes)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build());
        } else {
            result = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        // A delayed grant is handled like a failure: the flag stays false and the callback gets
        // FALSE.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            hasAudioFocus = false;
            if (callback != null) {
                callback.accept(Boolean.FALSE);
            }
        } else if (result == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
            hasAudioFocus = false;
            if (callback != null) {
                callback.accept(Boolean.FALSE);
            }
        } else if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            hasAudioFocus = true;
            if (callback != null) {
                callback.accept(Boolean.TRUE);
            }
        }
    }

    public final void abandonAudioFocus(@NonNull Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(focusChangeListener);
        // Clearing the listener makes the next request create a fresh one.
        focusChangeListener = null;
    }

    /**
     * Every kind of loss, including the duckable one, clears hasAudioFocus and pauses; regaining
     * focus only sets the flag and does not resume playback.
     */
    private void onAudioFocusChange(Object focusLock, int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            synchronized (focusLock) {
                hasAudioFocus = false;
                pause();
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            synchronized (focusLock) {
                hasAudioFocus = false;
                pause();
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            synchronized (focusLock) {
                hasAudioFocus = false;
                pause();
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            synchronized (focusLock) {
                hasAudioFocus = true;
            }
        }
    }
}
