/*
 * Wraps an ExoVideoPlayer in a frame holding its own control bars, title, cover and loading view;
 * the player receives this view at construction, and the overridden update methods refresh the
 * seek bar, times, play icon, speed text and loading view. A player listener keeps the screen on
 * while playback is requested, hides the cover once prepared and registers playbackHelper with a
 * pause callback. AutoPlayScheduler is built on this view as its PlaybackControl, whose play,
 * pause and isPlaying here hide the bars, show them and test bar visibility. Full screen moves the
 * view into the activity content view and back.
 */
package com.vallenix.android.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.log.logback.ExternalMarker;
import com.vallenix.android.videoplayer.R;
import com.vallenix.android.videoplayer.databinding.VideoDefaultPlayerViewBinding;
import com.google.android.exoplayer2.PlaybackException;

import unnamed.AudioNoisyReceiver;
import androidx.activity.OnBackPressedCallback;
import unnamed.ActivityFinder;
import unnamed.LogHolder;
import unnamed.PlaybackSpeeds;
import unnamed.PlayerViewCallbacks;
import unnamed.ScreenUtils;
import unnamed.StringUtils;
import unnamed.TimeFormatUtils;

/**
 * 为VideoPlayer提供基本UI，
 * - 基于VideoPlayer播放，
 * - 提供播放控件
 * - 提供准备、播放、错误等基本事件监听。
 */
public class DefaultVideoPlayerView extends FrameLayout implements PlayerViewCallbacks, AutoPlayScheduler.PlaybackControl {

    public final VideoDefaultPlayerViewBinding binding;
    /**
     * Set to null by release; every click and seek handler that uses it checks for null first.
     */
    public ExoVideoPlayer player;
    @NonNull
    public final PlaybackSpeedCycler speedCycler;
    /**
     * Kept as a field so release can remove the same instance from the player.
     */
    public VideoPlayer.PlayerListener playerListener;
    @NonNull
    public final AudioNoisyReceiver playbackHelper;
    @NonNull
    public final AutoPlayScheduler controlsHelper;

    // 以下为全屏及其辅助变量
    public ViewGroup contentView;
    /**
     * Recorded on entering full screen together with originalLayoutParams, and used to put the
     * view back on exit.
     */
    public ViewGroup originalParent;
    public OnBackPressedCallback backCallback;
    public boolean fullScreen = false;
    public ViewGroup.LayoutParams originalLayoutParams;
    /**
     * Shown in full screen only when non-empty.
     */
    public String title;
    /**
     * 播放出错时是否弹toast，默认：true
     */
    public boolean toastOnError = true;

    // 是否已经回收
    public boolean released = false;

    public DefaultVideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public DefaultVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot true makes the inflated layout children of this frame.
        binding = VideoDefaultPlayerViewBinding.inflate(LayoutInflater.from(context), this, true);

        // 初始化播放器
        player = new ExoVideoPlayer(context, this);
        binding.videoPlayer.setPlayer(player.getExoPlayer());
        // The built-in controller is off because the bars in this layout provide the controls.
        binding.videoPlayer.setUseController(false);
        binding.videoLoading.setVisibility(GONE);

        playbackHelper = new AudioNoisyReceiver(context);

