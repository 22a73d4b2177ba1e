/*
 * Plays one course episode's MP4 video in a player screen with its controls, gestures, marks and
 * picture-in-picture (PiP) mode. onCreate calls loadEpisode, which reads either a locally built
 * map for downloaded media or a network detail. The result goes to onDataLoaded, which stores the
 * episode and media list, builds every presenter and button in initViews, lays out the page and
 * starts the Mp4PlayerPresenter. The player then calls back onPrepared, where the saved watch
 * position is restored, and onComplete, which opens the end dialog. The orientation field drives
 * the layout of every OrientationAware in components. controlsShown and timerDisposable together
 * drive the auto-hiding controls, and one gestureDetector is shared by several listeners.
 */
package com.vallenix.android.module.video.play.mp4;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Rational;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.app.ui.dialog.LoadingDialog;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.business.ke.data.NodeWrapper;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.databinding.Mp4ActivityBinding;
import com.vallenix.android.module.video.databinding.Video3xSpeedTipsBinding;
import com.vallenix.android.module.video.databinding.VideoLastWatchProgressBubbleViewBinding;
import com.vallenix.android.module.video.play.BaseVideoActivity;
import com.vallenix.android.module.video.play.common.brightness.BrightnessPresenter;
import com.vallenix.android.module.video.play.common.download.DownloadPresenter;
import com.vallenix.android.module.video.play.common.download.DownloadView;
import com.vallenix.android.module.video.play.common.input.InputComponent;
import com.vallenix.android.module.video.play.common.mark.MarkListComponent;
import com.vallenix.android.module.video.play.common.mark.MarkViewModel;
import com.vallenix.android.module.video.play.common.screencast.ScreenCastComponent;
import com.vallenix.android.module.video.play.common.utils.AdjustVideoAreaSizeUtil;
import com.vallenix.android.module.video.play.common.volume.VolumePresenter;
import com.vallenix.android.retrofit.exception.ApiRspContentException;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.lifecycle.LifecycleOwner;
import unnamed.ArrayHelper;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import unnamed.BrightnessGestureView;
import unnamed.CollectionUtils;
import unnamed.ControlBarGuide;
import unnamed.ControlBarPresenter;
import unnamed.DensityUtils;
import unnamed.DimenUtils;
import unnamed.DownloadHelper;
import unnamed.EpisodeInfoPresenter;
import unnamed.EpisodeListPresenter;
import unnamed.EpisodeLoader;
import unnamed.EpisodeWatchCache;
import unnamed.FavoriteHelper;
import unnamed.FunctionViewItem;
import unnamed.FunctionViewSpacing;
import io.reactivex.schedulers.Schedulers;
import unnamed.LiveTracker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MoreMenuPresenter;
import unnamed.OrientationAware;
import unnamed.PageInfo;
import unnamed.PipFloatingWindow;
import unnamed.PipHelper;
import unnamed.PipLogger;
import unnamed.PlayEndDialog;
import unnamed.PlaybackSpeeds;
import unnamed.PrefStore;
import unnamed.ReportHelper;
import unnamed.Router;
import com.blankj.utilcode.util.ScreenUtils;
import unnamed.ScreenshotUtils;
import unnamed.SeekProgressTip;
import unnamed.ShoppingCartHelper;
import unnamed.ShoppingRepository;
import unnamed.SpeedHelper;
import unnamed.StringUtils;
import unnamed.ToastHelper;
import unnamed.TopBarPresenter;
import unnamed.Tracker;
import unnamed.VideoGestureDetector;
import unnamed.VideoLogHelper;
import unnamed.VideoMiddleBar;
import unnamed.VideoViewHelper;
import unnamed.VolumeGestureView;

@Route({"/mp4/player/{kePrefix}/episode/{episodeId}",
        "/{kePrefix}/video/replay/{episodeId}"})
public class Mp4Activity extends BaseVideoActivity implements Mp4PlayerPresenter.PlaybackCallback {
    // Read only through isDownloadEnabled. When it is false, initDownloadButton adds no download
    // button to the top bar.
    @RequestParam
    public boolean downloadEnable = true;

    // A position in seconds. When it is above zero, resumeWatchProgress seeks straight to it and
    // skips the cached watch length and the last-watch bubble.
    @RequestParam
    public int initWatchedProgress;

    // Middle-bar controller. It also hosts the lock, screenshot and mark listeners. hideControls
    // collapses its center bar first, when that bar is open, instead of hiding all controls.
    public VideoMiddleBar signPresenter;
    public InputComponent inputComponent;
    public TopBarPresenter topBarPresenter;
    public ControlBarPresenter controlPresenter;
    public SeekProgressTip progressPresenter;
    // Every entry gets onOrientationChanged from applyOrientation. Most are added during
    // initViews, and the seek tip is added later, the first time updateProgress runs.
    public List<OrientationAware> components = new ArrayList<>();

    @PathVariable
    public String kePrefix;

    @PathVariable
    public long episodeId;

    // Passed to the episode loader, the mark view model, the favorite helper and the episode-node
    // request.
    @RequestParam
    public long bizId;

    // Only the value 0 lets loadCourseList fetch the episode list. With any other value there is
    // no next-episode presenter, so the end dialog never offers a next episode.
    @RequestParam
    public int bizType;

    // When it equals "download_episode_list" and local media exists, loadEpisode builds the
    // episode offline. The value is also added to the load log when it is not empty.
    @RequestParam
    public String from;

    @Override
    public int getPageType() {
        // This page type goes with every tracking event and with the PiP enter, exit and action
        // logs.
        return 3;
    }

    @Override
    public String getPageName() {
        return "video.mp4";
    }

    // Created in initPlayer. It is the player-control object passed to the player presenter, and
    // it is also registered in components.
    public VideoAreaHelper videoAreaHelper;

    public BrightnessPresenter brightnessPresenter;
    public VolumePresenter volumePresenter;
    public MoreMenuPresenter moreMenuPresenter;
    public ScreenCastComponent screenCastComponent;
    public TextView speedView;
    public TextView qualityView;
    public EpisodeListPresenter nextEpisodePresenter;
    public VideoGestureDetector gestureDetector;

    // Holds the pending five-second auto-hide. It is non-null only between showControls and either
    // the tick or cancelTimer.
    public Disposable timerDisposable;

    // Flipped by showControls and hideControls. toggleControls reads it on each single tap.
    public boolean controlsShown = false;
    public boolean fullscreen;
    public boolean screenLocked;
    // Starts as landscape. It follows the configuration except in multi-window mode, where
    // setLandscape and setPortrait set it directly.
    public int orientation = Configuration.ORIENTATION_LANDSCAPE;
    // Holds the speed that was active before a long press switched to 3x. onLongPressEnd restores
    // it and then sets it back to 0.
    public float playbackSpeed = 0;
    // Set when the end dialog is shown and cleared in its onDismiss, so onActivityResult only
    // updates a dialog that still exists.
    public PlayEndDialog resultDialog;
    // The bubble is added to the root layout. removeLastWatchBubble takes it away on any seek,
    // orientation change or hide.
    public View lastWatchBubble;
    public BroadcastReceiver pipMediaReceiver;
    public PipFloatingWindow floatingWindow;
    // Captured on entering PiP so the video container goes back with the same constraints on exit.
    public ConstraintLayout.LayoutParams originalLayoutParams;

    @ViewBinding
    public Mp4ActivityBinding binding;

    public Episode episode;
    public List<MediaMeta> mediaMetas;
    public LoadingDialog loadingDialog;
    public Mp4PlayerPresenter playerPresenter;

    @Override
    public Rational getPipAspectRatio() {
        // PiP windows use a fixed 16:9 shape, the same ratio adjustVideoArea uses for the inline
        // video.
        return new Rational(16, 9);
    }