        playerListener = new VideoPlayer.PlayerListener() {

            private void pauseIfPlaying() {
                // The player field may already be null after release, so each step rereads and
                // checks it.
                if (getPlayerOf(DefaultVideoPlayerView.this) == null) {
                    return;
                }
                if (getPlayerOf(DefaultVideoPlayerView.this).getExoPlayer() != null
                        && getPlayerOf(DefaultVideoPlayerView.this).getExoPlayer().isPlaying()) {
                    getPlayerOf(DefaultVideoPlayerView.this).getExoPlayer().pause();
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady) {
                // getHostActivityOf returns null for a missing or non-ComponentActivity host, in
                // which case the window flag is left alone.
                Activity activity = getHostActivityOf(DefaultVideoPlayerView.this);
                if (activity == null) {
                    return;
                }
                if (playWhenReady) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }

            @Override
            public void onComplete() {
                // Completion and error unregister playbackHelper, so it stays registered only from
                // onPrepared to the end of that playback.
                getPlaybackHelperOf(DefaultVideoPlayerView.this).unregister();
            }

            @Override
            public void onError(Throwable error) {
                getPlaybackHelperOf(DefaultVideoPlayerView.this).unregister();
            }

            @Override
            public void onPrepared() {
                getBindingOf(DefaultVideoPlayerView.this).videoCover.setVisibility(GONE);
                // Registration takes this view and a callback that pauses the ExoPlayer if it is
                // playing.
                getPlaybackHelperOf(DefaultVideoPlayerView.this).register(DefaultVideoPlayerView.this, () -> pauseIfPlaying());
            }
        };
        player.addListener(playerListener);

        // 播放速度切换
        speedCycler = new PlaybackSpeedCycler();

        controlsHelper = new AutoPlayScheduler(this);

        // 画面显隐
        this.setOnClickListener((fullScreen) -> {
            // A tap anywhere on the frame toggles the controls through the scheduler.
            controlsHelper.toggle();
        });

        // The bars get empty click listeners so they are clickable and consume taps, which keeps a
        // tap on a bar from reaching the frame's toggle.
        binding.videoBarTop.setOnClickListener((ignore) -> {
        });
        binding.videoBarBottom.setOnClickListener((ignore) -> {
        });

        // 退出
        binding.videoBack.setOnClickListener((ignore) -> exitFullScreen());

        // 倍速
        binding.videoSpeed.setOnClickListener((ignore) -> {
            // player is null after release, so the button does nothing then.
            if (player == null) {
                return;
            }
            // Steps to the next entry of PlaybackSpeeds.SPEEDS, wrapping to the first, then
            // applies it.
            speedCycler.nextSpeed();
            player.setSpeed(speedCycler.getSpeed());
        });

        // 暂停/播放
        binding.videoBarPlay.setOnClickListener((ignore) -> {
            if (player == null) {
                return;
            }
            player.togglePlayback();
        });

        // 全屏
        binding.videoBarFullscreen.setOnClickListener((ignore) -> {
            if (!fullScreen) {
                enterFullScreen();
            } else {
                exitFullScreen();
            }
        });

        // 进度条监听
        binding.videoBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the scheduler's timer while the user drags; onStopTrackingTouch calls
                // playNow after seeking.
                getControlsHelperOf(DefaultVideoPlayerView.this).cancelTimer();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for programmatic setProgress alike; updateProgress calls
                // setProgress with the same value, which does not call back again, so the nesting
                // stops after one level.
                updateProgress(progress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (getPlayerOf(DefaultVideoPlayerView.this) == null) {
                    return;
                }
                // Progress is in milliseconds, because updateDuration sets the bar's max to the
                // duration in milliseconds.
                getPlayerOf(DefaultVideoPlayerView.this).seekTo(seekBar.getProgress());
                getControlsHelperOf(DefaultVideoPlayerView.this).playNow();
            }
        });
    }

    // 视频全屏状态切换
    @Override
    public void onFullScreenChanged(boolean fullScreen) {
        // Adds nothing beyond the interface default.
        PlayerViewCallbacks.super.onFullScreenChanged(fullScreen);
    }

    @Nullable
    private ComponentActivity getHostPage() {
        Activity activity = ActivityFinder.findActivity(this);
        // Only a ComponentActivity is returned because full screen needs its
        // OnBackPressedDispatcher; null and other hosts are logged at debug level.
        if (activity instanceof ComponentActivity) {
            return (ComponentActivity) activity;
        }
        String message;
        if (activity == null) {
            message = "DefaultPlayerView host activity is null";
        } else {
            message = "DefaultPlayerView host activity is not OnBackPressedDispatcherOwner";
        }
        LogHolder.logger.debug(com.vallenix.android.log.logback.ExternalMarker.create("video-player"), message);
        return null;
    }

    /**
     * Static accessors let the anonymous listeners reach the outer view's fields and methods.
     */
    public static VideoDefaultPlayerViewBinding getBindingOf(DefaultVideoPlayerView view) {
        return view.binding;
    }

    public static AudioNoisyReceiver getPlaybackHelperOf(DefaultVideoPlayerView view) {
        return view.playbackHelper;
    }

    public static ComponentActivity getHostActivityOf(DefaultVideoPlayerView view) {
        return view.getHostPage();
    }

    public static ExoVideoPlayer getPlayerOf(DefaultVideoPlayerView view) {
        return view.player;
    }

    public static AutoPlayScheduler getControlsHelperOf(DefaultVideoPlayerView view) {
        return view.controlsHelper;
    }

    public static void exitFullScreenOf(DefaultVideoPlayerView view) {
        view.exitFullScreen();
    }

    /**
     * 释放播放器，释放后不支持再次使用
     */
    public void release() {
        // Repeat calls return at once.
        if (released) {
            return;
        }
        if (player != null) {
            // The listener is removed before the player is released, so no later callbacks reach
            // this view, and keep-screen-on is cleared here because onPlayWhenReadyChanged will no
            // longer run.
            player.removeListener(playerListener);
            player.release();
            Activity activity = getHostPage();
            if (activity != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }

        playerListener = null;
        // With player null, the click, seek and pause handlers return without acting, and
        // getPlayer returns null.
        player = null;
        if (playbackHelper != null) {
            playbackHelper.unregister();
        }
        released = true;
    }

    public final void enterFullScreen() {
        final Activity page = getHostPage();
        if (page == null) {
            LogHolder.logger.debug(com.vallenix.android.log.logback.ExternalMarker.create("video-player"), String.format("%s host activity is null", DefaultVideoPlayerView.class.getName()));
            return;
        }

        // Same host as page, typed as ComponentActivity for the back dispatcher.
        final ComponentActivity pageA = getHostPage();
        // The back callback is created and registered once, then only enabled and disabled, so
        // repeated full-screen entries do not stack callbacks.
        if (backCallback == null) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    exitFullScreenOf(DefaultVideoPlayerView.this);
                }
            };
            pageA.getOnBackPressedDispatcher().addCallback(backCallback);
        }
        backCallback.setEnabled(true);
        // Call only when not in full screen: a second call would record contentView as the
        // original parent. getParent must be a ViewGroup for the cast.
        originalParent = (ViewGroup) getParent();
        originalLayoutParams = getLayoutParams();

        binding.videoBack.setVisibility(VISIBLE);
        ScreenUtils.setVisible(binding.videoTitle, StringUtils.isNotEmpty(title));
        // 本View从原来的继承关系中移除，加到全屏内容View中。
        originalParent.removeView(this);
        // contentView is looked up once and cached for later entries and for exitFullScreen.
        if (contentView == null) {
            // android.R.id.content为所有page content的必有id。
            contentView = page.findViewById(android.R.id.content);
        }
        contentView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Forces landscape while in full screen; exitFullScreen hands the choice back with
        // UNSPECIFIED.
        page.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // 全屏显示
        ScreenUtils.enterImmersive(page.getWindow());
        fullScreen = true;
        updateFullScreenIcon(true);
    }

    public final void exitFullScreen() {
        final Activity page = getHostPage();
        if (page == null) {
            return;
        }
        // Requires an earlier enterFullScreen, which sets backCallback, contentView and
        // originalParent; before that these are null.
        backCallback.setEnabled(false);

        // 内容View中移除自己，并加回到父View中。
        contentView.removeView(this);
        // addView without an index appends, so the view returns as the last child of
        // originalParent with its saved layout params.
        originalParent.addView(this, originalLayoutParams);

        binding.videoBack.setVisibility(GONE);
        binding.videoTitle.setVisibility(GONE);
        page.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // 退出全屏显示
        ScreenUtils.exitImmersive(page.getWindow());
        fullScreen = false;
        updateFullScreenIcon(false);
    }

    public final void updateFullScreenIcon(boolean fullScreen) {
        // The full-screen state picks the exit icon, otherwise the enter icon.
        binding.videoBarFullscreen.setImageResource(fullScreen ? R.drawable.video_dis_full_screen : R.drawable.video_full_screen);
    }

    /**
     * 显示加载中动效控件
     */
    @Override
    public void showLoading() {
        binding.videoLoading.setVisibility(VISIBLE);
        binding.videoLoading.startAnimation();
    }

    /**
     * 隐藏加载中动效控件
     */
    @Override
    public void hideLoading() {
        binding.videoLoading.stopAnimation(false);
        // INVISIBLE keeps the view's space, unlike the GONE set in the constructor.
        binding.videoLoading.setVisibility(INVISIBLE);
    }

    @Override
    public void updateProgress(long progressMillis) {
        // The millisecond values are cast to int, so the bar covers positions up to
        // Integer.MAX_VALUE ms, about 24.8 days.
        binding.videoBarProgress.setProgress((int) progressMillis);
        binding.videoBarTimeCurr.setText(TimeFormatUtils.formatDuration(progressMillis));
    }

    /**
     * 隐藏上下控制栏
     */
    @Override
    public void play() {
        ScreenUtils.setVisible(binding.videoBarTop, false);
        ScreenUtils.setVisible(binding.videoBarBottom, false);
    }

    /**
     * 显示上下控制栏
     */
    @Override
    public void pause() {
        ScreenUtils.setVisible(binding.videoBarTop, true);
        ScreenUtils.setVisible(binding.videoBarBottom, true);
    }

    @Override
    public void updatePlayState(boolean playing) {
        binding.videoBarPlay.setImageResource(playing ? R.drawable.video_pause : R.drawable.video_play);
    }

    @Override
    public void updateBuffered(long bufferedPosition) {
        // Secondary progress shows the buffered position on the same millisecond scale.
        binding.videoBarProgress.setSecondaryProgress((int) bufferedPosition);
    }

    public ImageView getCoverView() {
        return binding.videoCover;
    }

    public void showCover() {
        binding.videoCover.setVisibility(VISIBLE);
    }

    public VideoPlayer getPlayer() {
        return player;
    }

    @Override
    public void updateSpeed(float speed) {
        // Uses the default locale with one decimal: 1.5f shows as 1.5x and 0.75f rounds to 0.8x.
        binding.videoSpeed.setText(String.format("%.1fx", speed));
    }

    @Override
    public void updateDuration(long durationMillis) {
        binding.videoBarProgress.setMax((int) durationMillis);
        binding.videoBarTimeTotal.setText(TimeFormatUtils.formatDuration(durationMillis));
    }

    @Override
    public void onError(String mediaUrl, PlaybackException error) {
        if (toastOnError) {
            // An empty or null URL gets a fixed message; otherwise the exception's toString text
            // is shown.
            ToastUtils.showShort(TextUtils.isEmpty(mediaUrl) ? "媒体url为空" : error.toString());
        }
    }

    @Override
    public boolean isPlaying() {
        // Reports control-bar visibility, not media playback: true while the bottom bar is
        // visible, which pause sets and play clears.
        return ScreenUtils.isVisible(binding.videoBarBottom);
    }

    public void setScaleType(int resizeMode) {
        // resizeMode is passed straight to the player surface's setResizeMode.
        binding.videoPlayer.setResizeMode(resizeMode);
    }

    public void setTitle(String title) {
        // Stored so enterFullScreen can decide whether to show the title.
        this.title = title;
        binding.videoTitle.setText(title);
    }

    public void setToastError(boolean toastOnError) {
        this.toastOnError = toastOnError;
    }

    /**
     * 记录播放倍速索引
     */
    public static class PlaybackSpeedCycler {
        /**
         * Starts at 0, the first entry of PlaybackSpeeds.SPEEDS.
         */
        public int speedIndex;

        /**
         * speedIndex must stay within SPEEDS; nextSpeed keeps it there by wrapping.
         */
        public float getSpeed() {
            return PlaybackSpeeds.SPEEDS[speedIndex];
        }

        public void nextSpeed() {
            speedIndex++;
            // Example: with three speeds the index runs 0, 1, 2, 0.
            if (speedIndex >= PlaybackSpeeds.SPEEDS.length) {
                speedIndex = 0;
            }
        }
    }
}