    @Override
    public void onEnterPip() {
        super.onEnterPip();
        // Saves the container's constraints before detaching it. onExitPip re-adds the container
        // with these same params.
        originalLayoutParams = (ConstraintLayout.LayoutParams) binding.videoContainer.getLayoutParams();
        // The view must leave its current parent before the floating window can host it.
        binding.contentContainer.removeView(binding.videoContainer);
        floatingWindow = new PipFloatingWindow(this, getDialogManager(), null, binding.videoContainer, true);
        floatingWindow.show();
        // Handles the PiP window's media buttons while the activity is in PiP. The action string
        // is checked again inside onReceive.
        pipMediaReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                // Ignores null intents and any other action that reaches this receiver.
                if (intent == null || !"action_pip_media_control".equals(intent.getAction())) {
                    return;
                }
                // A missing extra reads as 0, which matches no case, so nothing happens.
                int controlType = intent.getIntExtra("extra_pip_media_control_type", 0);
                try {
                    switch (controlType) {
                        case 100:
                            playerPresenter.togglePlayback();
                            break;
                        case 101:
                            // Rewinds 15 seconds and clamps at the start. For example, at 10 s the
                            // target 10 - 15 = -5 becomes 0.
                            int target = playerPresenter.getCurrentSeconds() - 15;
                            if (target < 0) {
                                target = 0;
                            }
                            playerPresenter.seekToSeconds(target);
                            break;
                        case 102:
                            // Advances 15 seconds and clamps at the end. For example, with a 600 s
                            // duration and the player at 590 s, 605 becomes 600.
                            target = playerPresenter.getCurrentSeconds() + 15;
                            if (target > playerPresenter.getDurationSeconds()) {
                                target = playerPresenter.getDurationSeconds();
                            }
                            playerPresenter.seekToSeconds(target);
                            break;
                    }
                } catch (Exception e) {
                    // A player error inside a broadcast is only printed, so one failed control
                    // does not crash the receiver.
                    e.printStackTrace();
                }
            }
        };
        // Registered on every PiP entry. onExitPip unregisters it, so entry and exit must stay
        // paired.
        registerReceiver(pipMediaReceiver, new IntentFilter("action_pip_media_control"));
        PipLogger.logEnter(getPageType(), episodeId);
    }

    @Override
    public void onExitPip() {
        super.onExitPip();
        if (floatingWindow != null) {
            floatingWindow.dismiss();
            floatingWindow = null;
        }
        // Index 0 puts the video container back beneath its siblings in the content container,
        // with the saved layout params.
        binding.contentContainer.addView(binding.videoContainer, 0, originalLayoutParams);

        if (pipMediaReceiver != null) {
            unregisterReceiver(pipMediaReceiver);
        }
        PipLogger.logExit(getPageType(), episodeId);
    }

    @Override
    public void onPipEvent(String action) {
        super.onPipEvent(action);
        PipLogger.logAction(getPageType(), episodeId, action);
    }

    @Override
    public void configurePipParams(PictureInPictureParams.Builder builder) {
        super.configurePipParams(builder);
        // PiP parameter actions exist only from API 26, so older devices keep just the base
        // settings.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        // PipHelper gets a callback that reports whether the player is playing. The callback
        // answers false while the player presenter is still null.
        builder.setActions(PipHelper.createActions(this, v -> isPlayingForPip(v)));
    }

    private Boolean isPlayingForPip(Void v) {
        return playerPresenter != null && playerPresenter.isPlaying();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In multi-window mode the reported orientation is not adopted, so the value set by
        // setLandscape or setPortrait stays. The layout is re-applied in both cases.
        if (!isInMultiWindowMode()) {
            orientation = newConfig.orientation;
        }
        applyOrientation(orientation);
    }

    @Override
    public void onBackPressed() {
        // Offers PiP only once. The flag is stored right after the dialog opens, so any later back
        // press goes straight to handleBack. The positive button enters PiP, and the negative one
        // runs the normal back handling.
        if (PipHelper.isSupported(this) && !PrefStore.get("video", "guide.pip", Boolean.FALSE)) {
            new ConfirmDialog.Builder(getBaseActivity()).setDialogManager(getDialogManager())
                    .setTitle("是否要开启画中画模式？")
                    .setMessage("您可以在页面右上角“更多”中手动开启“画中画模式")
                    .setNegativeText("返回列表").setPositiveText("立即开启").setListener(new ConfirmDialog.DialogListener() {
                @Override
                public void onPositiveClick() {
                    enterPip();
                }

                @Override
                public void onNegativeClick() {
                    handleBack();
                }
            }).build().show();
            // Stored before the user picks a button, so even dismissing the dialog counts as
            // having seen the prompt.
            PrefStore.put("video", "guide.pip", true);
        } else {
            handleBack();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The brightness presenter only exists after the episode data has loaded, so focus changes
        // before that are ignored.
        if (brightnessPresenter != null) {
            brightnessPresenter.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Logs the memory-trim level with the screen name, whether the app is in the foreground,
        // and the playback position. The position is 0 when the player has not been built yet.
        VideoLogHelper.logTrimMemory(level, getBaseActivity().getClass().getSimpleName(),
                com.blankj.utilcode.util.AppUtils.isAppForeground(), episodeId,
                playerPresenter != null ? playerPresenter.getCurrentSeconds() : 0L);
    }

    @Override
    public void onLowMemory() {
        VideoLogHelper.logLowMemory(getBaseActivity().getClass().getSimpleName(), com.blankj.utilcode.util.AppUtils.isAppForeground(),
                episodeId, playerPresenter != null ? playerPresenter.getCurrentSeconds() : 0L);
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The black background shows behind the video area while the episode loads.
        binding.videoContainer.setBackgroundColor(getResources().getColor(android.R.color.black));
        // All view setup waits for the episode data. Before the load succeeds, every presenter
        // field is still null.
        loadEpisode();
    }

    @Override
    public void finish() {
        // Passes the activity to the player presenter to store the watch result before finishing.
        // This covers every exit path, because each of them calls finish.
        if (playerPresenter != null) {
            playerPresenter.putWatchResult(this);
        }
        super.finish();
    }

    public void hideControls() {
        // Makes hiding two-stage. When the center bar is open, this call only closes it and leaves
        // the other bars and controlsShown unchanged.
        if (signPresenter != null && signPresenter.isCenterBarShown()) {
            signPresenter.hideCenterBar();
            return;
        }
        cancelTimer();
        removeLastWatchBubble();
        if (topBarPresenter != null) {
            topBarPresenter.hide();
        }
        if (controlPresenter != null) {
            controlPresenter.hide();
        }
        if (signPresenter != null) {
            signPresenter.hide();
        }
        controlsShown = false;
    }

    public void showControls() {
        // Cancels any earlier countdown, so each call restarts the full five seconds instead of
        // adding a second timer.
        cancelTimer();
        // controls hide themselves again after five seconds
        timerDisposable = Observable.timer(5000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> onTimerTick(tick));
        if (topBarPresenter != null) {
            topBarPresenter.show();
        }
        if (controlPresenter != null) {
            controlPresenter.show();
        }
        if (signPresenter != null) {
            signPresenter.show();
        }
        controlsShown = true;
        // Tracked on every show, including the automatic show in resumeWatchProgress.
        LiveTracker.track(episode, "fb_course_live_show", "显示控制栏", getPageType(), getPageFrom());
    }

    // Disposes the timer and drops the reference, so a second call, or a call with no timer, does
    // nothing.
    public final void cancelTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    // The tick arrives on the main thread because of observeOn, so hideControls updates views from
    // the UI thread.
    private void onTimerTick(Long tick) throws Exception {
        hideControls();
    }

    public void toggleControls() {
        if (controlsShown) {
            hideControls();
        } else {
            showControls();
        }
    }

    // Does nothing before initPlayer. After that, it asks the presenter to load the media for this
    // prefix and business pair.
    public final void startPlayback() {
        if (playerPresenter != null) {
            playerPresenter.load(kePrefix, bizId, bizType);
        }
    }

    @Override
    public void onComplete() {
        // Checks whether the episode still needs a rating. A null status opens the rating version
        // of the end dialog. Any other status, or a failed request, opens the plain version.
        ShoppingRepository.getApi().getCommentStatus(kePrefix, episodeId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<Object>() {
                    @Override
                    public void onSuccess(Object status) {
                        showEndDialog(status == null);
                    }

                    @Override
                    public void onFailed(int errCode, Throwable throwable) {
                        showEndDialog(false);
                    }
                });
    }

    public void showEndDialog(boolean needRate) {
        // The next episode id is 0 when no episode list exists. That happens when bizType is not
        // 0, or when the node request failed or returned no children.
        long nextEpisodeId = nextEpisodePresenter != null ? nextEpisodePresenter.getNextEpisodeId(episodeId) : 0L;

        // The window type uses this priority: rating first, then next episode, then normal. For
        // example, a rating request wins even when a next episode exists.
        final String windowType;
        if (needRate) {
            windowType = "comment.win";
        } else if (nextEpisodeId > 0) {
            windowType = "nextepisode.win";
        } else {
            windowType = "normal.win";
        }
        resultDialog = new PlayEndDialog.Builder(getBaseActivity()).setDialogManager(getDialogManager())
                .setTitle(needRate ? "给老师评分" : "课程回放已结束")
                .setShowRating(needRate)
                .setPositiveText(nextEpisodeId > 0 ? "播放下一节" : "返回列表")
                .setNegativeText(nextEpisodeId > 0 ? "返回列表" : null)
                .setCancelable(false)
                .setListener(new PlayEndDialog.Listener() {
                    @Override
                    public void onPositiveClick() {
                        if (nextEpisodeId > 0) {
                            nextEpisodePresenter.playEpisode(getBaseActivity(), kePrefix, nextEpisodeId);
                        } else {
                            finish();
                        }

                        Tracker tracker = LiveTracker.newEvent(episode, getPageType(), getPageFrom());
                        tracker.put("element_content", "next.episode");
                        tracker.put("window_type", windowType);
                        tracker.track("fb_course_window_click");
                    }

                    @Override
                    public void onNegativeClick() {
                        finish();

                        Tracker tracker = LiveTracker.newEvent(episode, getPageType(), getPageFrom());
                        tracker.put("element_content", "back");
                        tracker.put("window_type", windowType);
                        tracker.track("fb_course_window_click");
                    }

                    @Override
                    public void onRate(float score) {
                        ShoppingCartHelper.openCommentPage(getBaseActivity(), episode, "play_page_mp4", null, score,
                                true);

                        Tracker tracker = LiveTracker.newEvent(episode, getPageType(), getPageFrom());
                        tracker.put("element_content", "comment");
                        tracker.put("window_type", windowType);
                        tracker.track("fb_course_window_click");
                    }

                    @Override
                    public void onDismiss() {
                        // Clearing the field stops onActivityResult from sending scores to a
                        // dismissed dialog.
                        resultDialog = null;
                    }
                })
                .build();
        resultDialog.show();

        Tracker showTracker = LiveTracker.newEvent(episode, getPageType(), getPageFrom());
        showTracker.put("window_type", windowType);
        showTracker.track("fb_course_window_show");
    }

    // Runs when screen casting ends and restarts local playback, if the player exists.
    private void onScreenCastStop() {
        if (playerPresenter != null) {
            playerPresenter.startPlayback();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The cast component gets the first look at every result. A result it handles is not
        // processed any further.
        if (screenCastComponent != null && screenCastComponent.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // A result with request code 101 updates the score only while the end dialog is still
        // showing. A result code other than RESULT_OK is passed as the second argument of
        // updateScore.
        if (requestCode == 101 && data != null && resultDialog != null && resultDialog.isShowing()) {
            float score = data.getFloatExtra("episode_comment_score", 0);
            resultDialog.updateScore(score, resultCode != Activity.RESULT_OK);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void loadEpisode() {
        showLoading(false);
        // Computed once and used twice: to choose the data source and as the has_local_video_data
        // log field.
        boolean downloadEpisode = EpisodeLoader.hasLocalMedia(kePrefix, episodeId);
        Observable<Map<String, Object>> observable;
        // The offline map is used only when both conditions hold. Local media opened from any
        // other entry point still goes through the network detail request.
        if (StringUtils.isEqual(from, "download_episode_list") && downloadEpisode) {
            observable = Observable.just(EpisodeLoader.buildDownloadedEpisodeMap(kePrefix, episodeId));
        } else {
            observable = EpisodeLoader.loadEpisodeDetail(kePrefix, episodeId, bizId, bizType);
        }
        // One params map serves both outcomes. On failure the error message is added before
        // logging.
        Map<String, String> params = new HashMap<>();
        params.put("play_type", "mp4");
        params.put("episode_id", String.valueOf(episodeId));
        if (!StringUtils.isEmpty(from)) {
            params.put("from", from);
        }
        params.put("has_local_video_data", String.valueOf(downloadEpisode));
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>() {
            @Override
            public void onFailed(int errCode, Throwable throwable) {
                hideLoading();
                // The message stays empty unless the failure is an ApiRspContentException. An
                // empty message leaves the error dialog without body text.
                String message = "";
                if (throwable instanceof ApiRspContentException) {
                    message = ((ApiRspContentException) throwable).message;
                }
                // Ignorable errors skip the dialog but are still logged as load failures.
                if (!BaseObserver.isIgnorable(errCode, throwable)) {
                    showErrorDialog("数据加载失败", message);
                }
                params.put("error_message", message);
                VideoLogHelper.logMp4LoadFailed(params);
            }

            @Override
            public void onSuccess(@NonNull Map<String, Object> data) {
                hideLoading();
                // The result map is keyed by the simple class names of Episode and MediaMeta. Both
                // the offline and the network paths must fill it with these keys.
                onDataLoaded((Episode) data.get(Episode.class.getSimpleName()),
                        (List<MediaMeta>) data.get(MediaMeta.class.getSimpleName()));
                VideoLogHelper.logMp4LoadSuccess(params);
            }
        });
    }

    // The order matters here. initViews must build the components before onPageShown applies the
    // orientation to them, and startPlayback must run last so the player presenter already exists.
    public void onDataLoaded(@NonNull Episode episode, @NonNull List<MediaMeta> mediaMetas) {
        this.episode = episode;
        this.mediaMetas = mediaMetas;
        initViews();
        onPageShown();
        startPlayback();
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog but keeps the instance, so showLoading can reuse it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    // The only button finishes the activity, and the dialog cannot be cancelled. A failed load
    // therefore always leaves the screen once the user confirms.
    public void showErrorDialog(@NonNull String message, String extraInfo) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this).setDialogManager(getDialogManager())
                .setTitle(message)
                .setCancelable(false)
                .setNegativeText(null)
                .setPositiveText("确定")
                .setListener(new ConfirmDialog.DialogListener() {
                    @Override
                    public void onPositiveClick() {
                        finish();
                    }
                });
        if (!StringUtils.isEmpty(extraInfo)) {
            builder.setMessage(extraInfo);
        }
        builder.build().show();
    }

    public void initViews() {
        // initControls must run first, because it creates the top bar, middle bar, control bar and
        // gesture detector. The later init steps add to those without checking for null, except
        // the sign-bar steps.
        initControls();
        updateTopBarTitle();
        initBrightnessGesture();
        initVolumeGesture();
        // Created before initMarkComponent, which passes inputComponent to the mark list and uses
        // it for text marks.
        initInputComponent();
        // Builds the player. The later buttons call playerPresenter in their click handlers.
        initPlayer();
        initEpisodeInfo();
        initMoreMenu();
        initComplainButton();
        initFavoriteButton();
        initDownloadButton();
        initScreenCast();
        initMarkComponent();
        initLockButton();
        initScreenshotButton();
        initExpandButton();
        initOrientationButton();
        initQualityButton();
        initSpeedButton();

        // Runs last because its asynchronous callback adds the episode-list button to the control
        // bar.
        loadCourseList();
    }

    public void showLoading(boolean cancelable) {
        // A single dialog is created on first use and reused after that. The cancelable flag is
        // applied again on each call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getBaseActivity());
        }
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    // A public, non-final factory, so a subclass can supply a different control bar presenter. The
    // same holds for the two factories below.
    public ControlBarPresenter createControlPresenter(@NonNull ViewGroup controlRoot,
            @NonNull ControlBarPresenter.Listener listener) {
        return new ControlBarPresenter(controlRoot, listener);
    }

    public TopBarPresenter createTopBarPresenter(@NonNull ViewGroup topBar) {
        return new TopBarPresenter(topBar);
    }

    public VideoMiddleBar createSignPresenter(@NonNull ViewGroup signContainer) {
        return new VideoMiddleBar(signContainer);
    }

    public void hideProgressBubble() {
        // Hides the seek tip if it exists and always removes the last-watch bubble.
        if (progressPresenter != null) {
            progressPresenter.hide();
        }
        removeLastWatchBubble();
    }

    public final void removeLastWatchBubble() {
        if (lastWatchBubble != null) {
            binding.getRoot().removeView(lastWatchBubble);
            lastWatchBubble = null;
        }
    }

    public void updateProgress(long current, long target, boolean forward) {
        // The tip is created on the first seek and joins components late. It gets the current
        // orientation here because it missed earlier applyOrientation calls.
        if (progressPresenter == null) {
            progressPresenter = new SeekProgressTip(binding.videoContainer, binding.contentContainer);
            progressPresenter.onOrientationChanged(orientation);
            components.add(progressPresenter);
        }
        progressPresenter.show(current, target, forward);
        removeLastWatchBubble();
    }

    // Used when a control-bar drag finishes. It seeks to the chosen second and then resumes
    // playback.
    public void onProgressSet(int progress) {
        if (playerPresenter == null) {
            return;
        }
        hideProgressBubble();
        playerPresenter.seekToSeconds(progress);
        playerPresenter.startPlayback();
    }

    public void handleBack() {
        // In landscape, back leaves the screen. In portrait, back only returns to landscape, so a
        // user in portrait needs two back presses to leave.
        if (unnamed.ScreenUtils.isLandscape(orientation)) {
            finish();
        } else {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
            setLandscape();
        }
    }

    public void setLandscape() {
        // Outside multi-window, this requests landscape, and the resulting configuration change
        // updates orientation in onConfigurationChanged. Inside multi-window, no configuration
        // change is used: the field is set and the layout applied directly.
        if (!isInMultiWindowMode()) {
            unnamed.ScreenUtils.setLandscape(this);
        } else {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
            applyOrientation(Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    public void setPortrait() {
        // Same split as setLandscape, for portrait.
        if (!isInMultiWindowMode()) {
            unnamed.ScreenUtils.setPortrait(this);
        } else {
            orientation = Configuration.ORIENTATION_PORTRAIT;
            applyOrientation(Configuration.ORIENTATION_PORTRAIT);
        }
    }

    // Resizes the video area first, then notifies each registered component, then drops the
    // bubble, whose position depends on the old layout.
    public final void applyOrientation(int newOrientation) {
        adjustVideoArea(newOrientation);
        for (OrientationAware component : components) {
            component.onOrientationChanged(newOrientation);
        }
        removeLastWatchBubble();
    }

    public void updateTopBarTitle() {
        // Needs both topBarPresenter and episode, so it can only run from initViews after the data
        // has loaded.
        topBarPresenter.setTitle(episode.getTitle());
    }

    private void onDownloadClick(DownloadPresenter downloadPresenter, View view) {
        // Hands the episode and its presenter to DownloadHelper. The presenter is the one
        // initDownloadButton created for the download button.
        DownloadHelper.download(getBaseActivity(), kePrefix, episode, downloadPresenter);

        LiveTracker.track(episode, "fb_course_live_click", "live.download", getPageType(), getPageFrom());
    }

    @Override
    public int getPageFrom() {
        // The source code for tracking is 12 in landscape and 11 in portrait, read from the
        // orientation field at each call.
        return unnamed.ScreenUtils.isLandscape(orientation) ? 12 : 11;
    }

    public boolean isDownloadEnabled() {
        return downloadEnable;
    }

    public boolean isSignSupported() {
        // Always false here. As a result, initExpandButton adds no button and adjustVideoArea
        // never reserves the right area.
        return false;
    }

    public void initInputComponent() {
        inputComponent = new InputComponent(this, getWindow(), binding.inputContainer);
        components.add(inputComponent);
    }

    public void initSpeedButton() {
        // Starts with the text "1.0X". onSpeedChanged later updates this view through
        // VideoViewHelper.
        speedView = VideoViewHelper.createTextView(getBaseActivity(), "1.0X");
        speedView.setOnClickListener(v -> onSpeedClick(v));
        controlPresenter.addFunctionView(new FunctionViewItem(104, speedView, true, true,
                FunctionViewSpacing.CONTROL_BAR_START, FunctionViewSpacing.CONTROL_BAR_END));
    }

    private void onSpeedClick(View v) {
        // In landscape, the click opens the side list of speeds. In portrait, it steps to the next
        // speed directly.
        if (unnamed.ScreenUtils.isLandscape(orientation)) {
            // Sorts a copy, so the shared PlaybackSpeeds.SPEEDS array keeps its own order.
            float[] availableSpeeds = ArrayHelper.copyOf(PlaybackSpeeds.SPEEDS);
            ArrayHelper.sort(availableSpeeds);

            binding.speedSelectView.bindData(availableSpeeds, playerPresenter.getSpeed(), speed -> applySpeed(speed));

            LiveTracker.track(episode, "fb_course_live_show", "倍速侧边栏", getPageType(), getPageFrom());
            binding.speedSelectView.setVisibility(View.VISIBLE);
        } else {
            playerPresenter.setSpeed(SpeedHelper.nextSpeed(playerPresenter.getSpeed()));
        }

        LiveTracker.track(episode, "fb_course_live_click", "live.speed", getPageType(), getPageFrom());
    }

    private void applySpeed(float newSpeed) {
        playerPresenter.setSpeed(newSpeed);
        binding.speedSelectView.setVisibility(View.GONE);

        String desc = "";
        // Only these exact values get a tracking label. Any other speed leaves desc empty and is
        // not tracked.
        if (newSpeed == 1.0F) {
            desc = "speed1.0";
        } else if (newSpeed == 1.25F) {
            desc = "speed1.25";
        } else if (newSpeed == 1.5F) {
            desc = "speed1.5";
        } else if (newSpeed == 1.75F) {
            desc = "speed1.75";
        } else if (newSpeed == 2.0F) {
            desc = "speed2.0";
        } else if (newSpeed == 3.0F) {
            desc = "speed3.0";
        }
        if (!StringUtils.isEmpty(desc)) {
            LiveTracker.track(episode, "fb_course_live_click", desc, getPageType(), getPageFrom());
        }
    }

    public void initOrientationButton() {
        // Registered with id 101. onPrepared looks up this id to anchor the control-bar guide.
        ImageView orientationButton = VideoViewHelper.createImageView(getBaseActivity(), R.drawable.video_orientation_port);
        orientationButton.setOnClickListener(v -> onOrientationClick(v));
        controlPresenter.addFunctionView(new FunctionViewItem(101, orientationButton, true,
                true, FunctionViewSpacing.CONTROL_BAR_START, FunctionViewSpacing.CONTROL_BAR_END));
    }

    private void onOrientationClick(View v) {
        // Switches to the opposite of the current orientation. Both paths end in applyOrientation,
        // either directly or through the configuration change.
        if (unnamed.ScreenUtils.isLandscape(orientation)) {
            setPortrait();
        } else {
            setLandscape();
        }
        LiveTracker.track(episode, "fb_course_live_click", "change.direction", getPageType(), getPageFrom());
    }

    public void initTopBar() {
        topBarPresenter = createTopBarPresenter(binding.topBarContainer);
        // The back arrow runs the same path as the system back key, including the one-time PiP
        // prompt.
        topBarPresenter.setOnBackClickListener(v -> onLiveBackClick(v));
        components.add(topBarPresenter);
    }

    public void initControls() {
        initTopBar();
        // The middle bar is created before the lock, screenshot and mark init steps, which return
        // early when it is null.
        initSignPresenter();
        initControlPresenter();
        initGestureListener();
    }

    public void initSignPresenter() {
        signPresenter = createSignPresenter(binding.middleBarContainer);
        components.add(signPresenter);
    }

    public void initControlPresenter() {
        controlPresenter = createControlPresenter(binding.controlBarContainer, new ControlBarPresenter.Listener() {
            @Override
            public void onPlayClick() {
                // Play clicks before the player exists are ignored.
                if (playerPresenter == null) {
                    return;
                }

                playerPresenter.togglePlayback();

                // Read after the toggle, so the event records the new state: "play" when playback
                // just started.
                String desc = playerPresenter.isPlaying() ? "play" : "suspend";
                LiveTracker.track(episode, "fb_course_live_click", desc, getPageType(), getPageFrom());
            }

            @Override
            public void onSeekFinished(int progress) {
                Mp4Activity.this.onProgressSet(progress);
            }

            @Override
            public void onSeeking(int from, int newProgress) {
                // Pauses while the bar is dragged and shows the seek tip. The direction flag is
                // true when the new position is at or after the drag's starting value.
                if (playerPresenter == null) {
                    return;
                }
                playerPresenter.pausePlayback();
                updateProgress(playerPresenter.getDurationSeconds(), newProgress, newProgress - from >= 0);
            }

            @Override
            public void onSeekStart(int to) {
            }
        });
        components.add(controlPresenter);
    }

    public void initPlayer() {
        // One helper serves as both the player-control object and a registered component.
        videoAreaHelper = new VideoAreaHelper(binding.videoContainer);
        playerPresenter = createPlayerPresenter(this, this, episode, this, videoAreaHelper, mediaMetas,
                new Mp4PlayerPresenter.PlayerListener() {

                    @Override
                    public void onPlayingChanged(boolean playing) {
                        // Keeps the play button in step with the real player state, whatever
                        // caused the change.
                        controlPresenter.setPlaying(playing);

                        // Rebuilds the PiP parameters on each play or pause, so auto-PiP settings
                        // follow the state. This happens only on API 26 and above.
                        if (autoPipEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            setPictureInPictureParams(buildPipParams());
                        }
                    }

                    @Override
                    public void onProgress(int position, int duration) {
                        controlPresenter.setProgress(position, duration);
                        // Mirrors the progress into the floating window only while that window is
                        // showing.
                        if (floatingWindow != null && floatingWindow.isShowing()) {
                            floatingWindow.updateProgress(position, duration);
                        }
                    }

                    @Override
                    public void onMarks(List<Integer> wave) {
                        controlPresenter.setMarks(wave);
                    }

                    @Override
                    public void onSpeedChanged(float speed) {
                        if (speedView != null) {
                            VideoViewHelper.setTextSize(speedView, speed);
                        }
                    }

                    @Override
                    public void onFormatsChanged(List<MediaMeta> mediaMetas, int defaultMediaIndex) {
                        if (qualityView != null) {
                            // Uses the default index to pick the quality label. The label list and
                            // the meta list must line up by index.
                            qualityView.setText(MediaMeta.MEDIA_QUALITY_DESC.get(defaultMediaIndex));
                        }
                    }
                });
        components.add(videoAreaHelper);

        // Usually already created by initGestureListener, so this listener is added to the shared
        // detector.
        if (gestureDetector == null) {
            gestureDetector = new VideoGestureDetector(binding.videoContainer);
        }
        gestureDetector.addListener(createGestureListener());
    }

    public Mp4PlayerPresenter createPlayerPresenter(FbActivity activity, LifecycleOwner activityContext,
            @NonNull Episode episode, Mp4PlayerPresenter.PlaybackCallback playbackCallback,
            Mp4PlayerPresenter.PlayerControl playerControl, List<MediaMeta> mediaMetas,
            Mp4PlayerPresenter.PlayerListener listener) {
        return new Mp4PlayerPresenter(activity, activityContext, episode, playbackCallback, playerControl, mediaMetas,
                listener);
    }

    public VideoGestureDetector.Listener createGestureListener() {
        return new VideoGestureDetector.Listener() {
            // A value of -1 means the drag's starting position has not been captured yet.
            public int startProgress = -1;
            public boolean seeking = false;
            // Seconds covered by a scroll ratio of 1. For example, starting at 100 s, a ratio of
            // 0.5 gives 100 + 90 = 190 s, and a ratio of -1 gives -80, which is clamped to 0.
            public final int seekRange = 180;

            @Override
            public boolean onDoubleTap() {
                playerPresenter.togglePlayback();
                return true;
            }

            @Override
            public void onGestureEnd() {
                // Only ends a horizontal seek. Vertical brightness and volume gestures reach here
                // with seeking false and are ignored.
                if (controlPresenter == null || !seeking) {
                    return;
                }
                seeking = false;
                startProgress = -1;

                // Seeks to the bar's progress, which onHorizontalScroll set during the drag, then
                // resumes playback and hides the tip.
                playerPresenter.seekToSeconds(controlPresenter.getProgress());
                playerPresenter.startPlayback();
                hideProgressBubble();
            }

            @Override
            public void onHorizontalScroll(float xDistanceRatio) {
                // A max of 0 means no duration is known yet, so horizontal drags do nothing.
                if (controlPresenter == null || controlPresenter.getMax() == 0) {
                    return;
                }
                // Pauses once per drag, on its first scroll event.
                if (!seeking) {
                    seeking = true;
                    playerPresenter.pausePlayback();
                }
                int maxProgress = controlPresenter.getMax();
                // A negative startProgress counts as "not captured yet". The start point is read from
                // the bar on the first scroll of a drag and reused until onGestureEnd resets it.
                if (startProgress < 0) {
                    startProgress = controlPresenter.getProgress();
                }
                int newProgress = (int) (startProgress + seekRange * xDistanceRatio);
                if (newProgress < 0) {
                    newProgress = 0;
                }
                if (newProgress > maxProgress) {
                    newProgress = maxProgress;
                }
                // Updates the tip and the bar together. The bar value becomes the seek target when
                // the gesture ends.
                updateProgress(maxProgress, newProgress, newProgress - startProgress >= 0);
                controlPresenter.setProgress(newProgress, maxProgress);
            }

            @Override
            public void onLongPressEnd() {
                // Binds the tip layout from the root on each call instead of keeping a reference.
                Video3xSpeedTipsBinding bindings = Video3xSpeedTipsBinding.bind(binding.getRoot());
                bindings.speedTips.setVisibility(View.GONE);

                // Returns to the speed saved by onLongPress. The field is then reset to 0.
                playerPresenter.setSpeed(playbackSpeed);
                playbackSpeed = 0;
            }

            // holding down plays at 3x until released
            @Override
            public void onLongPress() {
                Video3xSpeedTipsBinding bindings = Video3xSpeedTipsBinding.bind(binding.getRoot());
                bindings.speedTips.setVisibility(View.VISIBLE);

                // Saves the current speed before forcing 3x. A second long press without a release
                // would overwrite the saved value with 3.
                playbackSpeed = playerPresenter.getSpeed();
                playerPresenter.setSpeed(3f);

                LiveTracker.track(episode, "fb_course_live_show", "prses.speed", getPageType(), getPageFrom());
            }
        };
    }

    // Builds the shared gesture detector if needed, and makes a single tap toggle the controls.
    public void initGestureListener() {
        if (gestureDetector == null) {
            gestureDetector = new VideoGestureDetector(binding.videoContainer);
        }
        gestureDetector.addListener(new VideoGestureDetector.Listener() {
            @Override
            public boolean onSingleTap() {
                toggleControls();
                return true;
            }
        });
    }

    public void initDownloadButton() {
        if (!isDownloadEnabled()) {
            return;
        }
        DownloadView downloadView = new DownloadView(getBaseActivity());
        // A 30 dp square button with a 10 dp gap on its right.
        LinearLayout.LayoutParams downloadParams =
                new LinearLayout.LayoutParams(DimenUtils.dp2px(30), DimenUtils.dp2px(30));
        downloadParams.rightMargin = DimenUtils.dp2px(10);
        downloadView.setLayoutParams(downloadParams);
        DownloadPresenter downloadPresenter =
                new DownloadPresenter(this, downloadView, kePrefix, episode);
        // Shows the saved download state for this episode as soon as the button appears.
        downloadView.setState(downloadPresenter.getState(kePrefix, episode.getId()));
        downloadView.setOnClickListener(view -> onDownloadClick(downloadPresenter, view));
        topBarPresenter.addFunctionView(
                new FunctionViewItem(4, downloadView, true, true,
                        FunctionViewSpacing.TOP_BAR, FunctionViewSpacing.TOP_BAR));
    }

    public void initScreenCast() {
        // The stop callback resumes local playback when casting ends.
        screenCastComponent = new ScreenCastComponent(this, this, binding.videoContainer, () -> onScreenCastStop());
        screenCastComponent.init();

        ImageView cast = VideoViewHelper.createImageView(getBaseActivity(), R.drawable.top_bar_cast_screen_cast_ic);
        cast.setOnClickListener(v -> onScreenCastClick(v));
        topBarPresenter.addFunctionView(
                new FunctionViewItem(5, cast, true, true, FunctionViewSpacing.TOP_BAR,
                        FunctionViewSpacing.TOP_BAR));
    }

    private void onScreenCastClick(View view) {
        if (playerPresenter == null) {
            return;
        }

        // Ignored until the player exists. Casting itself goes through the player presenter.
        playerPresenter.castToDevice();

        LiveTracker.track(episode, "fb_course_live_click", "live.tv", getPageType(), getPageFrom());
    }

    public void initFavoriteButton() {
        // Episodes that cannot be favorited get no favorite button.
        if (!episode.isCanFavorite()) {
            return;
        }
        ImageView favorite = VideoViewHelper.createImageView(getBaseActivity(), R.drawable.top_bar_favorite_normal_ic);
        // The helper owns the favorite icon's state and toggles it for this episode.
        FavoriteHelper collect = new FavoriteHelper(getBaseActivity(), favorite, kePrefix, episodeId, bizId, bizType);
        favorite.setOnClickListener(v -> onCollectClick(collect, v));
        topBarPresenter.addFunctionView(
                new FunctionViewItem(3, favorite, true, true,
                        FunctionViewSpacing.TOP_BAR, FunctionViewSpacing.TOP_BAR));
    }

    private void onCollectClick(FavoriteHelper collect, View v) {
        collect.toggleFavorite();
        LiveTracker.track(episode, "fb_course_live_click", "live.collect", getPageType(), getPageFrom());
    }

    public void initQualityButton() {
        // Picking an entry switches the media and closes the list.
        binding.qualitySelectView.setListener(meta -> onQualitySelected(meta));
        // Starts with a fixed label. onFormatsChanged replaces it with the label of the default
        // quality.
        qualityView = VideoViewHelper.createTextView(getBaseActivity(), "高清");
        qualityView.setOnClickListener(v -> onDefinitionClick(v));
        controlPresenter.addFunctionView(new FunctionViewItem(103, qualityView, true, false,
                FunctionViewSpacing.CONTROL_BAR_START, FunctionViewSpacing.CONTROL_BAR_END));
    }

    private void onDefinitionClick(View view) {
        // Hides the controls first, so the quality list opens over a clear video. The list shows
        // the player's metas with the preferred one selected.
        hideControls();
        binding.qualitySelectView.bindQualities(playerPresenter.getMetaList(), playerPresenter.getPreferredFormat());
        binding.qualitySelectView.setVisibility(View.VISIBLE);
    }

    private void onQualitySelected(MediaMeta meta) {
        playerPresenter.switchMeta(meta);
        binding.qualitySelectView.setVisibility(View.GONE);
    }

    public void initComplainButton() {
        // Registered with id 2. Its third flag is false, unlike most other buttons here.
        ImageView complain = VideoViewHelper.createImageView(getBaseActivity(), R.drawable.top_bar_complain_ic);
        complain.setOnClickListener(v -> onReportClick(v));
        topBarPresenter.addFunctionView(
                new FunctionViewItem(2, complain, false, true, FunctionViewSpacing.TOP_BAR,
                        FunctionViewSpacing.TOP_BAR));
    }

    private void onReportClick(View view) {
        // Opens the report page for result with request code 601, giving type 1 and the episode
        // id.
        Router.getInstance().goForResult(getBaseActivity(), String.format("/ke/complain/video?type=%s&id=%s",
                Integer.valueOf(1), Long.valueOf(episode.getId())), 601);

        LiveTracker.track(episode, "fb_course_live_click", "report", getPageType(), getPageFrom());
    }

    public void initScreenshotButton() {
        // Without a middle bar there is no screenshot button.
        if (signPresenter == null) {
            return;
        }
        // The screenshot action hides the controls first, so they are not part of the captured
        // image.
        signPresenter.setNextListener(true, v -> onScreenshotClick(v));
    }

    private void onScreenshotClick(View v) {
        hideControls();
        ScreenshotUtils.takeScreenshot(getBaseActivity());
        LiveTracker.track(episode, "fb_course_live_click", "screenshot", getPageType(), getPageFrom());
    }

    public void initLockButton() {
        if (signPresenter == null) {
            return;
        }
        // The cover catches taps while the screen is locked. The lock button toggles the locked
        // state.
        binding.lockCover.setOnClickListener(view -> onLockCoverClick(view));
        signPresenter.setLockListener(true, view -> onLockClick(view));
    }

    // while locked, tapping the cover only toggles the middle bar
    private void onLockCoverClick(View view) {
        if (binding.middleBarContainer.getVisibility() != View.VISIBLE) {
            binding.middleBarContainer.setVisibility(View.VISIBLE);
        } else {
            binding.middleBarContainer.setVisibility(View.GONE);
        }
    }

    private void onLockClick(View view) {
        hideControls();
        // Flips the locked state and applies it to the cover, the middle bar and a toast in one
        // step.
        screenLocked = !screenLocked;
        binding.lockCover.setVisibility(screenLocked ? View.VISIBLE : View.GONE);
        signPresenter.setLocked(screenLocked);
        ToastHelper.show(screenLocked ? "屏幕已锁定" : "屏幕已解锁");
        LiveTracker.track(episode, "fb_course_live_click", "screenlock", getPageType(), getPageFrom());
    }

    public void initBrightnessGesture() {
        // The view and the presenter reference each other: the presenter drives the view, and the
        // view reports scrolls to the presenter.
        BrightnessGestureView brightnessHelper = new BrightnessGestureView(binding.videoContainer);
        brightnessPresenter = new BrightnessPresenter(this, brightnessHelper);
        brightnessHelper.setPresenter(brightnessPresenter);

        // Creates the detector if none exists. initGestureListener normally made it already.
        if (gestureDetector == null) {
            gestureDetector = new VideoGestureDetector(binding.videoContainer);
        }
        gestureDetector.addListener(new VideoGestureDetector.Listener() {
            @Override
            public void onLeftVerticalScroll(float yRatio) {
                // Only scrolls on the left side change brightness. Any gesture end hides the
                // indicator.
                brightnessHelper.onScroll(yRatio);
            }

            @Override
            public void onGestureEnd() {
                brightnessHelper.hide();
            }
        });
    }

    public void initVolumeGesture() {
        VolumeGestureView volumeHelper = new VolumeGestureView(binding.videoContainer);
        volumePresenter = new VolumePresenter(this, volumeHelper);
        volumeHelper.setPresenter(volumePresenter);
        // Uses gestureDetector without a null check. This relies on initControls and
        // initBrightnessGesture having run first.
        gestureDetector.addListener(new VideoGestureDetector.Listener() {
            @Override
            public void onRightVerticalScroll(float yRatio) {
                // Only scrolls on the right side change volume.
                volumeHelper.onScroll(yRatio);
            }

            @Override
            public void onGestureEnd() {
                volumeHelper.hide();
            }
        });
    }

    public void initExpandButton() {
        // isSignSupported returns false in this class, so no expand button is added here.
        if (!isSignSupported()) {
            return;
        }
        ImageView expandButton = VideoViewHelper.createImageView(getBaseActivity(), R.drawable.video_land_right_area_expand);
        expandButton.setOnClickListener(view -> onFullscreenClick(expandButton, view));
        controlPresenter.addFunctionView(new FunctionViewItem(100, expandButton, true, false,
                FunctionViewSpacing.CONTROL_BAR_START, FunctionViewSpacing.CONTROL_BAR_END));
    }

    private void onFullscreenClick(ImageView expandButton, View v) {
        // Reads the current visibility first. If the right area was visible, fullscreen becomes
        // true and the area is hidden; otherwise it is shown.
        fullscreen = unnamed.ScreenUtils.isVisible(binding.rightArea);
        if (fullscreen) {
            binding.rightArea.setVisibility(View.GONE);
        } else {
            binding.rightArea.setVisibility(View.VISIBLE);
        }
        VideoViewHelper.setImageChecked(expandButton, fullscreen);
        LiveTracker.track(episode, "fb_course_live_click", "fullscreen", getPageType(), getPageFrom());
    }

    public void initMoreMenu() {
        moreMenuPresenter =
                new MoreMenuPresenter(binding.moreMenuContainer, new MoreMenuPresenter.Listener() {

                    @Override
                    public void onBrightnessChanged(int bright) {
                        if (brightnessPresenter != null) {
                            // The two trailing flags are passed to the presenter's setBrightness
                            // as given.
                            brightnessPresenter.setBrightness(bright, true, true);
                        }
                    }

                    @Override
                    public void onVolumeChanged(int volume) {
                        if (volumePresenter != null) {
                            volumePresenter.setVolume(volume, 0);
                        }
                    }

                    @Override
                    public void onPipClick() {
                        // PiP is offered only after initPlayer has created the video area helper.
                        if (videoAreaHelper == null) {
                            return;
                        }
                        moreMenuPresenter.dismiss();
                        // Closes the menu first. PipHelper calls back to enterPip.
                        PipHelper.requestPip(getBaseActivity(), v -> enterPip());

                        LiveTracker.track(episode, "fb_course_live_click", "course.pip",
                                pageInfo.getPageType(), pageInfo.getPageFrom());
                    }

                    @Override
                    public void onPipShown() {
                        LiveTracker.track(episode, "fb_course_live_show", "course.pip",
                                pageInfo.getPageType(), pageInfo.getPageFrom());
                    }

                    @Override
                    public void onComplainClick() {
                        ReportHelper.report(getBaseActivity(), episode.getId());
                        LiveTracker.track(episode, "fb_course_live_click", "report", getPageType(),
                                getPageFrom());
                    }

                    // Menu options are not handled on this screen.
                    @Override
                    public void onOptionChanged(String option, boolean checked) {
                    }

                    @Override
                    public String getExtraOption() {
                        return null;
                    }
                });
        components.add(moreMenuPresenter);
        // Registered with id 1 in the top bar.
        ImageView moreButton = VideoViewHelper.createImageView(getBaseActivity(), R.drawable.top_bar_menu_more_ic);
        moreButton.setOnClickListener(v -> onMoreClick(v));
        topBarPresenter.addFunctionView(
                new FunctionViewItem(1, moreButton, true, false, FunctionViewSpacing.TOP_BAR,
                        FunctionViewSpacing.TOP_BAR));
    }

    private void onMoreClick(View v) {
        if (moreMenuPresenter == null) {
            return;
        }

        hideControls();
        // Loads the current volume range and brightness into the menu just before showing it.
        moreMenuPresenter.setVolumeInfo(volumePresenter.getCurrentVolume(), volumePresenter.getMaxVolume(),
                volumePresenter.getMinVolume());
        // Brightness is shown on a scale with 255 as its maximum.
        moreMenuPresenter.setBrightnessInfo(brightnessPresenter.getBrightness(), 255);
        moreMenuPresenter.show();

        LiveTracker.track(episode, "fb_course_live_click", "live.more", getPageType(), getPageFrom());
    }

    public void initEpisodeInfo() {
        new EpisodeInfoPresenter(binding.episodeInfoContainer).bind(episode);
    }

    public void initMarkComponent() {
        // The view model is scoped to the activity, with a factory tied to this episode and
        // business pair.
        MarkViewModel markViewModel =
                new ViewModelProvider(getBaseActivity(),
                        new MarkViewModel.Factory(kePrefix, episodeId, bizId, bizType)).get(MarkViewModel.class);
        MarkListComponent markListComponent =
                new MarkListComponent(getBaseActivity(), pageInfo, kePrefix,
                        episode, binding.markListView, null, inputComponent, seekTime -> seekToMillis(seekTime), null);
        ImageView signButton = VideoViewHelper.createImageView(getBaseActivity(), R.drawable.top_bar_mark_ic);
        signButton.setOnClickListener(view -> onMarkClick(markListComponent, view));
        topBarPresenter.addFunctionView(
                new FunctionViewItem(6, signButton, true, false, FunctionViewSpacing.TOP_BAR,
                        FunctionViewSpacing.TOP_BAR));
        if (signPresenter != null) {
            // Each action closes the center bar, except onLockToggle, which opens it. onReplay,
            // onNextVideo and onForward add marks of type 1, 2 and 3 at the current time.
            signPresenter.setMoreListener(true, new VideoMiddleBar.ControlListener() {
                @Override
                public void onReplay() {
                    signPresenter.hideCenterBar();

                    // Turns seconds into milliseconds. For example, 75 s is stored as 75000.
                    long startTime = playerPresenter.getCurrentSeconds() * 1000;
                    markViewModel.addMark(1, -1, startTime);
                    LiveTracker.track(episode, "fb_course_live_click", "sign.keypoint", getPageType(), getPageFrom());
                }

                @Override
                public void onNextVideo() {
                    signPresenter.hideCenterBar();

                    long startTime = playerPresenter.getCurrentSeconds() * 1000;
                    markViewModel.addMark(2, -1, startTime);
                    LiveTracker.track(episode, "fb_course_live_click", "sign.doubt", getPageType(), getPageFrom());
                }

                @Override
                public void onLockToggle() {
                    signPresenter.showCenterBar();
                    LiveTracker.track(episode, "fb_course_live_click", "sign", getPageType(), getPageFrom());
                }

                @Override
                public void onForward() {
                    signPresenter.hideCenterBar();

                    // The mark time is captured when the input opens, not when the text is
                    // submitted, so the mark points where the user paused to write.
                    long startTime = playerPresenter.getCurrentSeconds() * 1000;
                    inputComponent.showInput(250, content ->
                            markViewModel.addTextMark(3, -1, startTime, content, b -> onSignSuccess(b)));
                    LiveTracker.track(episode, "fb_course_live_click", "sign.selfdefined", getPageType(),
                            getPageFrom());
                }

                private void onSignSuccess(Boolean aBoolean) {
                    // Success is tracked only when the view model reports true.
                    if (aBoolean) {
                        LiveTracker.track(episode, "fb_course_live_click", "sign.selfdefined.success",
                                getPageType(), getPageFrom());
                    }
                }
            });
        }
    }

    public void loadCourseList() {
        // Only bizType 0 loads the episode list. Other types keep nextEpisodePresenter null.
        if (bizType != 0) {
            return;
        }
        ShoppingRepository.getApi().getEpisodeNodes(kePrefix, episodeId, bizId, bizType).subscribe(
                new BaseRspObserver<NodeWrapper<EpisodeNode>>(this) {
                    @Override
                    public void onSuccess(@NonNull NodeWrapper<EpisodeNode> watchNode) {
                        // An empty or missing node tree leaves the list button out and the
                        // next-episode feature off.
                        if ((watchNode == null) || CollectionUtils.isEmpty(watchNode.getChildren())) {
                            return;
                        }
                        // This presenter shows the episode list and also answers getNextEpisodeId
                        // for the end dialog.
                        nextEpisodePresenter = new EpisodeListPresenter(getBaseActivity(),
                                binding.episodeListContainer, pageInfo, kePrefix, episode, watchNode);
                        TextView textView = new TextView(getBaseActivity());
                        LinearLayout.LayoutParams params =
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The "选集" button is styled in code: wrap-content size, 15 dp right
                        // margin, 5 dp padding, 12 sp bold white text.
                        params.rightMargin = DensityUtils.dp2px(15.0F);
                        params.gravity = Gravity.CENTER;
                        textView.setLayoutParams(params);
                        textView.setPadding(DensityUtils.dp2px(5.0F), DensityUtils.dp2px(5.0F),
                                DensityUtils.dp2px(5.0F), DensityUtils.dp2px(5.0F));
                        textView.setTextSize(12);
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                        textView.setTextColor(getResources().getColor(R.color.white_default));
                        textView.setText("选集");
                        textView.setOnClickListener(v -> onCourseListClick(v));
                        controlPresenter.addFunctionView(new FunctionViewItem(105, textView,
                                true, false, FunctionViewSpacing.CONTROL_BAR_START,
                                FunctionViewSpacing.CONTROL_BAR_END));
                    }

                    @Override
                    public void onFailed(int errorType, Throwable throwable) {
                        // Failures are handled only by the base observer. The screen keeps working
                        // without an episode list.
                        super.onFailed(errorType, throwable);
                    }
                });
    }

    private void onCourseListClick(View view) {
        // Ignored until the episode list has loaded.
        if (nextEpisodePresenter == null) {
            return;
        }

        hideControls();
        nextEpisodePresenter.show();
        LiveTracker.track(episode, "fb_course_live_click", "select.course", getPageType(), getPageFrom());
    }

    private void onLiveBackClick(View view) {
        // Tracking runs after the back handling, so it still fires when back finishes the
        // activity.
        onBackPressed();

        LiveTracker.track(episode, "fb_course_live_click", "live.back", getPageType(), getPageFrom());
    }

    private void seekToMillis(Long timeInMillis) {
        if (playerPresenter != null) {
            // Integer division truncates. For example, 75999 ms seeks to 75 s.
            playerPresenter.seekToSeconds((int) (timeInMillis / 1000L));
        }
    }

    private void onMarkClick(MarkListComponent markListComponent, View v) {
        // Checks the orientation from resources, not the orientation field. The mark list opens
        // only in landscape.
        if (!unnamed.ScreenUtils.isLandscape(getResources())) {
            return;
        }
        hideControls();
        markListComponent.show();
        LiveTracker.track(episode, "fb_course_live_click", "live.record", getPageType(), getPageFrom());
    }

    public void adjustVideoArea(int orientation) {
        // The right area is reserved only when marks are supported and fullscreen is off. The
        // video keeps a 16:9 ratio.
        AdjustVideoAreaSizeUtil.adjustVideoArea(binding.videoContainer, binding.rightArea, binding.episodeInfoContainer,
                orientation, isSignSupported() && !fullscreen, "16:9");
    }

    public void onPageShown() {
        // Lays out the page for the current orientation once the views exist, then logs the page
        // view.
        applyOrientation(orientation);
        LiveTracker.track(episode, "fb_course_livepage_show", null, getPageType(), -1);
    }

    public final void resumeWatchProgress() {
        // A route-supplied position wins and is applied silently. Without one, the cached watch
        // length is used when the player accepts it as a valid seek.
        if (initWatchedProgress > 0) {
            playerPresenter.seekToSeconds(initWatchedProgress);
        } else {
            int seconds = EpisodeWatchCache.getWatchedLength(episode);
            if (playerPresenter.isValidSeek(EpisodeWatchCache.getWatchedLength(episode))) {
                // Shows the controls before seeking so the progress bar is laid out. The bubble is
                // placed 100 ms later, using the bar's on-screen location.
                showControls();
                playerPresenter.seekToSeconds(seconds);
                new Handler().postDelayed(() -> showLastWatchBubble(), 100L);
            }
        }
    }

    private void showLastWatchBubble() {
        int[] lastWatchProgressLocation = controlPresenter.getProgressLocation();
        // Needs a location with both coordinates non-zero. Otherwise no bubble is shown.
        if (lastWatchProgressLocation != null && lastWatchProgressLocation.length >= 2 && (lastWatchProgressLocation[0] != 0 && lastWatchProgressLocation[1] != 0)) {
            lastWatchBubble = VideoLastWatchProgressBubbleViewBinding.inflate(getLayoutInflater()).getRoot();
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.startToStart = 0;
            layoutParams.bottomToBottom = 0;
            int bubbleWidth = DensityUtils.dp2px(102.0F);
            // Centers the bubble on the progress point. The start margin is x minus half of 102
            // dp: at a density of 3 that is 306 px wide, so x = 500 gives a margin of 347. The
            // bottom margin is the screen height minus y.
            layoutParams.setMargins(lastWatchProgressLocation[0] - bubbleWidth / 2, 0, 0,
                    ScreenUtils.getScreenHeight() - lastWatchProgressLocation[1]);
            binding.getRoot().addView(lastWatchBubble, layoutParams);
        }
    }

    @Override
    public void onPrepared() {
        VideoLogHelper.logMp4Prepared(episodeId);
        // With no guide to show, the watch position is restored at once. Otherwise it is restored
        // after the guide finishes.
        if (!ControlBarGuide.shouldShow()) {
            resumeWatchProgress();
            return;
        }
        // Anchors the guide on the orientation button, function view 101.
        View anchor = controlPresenter.getFunctionView(101);
        ControlBarGuide guide = new ControlBarGuide(this, anchor, () -> resumeWatchProgress());
        // A 50 ms delay gives the control bar time to lay out before the guide measures its
        // anchor.
        binding.contentContainer.postDelayed(guide::show, 50L);
    }
}
