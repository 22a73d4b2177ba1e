/*
 * Plays back a recorded class session in an activity routed by course prefix and episode id, with
 * chat replay, page jumps, marks, downloads, speed control and picture-in-picture. loadEpisode
 * fetches the episode, its meta and a ticket, either from local download data or over the network.
 * onEpisodeLoaded then builds the replay engine, creates the presenters through initPresenters and
 * opens the media with the ticket. Engine callbacks feed chat, room state and video frames to the
 * message presenter, and the player presenter's playback listener drives the progress bar. The
 * presenters share the binding's containers and sit in the inherited components list; entering the
 * room shows the controls and seeks to the resume point.
 */
package com.vallenix.android.module.video.play.webrtc.green.replay;

import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.downloader.EpisodeDownloadMeta;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.databinding.Video3xSpeedTipsBinding;
import com.vallenix.android.module.video.databinding.VideoLastWatchProgressBubbleViewBinding;
import com.vallenix.android.module.video.play.common.download.DownloadPresenter;
import com.vallenix.android.module.video.play.common.download.DownloadView;
import com.vallenix.android.module.video.play.common.mark.MarkListComponent;
import com.vallenix.android.module.video.play.common.mark.MarkViewModel;
import com.vallenix.android.module.video.play.webrtc.green.BaseGreenActivity;
import com.vallenix.android.module.video.play.webrtc.green.common.messgae.ExploreMessageView;
import com.vallenix.android.module.video.play.webrtc.normal.common.PlayerPresenter;
import com.vallenix.android.module.video.play.webrtc.normal.replay.ReplayPlayerPresenter;
import com.vallenix.android.retrofit.exception.ApiRspContentException;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.truman.common.data.EpisodeMeta;
import com.vallenix.android.truman.common.data.Message;
import com.vallenix.android.truman.common.data.ReplayPageToPoint;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Ticket;
import com.vallenix.android.truman.common.data.YUVData;
import com.vallenix.android.truman.engine.CallbackListener;
import com.vallenix.android.truman.engine.ReplayEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import unnamed.AccountManager;
import io.reactivex.schedulers.Schedulers;
import unnamed.LandscapeMessageHolder;
import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.DimenUtils;
import unnamed.DownloadHelper;
import unnamed.DownloadRepository;
import unnamed.EngineManager;
import unnamed.EpisodeLoader;
import unnamed.EpisodeWatchCache;
import unnamed.FavoriteHelper;
import com.google.common.primitives.Floats;
import java.util.Arrays;
import unnamed.PipFloatingWindow;
import unnamed.FunctionViewItem;
import unnamed.VideoGestureDetector;
import unnamed.LiveTracker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.Observer;
import unnamed.ExploreMessagePresenter;
import unnamed.MoreMenuPresenter;
import unnamed.PipHelper;
import unnamed.PipLogger;
import unnamed.PlaybackSpeeds;
import unnamed.ControlPresenter;
import unnamed.Router;
import io.reactivex.Observable;
import unnamed.ScreenUtils;
import unnamed.LiveViewModel;
import unnamed.ScreenshotUtils;
import unnamed.SeekProgressTip;
import unnamed.SpeedHelper;
import unnamed.ReplayEngineParams;
import unnamed.RouteRequest;
import unnamed.StringUtils;
import unnamed.ToastHelper;
import unnamed.TopBarPresenter;
import unnamed.VideoLogHelper;
import unnamed.VideoMiddleBar;
import unnamed.FunctionViewSpacing;
import unnamed.VideoViewHelper;

@Route("/webrtc/offline/explore/{kePrefix}/episode/{episodeId}")
public class ReplayActivity extends BaseGreenActivity {
    /**
     * Set together with episode and ticket in onEpisodeLoaded, then passed into the replay engine
     * parameters.
     */
    public EpisodeMeta episodeMeta;
    /**
     * Created in initReplayEngine, before initPresenters runs, because initPlayer hands it to the
     * player presenter.
     */
    public ReplayEngine replayEngine;
    /**
     * Owns the in-video message layer and the teacher video view; engine callbacks, PiP and mark
     * capture all go through it, and it stays null until initPlayer runs.
     */
    public ExploreMessagePresenter messagePresenter;
    /**
     * Null until initPlayer runs, which is why the progress-bar listener, PiP and finish paths
     * check it before use.
     */
    public ReplayPlayerPresenter playerPresenter;
    public TopBarPresenter topBarPresenter;
    /**
     * Middle bar holding the lock, screenshot and mark buttons; while its centre bar is open,
     * showing or hiding the controls only closes that centre bar.
     */
    public VideoMiddleBar controlBarPresenter;
    public ControlPresenter progressPresenter;
    /**
     * Flipped by onScreenLockClicked; it decides both the lock mask's visibility and the control
     * bar's locked state.
     */
    public boolean screenLocked;

    @RequestParam
    public long bizId;

    @RequestParam
    public int bizType;
    public MoreMenuPresenter moreMenuPresenter;
    /**
     * Speed label in the progress bar; null until initSpeedAction runs, so onSpeedChanged checks
     * it.
     */
    public TextView speedText;
    /**
     * Fullscreen icon whose checked state follows the view model's expanded flag; null until
     * initLandscapeExpand runs.
     */
    public ImageView landscapeExpandView;

    @PathVariable
    public long episodeId;
    /**
     * Created lazily by the first showSeekHint call and registered as a component then.
     */
    public SeekProgressTip seekHintPresenter;

    @RequestParam
    public String from;
    /**
     * Holds the portrait, expanded and chat-expanded flags; the observer added in initPlayer
     * applies them to the layout.
     */
    public LiveViewModel screenViewModel;
    /**
     * Resume-position bubble attached to the root layout; null whenever it is not shown, so
     * hideProgressBubble can be called at any time.
     */
    public View progressBubbleView;

    /**
     * Resume position from the caller; when above zero it replaces the cached watched length in
     * seekToInitProgress.
     */
    @RequestParam
    public int initWatchedProgress;
    /**
     * Floating window that holds the teacher video while in PiP; dismissed and cleared in
     * onExitPip.
     */
    public PipFloatingWindow floatingDialog;
    /**
     * Receives PiP media-button broadcasts; registered in onEnterPip and unregistered in onExitPip
     * when set.
     */
    public BroadcastReceiver pipControlReceiver;

    @PathVariable
    public String kePrefix;

    /**
     * Defaults to true and is combined with the course prefix check in isDownloadAvailable.
     */
    @RequestParam
    public boolean downloadEnable = true;

    // speed to restore once the long-press fast playback ends
    public float tempSpeed = 0.0f;

    /**
     * Creates the gesture detector only if none exists yet, then adds a single-tap listener that
     * toggles the controls; initPlayer later adds drag, double-tap and long-press handling to the
     * same detector.
     */
    public void initTapGesture() {
        if (this.gestureHelper == null) {
            this.gestureHelper = new VideoGestureDetector(this.binding.videoContainer);
        }
        this.gestureHelper.addListener(new VideoGestureDetector.Listener() {
            @Override
            public boolean onSingleTap() {
                ReplayActivity.this.toggleControls();
                return true;
            }
        });
    }

    /**
     * Applies the current orientation through dispatchOrientation first, then logs the page-show
     * event with -1 as the track page.
     */
    public void trackLivePageShow() {
        dispatchOrientation(this.orientation);
        LiveTracker.track(this.episode, "fb_course_livepage_show", null, getPageType(), -1);
    }

    /**
     * Opens the media with the loaded ticket and does nothing while the player presenter is
     * missing, so it has to follow initPresenters, as it does in onEpisodeLoaded.
     */
    public final void attachTicket() {
        ReplayPlayerPresenter replayPlayerPresenter = this.playerPresenter;
        if (replayPlayerPresenter != null) {
            replayPlayerPresenter.openMedia(this.ticket);
        }
    }

    /**
     * Removes the bubble and clears the field, so repeated calls are harmless.
     */
    public final void hideProgressBubble() {
        if (this.progressBubbleView != null) {
            this.binding.getRoot().removeView(this.progressBubbleView);
            this.progressBubbleView = null;
        }
    }

    public void updateTitle() {
        this.topBarPresenter.setTitle(this.episode.getTitle());
    }

    /**
     * Must run before any action that adds a function view to the top bar, which is why
     * initControllers calls it first; the back button routes through onBackClicked.
     */
    public void initTopBar() {
        this.topBarPresenter = createTopBar(this.binding.titleBarContainer);
        this.topBarPresenter.setOnBackClickListener(view -> onBackClicked(view));
        this.components.add(this.topBarPresenter);
    }

    @Override
    public int getTrackPage() {
        // Landscape reports 12 and portrait 11; click and show events in this class pass this as
        // their track page.
        return ScreenUtils.isLandscape(this.orientation) ? 12 : 11;
    }

    public boolean isDownloadAvailable() {
        // Download is offered only when the route allows it and the course prefix differs from the
        // one excluded value.
        return this.downloadEnable && !StringUtils.isEqual(this.kePrefix, "shjn");
    }

    /**
     * Shows the resume bubble only when the progress presenter returns an anchor with two non-zero
     * coordinates; a zero reading leaves no bubble.
     */
    private void showProgressBubble() {
        int[] thumbLocation = this.progressPresenter.getProgressAnchor();
        if (thumbLocation != null && thumbLocation.length >= 2 && thumbLocation[0] != 0 && thumbLocation[1] != 0) {
            this.progressBubbleView = VideoLastWatchProgressBubbleViewBinding.inflate(getLayoutInflater()).getRoot();
            // -2 is WRAP_CONTENT and the constraint targets of 0 are the parent, so the bubble is
            // pinned to the parent's bottom-left corner and placed purely by margins.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-2, -2);
            layoutParams.bottomToBottom = 0;
            layoutParams.leftToLeft = 0;
            // centre the bubble horizontally above the progress thumb
            int bubbleWidth = DensityUtils.dpToPx(102.0f);
            // The bottom margin is the distance from the thumb down to the screen bottom. For
            // example, with the thumb at x = 500, y = 1800 on a 2000 px tall screen and 102 dp
            // equal to 306 px, the left margin is 500 − 153 = 347 and the bottom margin is 200.
            layoutParams.setMargins(thumbLocation[0] - bubbleWidth / 2, 0, 0, com.blankj.utilcode.util.ScreenUtils.getScreenHeight() - thumbLocation[1]);
            this.binding.getRoot().addView(this.progressBubbleView, layoutParams);
        }
    }

    /**
     * The order is fixed: the engine must exist before initPresenters hands it to the player
     * presenter, and attachTicket needs that presenter to open the media.
     */
    public void onEpisodeLoaded(@NonNull Episode episode, @NonNull EpisodeMeta episodeMeta, @NonNull Ticket ticket) {
        this.episode = episode;
        this.episodeMeta = episodeMeta;
        this.ticket = ticket;
        initReplayEngine();
        initPresenters();
        trackLivePageShow();
        attachTicket();
    }

    public void initReplayEngine() {
        // bizId fills two positions of the parameters, next to the episode's replay data version
        // and the loaded meta.
        ReplayEngineParams replayEngineArgs = new ReplayEngineParams(this.kePrefix, this.bizId, this.episodeId, this.episode.getReplayDataVersion(), this.bizType, this.bizId, this.episodeMeta);
        // The engine is created through the shared EngineManager with the app name and version
        // name from the app config.
        this.replayEngine = EngineManager.getInstance().createReplayEngine(this, FbAppConfig.getInstance().getAppName(), FbAppConfig.getInstance().getVersionName(), 0, replayEngineArgs);
        this.replayEngine.addCallbackListener(new CallbackListener() {
            @Override
            public void onChatMessagedReceived(Message message) {
                ReplayActivity.this.messagePresenter.onChatMessage(message);
                ReplayActivity.this.binding.messageView.addMessage(message);
                if (1 == message.getMessageType()) {
                    int userType = message.getUserType();
                    // User types 1, 4 and 14 each pick a background colour; any other user type
                    // keeps whatever colour the container already had.
                    if (userType != 1) {
                        if (userType == 4) {
                            ReplayActivity.this.binding.topMessageContainer.setBackgroundColor(Color.parseColor("#F2F4F7FF"));
                        } else if (userType == 14) {
                            ReplayActivity.this.binding.topMessageContainer.setBackgroundColor(Color.parseColor("#F2FFF9F0"));
                        }
                    } else {
                        ReplayActivity.this.binding.topMessageContainer.setBackgroundColor(Color.parseColor("#F2FFF5F0"));
                    }
                    ReplayActivity.this.binding.topMessageText.setText(LandscapeMessageHolder.buildMessageText(ReplayActivity.this.binding.topMessageText, message));
                    ReplayActivity.this.binding.topMessageContainer.setVisibility(0);
                    ReplayActivity.this.messagePresenter.setTopMessage(message);
                }
            }

            @Override
            public void onSystemMessage(Message message) {
                onChatMessagedReceived(message);
            }

            @Override
            public void onTopMessageCanceled() {
                ReplayActivity.this.binding.topMessageContainer.setVisibility(8);
                ReplayActivity.this.messagePresenter.setTopMessage(null);
            }

            @Override
            public void onDeviceEvent(int i, boolean z, boolean capturable) {
                ReplayActivity.this.messagePresenter.setTeacherVideoOpened(capturable);
            }

            @Override
            public void onVideoYUV(int i, int i2, YUVData.Frame frame) {
                ReplayActivity.this.messagePresenter.renderFrame(frame);
            }

            @Override
            public void onRoomInfo(RoomInfo roomInfo) {
                ReplayActivity.this.messagePresenter.setTeacherVideoOpened(roomInfo.isTeacherVideoOpened());
                if (!roomInfo.isBanAllMessage() && !roomInfo.isUserChatBanned(AccountManager.getInstance().getUserId())) {
                    ReplayActivity.this.messagePresenter.unbanChat();
                } else {
                    ReplayActivity.this.messagePresenter.banChat();
                }
            }
        });
    }

    /**
     * An explicit initWatchedProgress above zero wins and is applied without the bubble. Otherwise
     * the cached watched length is used, but only when the player reports that position as
     * seekable; the bubble is then posted 100 ms later, and showProgressBubble skips it if the
     * thumb anchor still reads zero. Called from onRoomEntered.
     */
    public final void seekToInitProgress() {
        int initProgress = this.initWatchedProgress;
        if (initProgress > 0) {
            this.playerPresenter.seekTo(initProgress);
        } else {
            int watchedProgress = EpisodeWatchCache.getWatchedLength(this.episode);
            if (this.playerPresenter.isSeekable(EpisodeWatchCache.getWatchedLength(this.episode))) {
                this.playerPresenter.seekTo(watchedProgress);
                new Handler().postDelayed(() -> showProgressBubble(), 100L);
            }
        }
    }

    /**
     * A tap while the centre bar is open only closes that bar and leaves controlsShown unchanged.
     * Otherwise any pending auto-hide is cancelled first, so only one timer is ever pending, and a
     * fresh 5-second timer starts before the three bars are shown.
     */
    public void showPlayerControls() {
        VideoMiddleBar videoMiddleBar = this.controlBarPresenter;
        if (videoMiddleBar != null && videoMiddleBar.isCenterBarShown()) {
            this.controlBarPresenter.hideCenterBar();
            return;
        }
        cancelAutoHide();
        LiveTracker.track(this.episode, "fb_course_live_show", "显示控制栏", getPageType(), getTrackPage());
        // The timer is subscribed on the io scheduler but delivered on the main thread, since
        // hidePlayerControls changes views.
        this.hideControlsDisposable = Observable.timer(5000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> onAutoHideTimeout(l));
        if (this.topBarPresenter != null) {
            this.topBarPresenter.show();
        }
        if (this.progressPresenter != null) {
            this.progressPresenter.show();
        }
        if (this.controlBarPresenter != null) {
            this.controlBarPresenter.show();
        }
        this.controlsShown = true;
    }

    private void onAutoHideTimeout(Long l) throws Exception {
        hidePlayerControls();
    }

    /**
     * Mirrors showPlayerControls: an open centre bar is closed and nothing else changes; otherwise
     * the timer is cancelled, the resume bubble removed and the three bars hidden.
     */
    public void hidePlayerControls() {
        VideoMiddleBar videoMiddleBar = this.controlBarPresenter;
        if (videoMiddleBar != null && videoMiddleBar.isCenterBarShown()) {
            this.controlBarPresenter.hideCenterBar();
            return;
        }
        cancelAutoHide();
        hideProgressBubble();
        if (this.topBarPresenter != null) {
            this.topBarPresenter.hide();
        }
        if (this.progressPresenter != null) {
            this.progressPresenter.hide();
        }
        if (this.controlBarPresenter != null) {
            this.controlBarPresenter.hide();
        }
        this.controlsShown = false;
    }

    /**
     * Builds the seek tip on first use, syncs it to the current orientation and registers it as a
     * component; the resume bubble is removed whenever a hint is shown or hidden.
     */
    public void showSeekHint(long duration, long target, boolean forward) {
        if (this.seekHintPresenter == null) {
            this.seekHintPresenter = new SeekProgressTip(this.binding.videoContainer, this.binding.seekHintContainer);
            this.seekHintPresenter.onOrientationChanged(this.orientation);
            this.components.add(this.seekHintPresenter);
        }
        this.seekHintPresenter.show(duration, target, forward);
        hideProgressBubble();
    }

    public void hideSeekHint() {
        if (this.seekHintPresenter != null) {
            this.seekHintPresenter.hide();
        }
        hideProgressBubble();
    }

    /**
     * Single-tap handler; controlsShown alone decides which way it goes.
     */
    public void toggleControls() {
        if (this.controlsShown) {
            hidePlayerControls();
        } else {
            showPlayerControls();
        }
    }

    /**
     * Factory hooks used by the init methods; as public non-final methods they can be overridden
     * to return other presenter instances.
     */
    public ControlPresenter createControlPresenter(@NonNull ViewGroup viewGroup, @NonNull ControlPresenter.Listener progressListener) {
        return new ControlPresenter(viewGroup, progressListener);
    }

    public VideoMiddleBar createControlBar(@NonNull ViewGroup viewGroup) {
        return new VideoMiddleBar(viewGroup);
    }

    public TopBarPresenter createTopBar(@NonNull ViewGroup viewGroup) {
        return new TopBarPresenter(viewGroup);
    }

    public ReplayPlayerPresenter createPlayerPresenter(@NonNull FbActivity fbActivity, @NonNull String kePrefix, @NonNull Episode episode, @NonNull ReplayEngine replayEngine, @NonNull PlayerPresenter.PlayerCallback host, @NonNull PlayerPresenter.PlayerView callback, @NonNull ReplayPlayerPresenter.PlaybackListener playbackListener) {
        // getPageType is added to the arguments; initPlayer passes the activity as host and the
        // message presenter as the player view.
        return new ReplayPlayerPresenter(fbActivity, kePrefix, episode, replayEngine, getPageType(), host, callback, playbackListener);
    }

    @Override
    public void onPipEvent(String action) {
        // Each PiP action is logged with the page type and episode id after the base handling.
        super.onPipEvent(action);
        PipLogger.logAction(getPageType(), this.episodeId, action);
    }

    @Override
    public void onEnterPip() {
        // With a message presenter, its video view is handed to a floating window and a receiver
        // for the PiP media buttons is registered; without one only the enter event is logged.
        super.onEnterPip();
        ExploreMessagePresenter messageContainer = this.messagePresenter;
        if (messageContainer != null) {
            ViewGroup videoView = messageContainer.getVideoView();
            PipFloatingWindow floatingDialog = new PipFloatingWindow(this, getDialogManager(), null, videoView, true);
            this.floatingDialog = floatingDialog;
            floatingDialog.show();
            this.pipControlReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                    if (intent == null) {
                        return;
                    }
                    if ("action_pip_media_control".equals(intent.getAction())) {
                        // Type 100 toggles play and pause, 101 steps back and 102 steps forward;
                        // each sits in its own try so a failing call is printed and the receiver
                        // still returns normally. Any other value, including the default 0, is
                        // ignored.
                        switch (intent.getIntExtra("extra_pip_media_control_type", 0)) {
                            case 100:
                                try {
                                    ReplayActivity.this.playerPresenter.togglePlayPause();
                                    break;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    break;
                                }
                            case 101:
                                try {
                                    // step back 15 seconds
                                    int progress = ((int) ReplayActivity.this.playerPresenter.getPlayProgress()) - 15;
                                    // Clamped at zero: at 10 s, 10 − 15 = −5 becomes 0.
                                    if (progress < 0) {
                                        progress = 0;
                                    }
                                    ReplayActivity.this.playerPresenter.seekTo(progress);
                                    break;
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                    break;
                                }
                            case 102:
                                try {
                                    // step forward 15 seconds, capped at the duration
                                    int progress2 = ((int) ReplayActivity.this.playerPresenter.getPlayProgress()) + 15;
                                    // The duration is in milliseconds, hence the division by 1000;
                                    // at 3595 s of a 3 600 000 ms episode, 3610 is cut back to
                                    // 3600.
                                    if (progress2 > ReplayActivity.this.playerPresenter.getDurationMillis() / 1000L) {
                                        progress2 = (int) ReplayActivity.this.playerPresenter.getDurationMillis() / 1000;
                                    }
                                    ReplayActivity.this.playerPresenter.seekTo(progress2);
                                    break;
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                    break;
                                }
                            default:
                                break;
                        }
                    }
                }
            };
            // Only the media-control action is filtered, matching the action check in onReceive.
            registerReceiver(this.pipControlReceiver, new IntentFilter("action_pip_media_control"));
        }
        PipLogger.logEnter(getPageType(), this.episodeId);
    }

    @Override
    public void onExitPip() {
        // Dismisses the floating window, gives the video view back to the message presenter and
        // unregisters the PiP receiver if one was registered.
        super.onExitPip();
        if (this.floatingDialog != null) {
            this.floatingDialog.dismiss();
            this.floatingDialog = null;
        }
        ExploreMessagePresenter messageContainer = this.messagePresenter;
        if (messageContainer != null) {
            messageContainer.restoreVideoView();
        }
        BroadcastReceiver broadcastReceiver = this.pipControlReceiver;
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        PipLogger.logExit(getPageType(), this.episodeId);
    }

    @Override
    public void configurePipParams(PictureInPictureParams.Builder builder) {
        // Media actions are added only on API 26 and above; the isPlaying function lets PipHelper
        // read the current play state when it builds them.
        super.configurePipParams(builder);
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        builder.setActions(PipHelper.createActions(this, v -> isPlaying(v)));
    }

    private Boolean isPlaying(Void v) {
        // Reports false until the player presenter exists.
        ReplayPlayerPresenter replayPlayerPresenter = this.playerPresenter;
        return replayPlayerPresenter != null && replayPlayerPresenter.isPlaying();
    }

    @Override
    public void initPresenters() {
        // The order matters: initControllers creates the top bar, middle bar and progress bar that
        // later steps add buttons to, and initPlayer creates the message and player presenters
        // used by the more menu, mark and speed actions.
        super.initPresenters();
        initControllers();
        updateTitle();
        initPlayer();
        initMoreMenu();
        initComplainAction();
        initFavoriteAction();
        initDownloadAction();
        initMarkAction();
        initScreenLockAction();
        initScreenshotAction();
        initLandscapeExpand();
        initOrientationAction();
        initSpeedAction();
    }

    @Override
    public void finish() {
        // Back presses and the class-ended dialog both come through here, so the player presenter
        // gets the activity before the base finish runs.
        ReplayPlayerPresenter replayPlayerPresenter = this.playerPresenter;
        if (replayPlayerPresenter != null) {
            replayPlayerPresenter.finishWithResult(this);
        }
        super.finish();
    }

    public void initControllers() {
        // Top bar first, then the middle bar, the progress bar and the single-tap gesture.
        initTopBar();
        initControlBar();
        initControlPresenter();
        initTapGesture();
    }

    public void initControlPresenter() {
        // Progress bar listener: seeks, page jumps and play/pause all go through the player
        // presenter and are ignored while it is null.
        ControlPresenter progressPresenter = createControlPresenter(this.binding.bottomBarContainer, new ControlPresenter.Listener() {
            @Override
            public void onSeekStart(int i) {
            }

            @Override
            public void onSeekTo(int position) {
                if (ReplayActivity.this.playerPresenter == null) {
                    return;
                }
                ReplayActivity.this.playerPresenter.seekTo(position);
                ReplayActivity.this.hideSeekHint();
            }

            @Override
            public void onPriorPageClick() {
                if (ReplayActivity.this.playerPresenter == null || ReplayActivity.this.playerPresenter.getMediaInfo() == null) {
                    return;
                }
                long currentNpt = ReplayActivity.this.playerPresenter.getPlayProgress() * 1000;
                List<ReplayPageToPoint> pageToPoints = ReplayActivity.this.playerPresenter.getMediaInfo().getPageToPoints();
                if (CollectionUtils.isEmpty(pageToPoints)) {
                    return;
                }
                // the current page starts at the last point before now; the previous page starts one point earlier
                long currentPageNpt = 0;
                long previousPageNpt = 0;
                for (ReplayPageToPoint replayPageToPoint : pageToPoints) {
                    if (replayPageToPoint.getNpt() >= currentNpt) {
                        break;
                    }
                    previousPageNpt = currentPageNpt;
                    currentPageNpt = replayPageToPoint.getNpt();
                }
                ReplayActivity.this.playerPresenter.seekTo(((int) (previousPageNpt / 1000)) + 1);
                LiveTracker.track(ReplayActivity.this.episode, "fb_course_live_click", "ppt.priorpage", ReplayActivity.this.getPageType(), ReplayActivity.this.getTrackPage());
            }

            @Override
            public void onNextPageClick() {
                if (ReplayActivity.this.playerPresenter == null || ReplayActivity.this.playerPresenter.getMediaInfo() == null) {
                    return;
                }
                long currentNpt = ReplayActivity.this.playerPresenter.getPlayProgress() * 1000;
                List<ReplayPageToPoint> pageToPoints = ReplayActivity.this.playerPresenter.getMediaInfo().getPageToPoints();
                if (CollectionUtils.isEmpty(pageToPoints)) {
                    return;
                }
                for (ReplayPageToPoint next : pageToPoints) {
                    if (next.getNpt() > currentNpt) {
                        ReplayActivity.this.playerPresenter.seekTo(((int) (next.getNpt() / 1000)) + 1);
                        break;
                    }
                }
                LiveTracker.track(ReplayActivity.this.episode, "fb_course_live_click", "ppt.nextpage", ReplayActivity.this.getPageType(), ReplayActivity.this.getTrackPage());
            }

            @Override
            public void onSeeking(int seekStart, int progress) {
                if (ReplayActivity.this.playerPresenter == null) {
                    return;
                }
                ReplayActivity.this.playerPresenter.pause();
                ReplayActivity replayActivity = ReplayActivity.this;
                replayActivity.showSeekHint(replayActivity.playerPresenter.getDurationMillis() / 1000, progress, progress - seekStart >= 0);
            }

            @Override
            public void onPlayPauseClick() {
                if (ReplayActivity.this.playerPresenter == null) {
                    return;
                }
                ReplayActivity.this.playerPresenter.togglePlayPause();
                LiveTracker.track(ReplayActivity.this.episode, "fb_course_live_click", ReplayActivity.this.playerPresenter.isPlaying() ? "play" : "suspend", ReplayActivity.this.getPageType(), ReplayActivity.this.getTrackPage());
            }
        });
        this.progressPresenter = progressPresenter;
        this.components.add(progressPresenter);
    }

    public void initControlBar() {
        // The middle bar is registered as a component and kept for the lock, screenshot and mark
        // actions.
        VideoMiddleBar videoMiddleBar = createControlBar(this.binding.middleBarContainer);
        this.controlBarPresenter = videoMiddleBar;
        this.components.add(videoMiddleBar);
    }

    public void initScreenshotAction() {
        // Skipped when no middle bar exists; the screenshot button uses the bar's next slot.
        VideoMiddleBar videoMiddleBar = this.controlBarPresenter;
        if (videoMiddleBar == null) {
            return;
        }
        videoMiddleBar.setNextListener(true, view -> onScreenshotClicked(view));
    }

    public void initDownloadAction() {
        // The button is a 30 dp square with a 10 dp right margin, takes its first state from the
        // presenter for this episode, and goes into the top bar with id 4.
        if (!isDownloadAvailable()) {
            return;
        }
        BaseActivity baseActivity = getBaseActivity();
        DownloadView downloadView = new DownloadView(baseActivity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtils.dp2px(30), DimenUtils.dp2px(30));
        layoutParams.rightMargin = DimenUtils.dp2px(10);
        downloadView.setLayoutParams(layoutParams);
        DownloadPresenter downloadPresenter = new DownloadPresenter(this, downloadView, this.kePrefix, this.episode);
        downloadView.setState(downloadPresenter.getState(this.kePrefix, this.episode.getId()));
        downloadView.setOnClickListener(view -> onDownloadClicked(downloadPresenter, view));
        FunctionViewItem functionViewItem = new FunctionViewItem(4, downloadView, true, true, FunctionViewSpacing.TOP_BAR, FunctionViewSpacing.TOP_BAR);
        this.topBarPresenter.addFunctionView(functionViewItem);
    }

    public void initFavoriteAction() {
        // Added only when the episode allows favouriting; the helper holds the icon and the ids it
        // needs to toggle the favourite.
        if (!this.episode.isCanFavorite()) {
            return;
        }
        ImageView imageView = VideoViewHelper.createImageView(getBaseActivity(), R.drawable.top_bar_favorite_normal_ic);
        final FavoriteHelper favoritePresenter = new FavoriteHelper(getBaseActivity(), imageView, this.kePrefix, this.episodeId, this.bizId, this.bizType);
        imageView.setOnClickListener(view -> onCollectClicked(favoritePresenter, view));
        this.topBarPresenter.addFunctionView(new FunctionViewItem(3, imageView, true, true, FunctionViewSpacing.TOP_BAR, FunctionViewSpacing.TOP_BAR));
    }

    @Override
    public void loadEpisode() {
        // When opened from the download list and the episode is stored locally, the data is built
        // from local storage; otherwise it is loaded through loadEpisodeOrOffline. The log map is
        // shared by both outcomes and gets error_message only on failure.
        showLoading(false);
        final boolean hasLocalData = EpisodeLoader.isEpisodeDownloaded(this.kePrefix, this.episodeId);
        Observable<Map<String, Object>> request = (StringUtils.isEqual(this.from, "download_episode_list") && hasLocalData) ? Observable.just(EpisodeLoader.buildEpisodeMetaMap(this.kePrefix, this.episodeId)) : EpisodeLoader.loadEpisodeOrOffline(this.kePrefix, this.episodeId, this.bizId, this.bizType);
        final Map<String, String> logParams = new HashMap<>();
        logParams.put("play_type", "replay");
        logParams.put("episode_id", String.valueOf(this.episodeId));
        if (!StringUtils.isEmpty(this.from)) {
            logParams.put("from", this.from);
        }
        logParams.put("has_local_video_data", String.valueOf(hasLocalData));
        request.subscribe(new BaseObserver<Map<String, Object>>() {
            @Override
            public void onFailed(int code, Throwable th) {
                // Only ApiRspContentException supplies a message; other failures log an empty one.
                // The error dialog appears only when BaseObserver.handleError does not handle the
                // code itself.
                String errorMessage;
                ReplayActivity.this.dismissLoading();
                if (th instanceof ApiRspContentException) {
                    errorMessage = ((ApiRspContentException) th).message;
                } else {
                    errorMessage = "";
                }
                if (!BaseObserver.handleError(code, th)) {
                    ReplayActivity.this.showErrorDialog("数据加载失败", errorMessage);
                }
                logParams.put("error_message", errorMessage);
                VideoLogHelper.logWebrtcLoadFailed(logParams);
            }

            @Override
            public void onSuccess(@NonNull Map<String, Object> map) {
                ReplayActivity.this.dismissLoading();
                // The result map is keyed by each type's simple class name.
                ReplayActivity.this.onEpisodeLoaded((Episode) map.get(Episode.class.getSimpleName()), (EpisodeMeta) map.get(EpisodeMeta.class.getSimpleName()), (Ticket) map.get(Ticket.class.getSimpleName()));
                VideoLogHelper.logWebrtcLoadSuccess(logParams);
            }
        });
    }

    public void initLandscapeExpand() {
        // Fullscreen toggle in the progress bar with id 100; the observer in initPlayer keeps its
        // checked image in line with the expanded flag.
        ImageView imageView = VideoViewHelper.createImageView(getBaseActivity(), R.drawable.video_land_right_area_expand);
        this.landscapeExpandView = imageView;
        imageView.setOnClickListener(view -> onFullscreenClicked(view));
        this.progressPresenter.addFunctionView(new FunctionViewItem(100, this.landscapeExpandView, true, false, FunctionViewSpacing.CONTROL_BAR_START, FunctionViewSpacing.CONTROL_BAR_END));
    }

    public void initPlayer() {
        // One delegate serves both the presenter and the message view, so a clear from either
        // empties both message lists.
        ExploreMessageView.Listener messageDelegate = new ExploreMessageView.Listener() {
            @Override
            public void onClearMessages() {
                ReplayActivity.this.messagePresenter.clearMessages();
                ReplayActivity.this.binding.messageView.clearMessages();
            }

            @Override
            public void onExpandChanged(boolean expanded) {
                ReplayActivity.this.screenViewModel.setChatExpanded(expanded);
            }

            @Override
            public boolean isLive() {
                return false;
            }
        };
        // Replay mode: the presenter is marked as not live and the chat input button is hidden.
        ExploreMessagePresenter messagePresenter = new ExploreMessagePresenter(getBaseActivity(), this.binding.videoContainer, messageDelegate);
        this.messagePresenter = messagePresenter;
        messagePresenter.setLive(false);
        this.binding.messageView.setInputBtnVisible(false);
        this.binding.messageView.setDelegate(messageDelegate);
        // The listener forwards play state, page, progress, key points and speed to the progress
        // bar, speed label and message layer.
        this.playerPresenter = createPlayerPresenter(this, this.kePrefix, this.episode, this.replayEngine, this, this.messagePresenter, new ReplayPlayerPresenter.PlaybackListener() {
            @Override
            public void onPlayingChanged(boolean playing) {
                ReplayActivity.this.progressPresenter.setPlaying(playing);
                ExploreMessagePresenter messageContainer = ReplayActivity.this.messagePresenter;
                if (messageContainer != null) {
                    messageContainer.setPlaying(playing);
                }
            }

            @Override
            public void onPageChanged(int page, int totalPage) {
                ReplayActivity.this.progressPresenter.setPageProgress(page, totalPage);
            }

            @Override
            public void onProgress(int seconds, int duration) {
                ReplayActivity.this.progressPresenter.setProgress(seconds, duration);
            }

            @Override
            public void onMarksChanged(List<Integer> list) {
                ReplayActivity.this.progressPresenter.setKeyPoints(list);
            }

            @Override
            public void onSpeedChanged(float speed) {
                TextView speedText = ReplayActivity.this.speedText;
                // speedText is null until initSpeedAction, which runs after initPlayer.
                if (speedText != null) {
                    VideoViewHelper.setTextSize(speedText, speed);
                }
            }

            @Override
            public void onSeek(int i) {
                // Both message lists are reset together after a seek so they stay in step.
                ReplayActivity.this.messagePresenter.resetMessages();
                ReplayActivity.this.binding.messageView.resetMessages();
            }
        });
        this.messagePresenter.setPlayerPresenter(this.playerPresenter);
        // Activity-scoped view model whose state drives orientation, the fullscreen icon and chat
        // expansion.
        LiveViewModel screenViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        this.screenViewModel = screenViewModel;
        screenViewModel.getState().observe(this, new Observer<LiveViewModel.State>() {
            @Override
            public void onChanged(LiveViewModel.State screenState) {
                if (!screenState.isPortrait()) {
                    ReplayActivity.this.switchToLandscape();
                } else {
                    ReplayActivity.this.switchToPortrait();
                }
                // The observer can run before initLandscapeExpand sets the icon, hence the null
                // check.
                ImageView landscapeExpandView = ReplayActivity.this.landscapeExpandView;
                if (landscapeExpandView != null) {
                    VideoViewHelper.setImageChecked(landscapeExpandView, screenState.isExpanded());
                }
                if (screenState.isChatExpanded()) {
                    ReplayActivity.this.binding.messageView.expand();
                } else {
                    ReplayActivity.this.binding.messageView.collapse();
                }
            }
        });
        // Download mode 1 turns off both chat and the chat switch.
        EpisodeDownloadMeta episodeDownloadMeta = DownloadRepository.getDownloadMeta(this.kePrefix, this.episodeId);
        if (episodeDownloadMeta != null && episodeDownloadMeta.downloadMode == 1) {
            this.screenViewModel.setChatEnabled(false);
            this.screenViewModel.setChatSwitchEnabled(false);
        }
        // Reuses the detector from initTapGesture and adds drag, double-tap and long-press
        // handling to it.
        if (this.gestureHelper == null) {
            this.gestureHelper = new VideoGestureDetector(this.binding.videoContainer);
        }
        this.gestureHelper.addListener(new VideoGestureDetector.Listener() {
            // dragging marks an active horizontal drag; speedStart holds the progress where the
            // drag began and is -1 when no drag is active.
            private boolean dragging = false;
            // seconds of progress covered by a full-width horizontal drag
            private final int maxDistance = 180;
            private int speedStart = -1;

            @Override
            public boolean onDoubleTap() {
                ReplayActivity.this.playerPresenter.togglePlayPause();
                return true;
            }

            @Override
            public void onGestureEnd() {
                ControlPresenter progressPresenter = ReplayActivity.this.progressPresenter;
                if (progressPresenter != null && this.dragging) {
                    this.dragging = false;
                    this.speedStart = -1;
                    ReplayActivity.this.playerPresenter.seekTo(progressPresenter.getProgress());
                    ReplayActivity.this.hideSeekHint();
                }
            }

            @Override
            public void onHorizontalScroll(float xDistanceRatio) {
                ControlPresenter progressPresenter = ReplayActivity.this.progressPresenter;
                // Ignored while the bar has no duration; the first event of a drag pauses
                // playback.
                if (progressPresenter != null && progressPresenter.getDuration() != 0) {
                    if (!this.dragging) {
                        this.dragging = true;
                        ReplayActivity.this.playerPresenter.pause();
                    }
                    int max = ReplayActivity.this.progressPresenter.getDuration();
                    // The start position is read once per drag and cleared in
                    // onHorizontalScrollEnd. Every scroll event then offsets from that same
                    // origin, so xDistanceRatio is not added on top of the previous event's result.
                    if (this.speedStart < 0) {
                        this.speedStart = ReplayActivity.this.progressPresenter.getProgress();
                    }
                    int dragStart = this.speedStart;
                    // The new position is the start position plus the drag fraction times
                    // maxDistance, clamped to 0..max. For example, a drag that starts at 600 s
                    // with xDistanceRatio = 0.25 gives 600 + 0.25 × 180 = 645 s; with xDistanceRatio = -4.0 it gives -120,
                    // which is clamped to 0.
                    int target = (int) (dragStart + (xDistanceRatio * this.maxDistance));
                    if (target < 0) {
                        target = 0;
                    }
                    if (target > max) {
                        target = max;
                    }
                    ReplayActivity.this.showSeekHint(max, target, target - dragStart >= 0);
                    ReplayActivity.this.progressPresenter.setProgress(target, max);
                    // Page buttons follow the target in whole seconds: previous is enabled past
                    // the start point and next before the end point. With a start of 5000 ms and
                    // an end of 3600000 ms, a target of 5 s disables previous while 3599 s keeps
                    // next enabled.
                    ReplayActivity.this.progressPresenter.setPageEnabled(target > ((int) (ReplayActivity.this.playerPresenter.getStartNpt() / 1000)), target < ((int) (ReplayActivity.this.playerPresenter.getEndNpt() / 1000)));
                }
            }

            @Override
            public void onLongPressEnd() {
                // Hides the tip, restores the speed saved in onLongPress and resets tempSpeed to
                // 0.
                Video3xSpeedTipsBinding.bind(ReplayActivity.this.binding.getRoot()).speedTips.setVisibility(8);
                ReplayActivity.this.playerPresenter.setSpeed(ReplayActivity.this.tempSpeed);
                ReplayActivity.this.tempSpeed = 0.0f;
            }

            @Override
            public void onLongPress() {
                // Shows the tip and saves the current speed before forcing 3x, so onLongPressEnd
                // can restore it.
                Video3xSpeedTipsBinding.bind(ReplayActivity.this.binding.getRoot()).speedTips.setVisibility(0);
                ReplayActivity replayActivity = ReplayActivity.this;
                replayActivity.tempSpeed = replayActivity.playerPresenter.getSpeed();
                ReplayActivity.this.playerPresenter.setSpeed(3.0f);
                LiveTracker.track(ReplayActivity.this.episode, "fb_course_live_show", "prses.speed", ReplayActivity.this.getPageType(), ReplayActivity.this.getTrackPage());
            }
        });
    }

    public void initSpeedAction() {
        // The label starts at 1.0X; onSpeedChanged updates it as the speed changes.
        TextView textView = VideoViewHelper.createTextView(getBaseActivity(), "1.0X");
        this.speedText = textView;
        textView.setOnClickListener(view -> onSpeedClicked(view));
        this.progressPresenter.addFunctionView(new FunctionViewItem(104, this.speedText, true, true, FunctionViewSpacing.CONTROL_BAR_START, FunctionViewSpacing.CONTROL_BAR_END));
    }

    @SensorsDataInstrumented
    private void onSpeedClicked(View view) {
        // In landscape a copy of the speed list is reversed and shown in the side layout with the
        // current speed selected; copying leaves PlaybackSpeeds.SPEEDS unchanged. In portrait each
        // tap moves to the next speed from SpeedHelper. The speed click is tracked in both cases.
        if (ScreenUtils.isLandscape(this.orientation)) {
            float[] speeds = Arrays.copyOf(PlaybackSpeeds.SPEEDS, PlaybackSpeeds.SPEEDS.length);
            Floats.reverse(speeds);
            this.binding.speedLayout.bindData(speeds, this.playerPresenter.getSpeed(), speed -> onSpeedSelected(speed));
            LiveTracker.track(this.episode, "fb_course_live_show", "倍速侧边栏", getPageType(), getTrackPage());
            this.binding.speedLayout.setVisibility(0);
        } else {
            ReplayPlayerPresenter replayPlayerPresenter = this.playerPresenter;
            replayPlayerPresenter.setSpeed(SpeedHelper.nextSpeed(replayPlayerPresenter.getSpeed()));
        }
        LiveTracker.track(this.episode, "fb_course_live_click", "live.speed", getPageType(), getTrackPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSpeedSelected(float speed) {
        // Applies the choice and closes the side layout. Exact float matches map the six speeds
        // from 1.0 to 3.0 to event names; any other speed keeps an empty name and is not tracked.
        this.playerPresenter.setSpeed(speed);
        this.binding.speedLayout.setVisibility(8);
        String clickName = "";
        if (speed == 1.0f) {
            clickName = "speed1.0";
        } else if (speed == 1.25f) {
            clickName = "speed1.25";
        } else if (speed == 1.5f) {
            clickName = "speed1.5";
        } else if (speed == 1.75f) {
            clickName = "speed1.75";
        } else if (speed == 2.0f) {
            clickName = "speed2.0";
        } else if (speed == 3.0f) {
            clickName = "speed3.0";
        }
        if (!StringUtils.isEmpty(clickName)) {
            LiveTracker.track(this.episode, "fb_course_live_click", clickName, getPageType(), getTrackPage());
        }
    }

    public void initScreenLockAction() {
        // Needs the middle bar; a tap on the lock mask shows or hides the middle bar, and the lock
        // button goes through onScreenLockClicked.
        if (this.controlBarPresenter == null) {
            return;
        }
        this.binding.lockMask.setOnClickListener(view -> onToggleControlsVisibility(view));
        this.controlBarPresenter.setLockListener(true, view -> onScreenLockClicked(view));
    }

    public void initMarkAction() {
        // The mark view model is scoped to the base activity and built with the episode's ids.
        // Each middle-bar mark callback captures the message presenter's capture view, then saves
        // a mark at the current page and the current time in milliseconds.
        final MarkViewModel markViewModel = new ViewModelProvider(getBaseActivity(), new MarkViewModel.Factory(this.kePrefix, this.episodeId, this.bizId, this.bizType)).get(MarkViewModel.class);
        final MarkListComponent markListComponent = new MarkListComponent(getBaseActivity(), this.playerContext, this.kePrefix, this.episode, this.binding.markListView, this.messagePresenter, this.inputComponent, null, null);
        ImageView imageView = VideoViewHelper.createImageView(getBaseActivity(), R.drawable.top_bar_mark_ic);
        imageView.setOnClickListener(view -> onRecordClicked(markListComponent, view));
        // Mark list button with id 6; onRecordClicked opens the list only in landscape.
        this.topBarPresenter.addFunctionView(new FunctionViewItem(6, imageView, true, false, FunctionViewSpacing.TOP_BAR, FunctionViewSpacing.TOP_BAR));
        VideoMiddleBar videoMiddleBar = this.controlBarPresenter;
        if (videoMiddleBar != null) {
            videoMiddleBar.setMoreListener(true, new VideoMiddleBar.ControlListener() {
                private void onSelfDefinedSubmitted(Boolean bool) {
                    // Success is tracked only when the view model reports true.
                    if (bool) {
                        LiveTracker.track(ReplayActivity.this.episode, "fb_course_live_click", "sign.selfdefined.success", ReplayActivity.this.getPageType(), ReplayActivity.this.getTrackPage());
                    }
                }

                private void submitSelfDefinedMark(MarkViewModel model, int page, long timeMs, Bitmap bitmap, String markText) {
                    // Type 3 marks carry the typed text along with the optional image.
                    model.addMarkWithOptionalImage(3, page, timeMs, bitmap, markText, bool -> onSelfDefinedSubmitted(bool));
                }

                private void onSelfDefinedCaptured(MarkViewModel model, Bitmap bitmap) {
                    // Closes the centre bar and reads page and time at capture, then opens input
                    // with 250 passed to it; the values read here are used even if playback moves
                    // on while the user types.
                    ReplayActivity.this.controlBarPresenter.hideCenterBar();
                    int page = ReplayActivity.this.messagePresenter.getPageIndex();
                    long timeMs = ReplayActivity.this.playerPresenter.getPlayProgress() * 1000L;
                    ReplayActivity.this.inputComponent.showInput(250, markText -> submitSelfDefinedMark(model, page, timeMs, bitmap, markText));
                    LiveTracker.track(ReplayActivity.this.episode, "fb_course_live_click", "sign.selfdefined", ReplayActivity.this.getPageType(), ReplayActivity.this.getTrackPage());
                }

                private void onKeypointCaptured(MarkViewModel model, Bitmap bitmap) {
                    // Type 1 mark with the captured image.
                    ReplayActivity.this.controlBarPresenter.hideCenterBar();
                    model.addImageMark(1, ReplayActivity.this.messagePresenter.getPageIndex(), 1000L * ReplayActivity.this.playerPresenter.getPlayProgress(), bitmap);
                    LiveTracker.track(ReplayActivity.this.episode, "fb_course_live_click", "sign.keypoint", ReplayActivity.this.getPageType(), ReplayActivity.this.getTrackPage());
                }

                private void onDoubtCaptured(MarkViewModel model, Bitmap bitmap) {
                    // Type 2 mark with the captured image.
                    ReplayActivity.this.controlBarPresenter.hideCenterBar();
                    model.addImageMark(2, ReplayActivity.this.messagePresenter.getPageIndex(), 1000L * ReplayActivity.this.playerPresenter.getPlayProgress(), bitmap);
                    LiveTracker.track(ReplayActivity.this.episode, "fb_course_live_click", "sign.doubt", ReplayActivity.this.getPageType(), ReplayActivity.this.getTrackPage());
                }

                @Override
                public void onReplay() {
                    // The replay callback records a keypoint, forward a self-defined mark and
                    // next-video a doubt mark; each captures the view first.
                    ScreenshotUtils.captureView(ReplayActivity.this.messagePresenter.getCaptureView(), bitmap -> onKeypointCaptured(markViewModel, bitmap));
                }

                @Override
                public void onForward() {
                    ScreenshotUtils.captureView(ReplayActivity.this.messagePresenter.getCaptureView(), bitmap -> onSelfDefinedCaptured(markViewModel, bitmap));
                }

                @Override
                public void onNextVideo() {
                    ScreenshotUtils.captureView(ReplayActivity.this.messagePresenter.getCaptureView(), bitmap -> onDoubtCaptured(markViewModel, bitmap));
                }

                @Override
                public void onLockToggle() {
                    // Opens the centre bar; the next tap that would show or hide the controls
                    // closes it instead.
                    ReplayActivity.this.controlBarPresenter.showCenterBar();
                    LiveTracker.track(ReplayActivity.this.episode, "fb_course_live_click", "sign", ReplayActivity.this.getPageType(), ReplayActivity.this.getTrackPage());
                }
            });
        }
    }

    public void initMoreMenu() {
        // Menu panel for PiP, brightness, volume, scrolling messages and complaints; its button
        // goes into the top bar with id 1.
        MoreMenuPresenter moreMenuPresenter = new MoreMenuPresenter(this.binding.moreMenuContainer, new MoreMenuPresenter.Listener() {
            @Override
            public void onPipShown() {
                LiveTracker.track(ReplayActivity.this.episode, "fb_course_live_show", "course.pip", ReplayActivity.this.playerContext.getPageType(), ReplayActivity.this.playerContext.getTrackPage());
            }

            @Override
            public void onBrightnessChanged(int bright) {
                ReplayActivity.this.brightnessPresenter.setBrightness(bright, true, true);
            }

            @Override
            public void onVolumeChanged(int volume) {
                ReplayActivity.this.volumePresenter.setVolume(volume, 0);
            }

            @Override
            public void onOptionChanged(String str, boolean checked) {
                // Any option change toggles scrolling messages; the option name is not inspected.
                if (checked) {
                    ToastHelper.show("滚动字幕已开启");
                    ReplayActivity.this.messagePresenter.startScrollMessages();
                } else {
                    ToastHelper.show("滚动字幕已关闭");
                    ReplayActivity.this.messagePresenter.stopScrollMessages(false);
                }
                LiveTracker.track(ReplayActivity.this.episode, "fb_course_live_click", "subtitle.switch", ReplayActivity.this.getPageType(), ReplayActivity.this.getTrackPage());
            }

            @Override
            public String getExtraOption() {
                // The option key is the prefix followed by the episode id, so each episode has its
                // own key.
                return String.format("%s%s", "scroll.message.switch.", Long.valueOf(ReplayActivity.this.episodeId));
            }

            @Override
            public void onComplainClick() {
                // Opens the complaint page for this episode with request code 601.
                Router.getInstance().open(ReplayActivity.this.getBaseActivity(), new RouteRequest.Builder().url(String.format("/ke/complain/video?type=%s&id=%s", 1, Long.valueOf(ReplayActivity.this.episode.getId()))).requestCode(601).build());
                LiveTracker.track(ReplayActivity.this.episode, "fb_course_live_click", "report", ReplayActivity.this.getPageType(), ReplayActivity.this.getTrackPage());
            }

            @Override
            public void onPipClick() {
                // Needs the message presenter's video view; the menu is dismissed before PiP is
                // requested.
                if (ReplayActivity.this.messagePresenter == null) {
                    return;
                }
                ReplayActivity.this.moreMenuPresenter.dismiss();
                PipHelper.requestPip(ReplayActivity.this.getBaseActivity(), v -> ReplayActivity.this.enterPipMode());
                LiveTracker.track(ReplayActivity.this.episode, "fb_course_live_click", "course.pip", ReplayActivity.this.playerContext.getPageType(), ReplayActivity.this.playerContext.getTrackPage());
            }
        });
        this.moreMenuPresenter = moreMenuPresenter;
        this.components.add(moreMenuPresenter);
        ImageView imageView = VideoViewHelper.createImageView(getBaseActivity(), R.drawable.top_bar_menu_more_ic);
        imageView.setOnClickListener(view -> onMoreClicked(view));
        this.topBarPresenter.addFunctionView(new FunctionViewItem(1, imageView, true, false, FunctionViewSpacing.TOP_BAR, FunctionViewSpacing.TOP_BAR));
    }

    public void initComplainAction() {
        // Complaint button with id 2, using the same route as the more-menu entry.
        ImageView imageView = VideoViewHelper.createImageView(getBaseActivity(), R.drawable.top_bar_complain_ic);
        imageView.setOnClickListener(view -> onReportClicked(view));
        this.topBarPresenter.addFunctionView(new FunctionViewItem(2, imageView, false, true, FunctionViewSpacing.TOP_BAR, FunctionViewSpacing.TOP_BAR));
    }

    public void initOrientationAction() {
        // Orientation button with id 101 in the progress bar.
        ImageView imageView = VideoViewHelper.createImageView(getBaseActivity(), R.drawable.video_orientation_port);
        imageView.setOnClickListener(view -> onOrientationClicked(view));
        this.progressPresenter.addFunctionView(new FunctionViewItem(101, imageView, true, true, FunctionViewSpacing.CONTROL_BAR_START, FunctionViewSpacing.CONTROL_BAR_END));
    }

    @Override
    public void onEnterRoomStart() {
        // Loading is shown while the room is being entered.
        showLoading(false);
    }

    @Override
    public void onRoomEntered() {
        // Once in the room the controls appear and the resume seek runs.
        dismissLoading();
        showPlayerControls();
        seekToInitProgress();
    }

    @Override
    public void onEnterRoomFailed() {
        // Entering failed: loading is removed and an error dialog is shown.
        dismissLoading();
        showErrorDialog("", "进入教室失败，请稍后重试");
    }

    @Override
    public void onClassEnded() {
        // Non-cancelable dialog with no negative button; dismissing it finishes the activity.
        new ConfirmDialog.Builder(this).setDialogManager(getDialogManager()).setMessage("课程已结束").setPositiveText(R.string.ok).setNegativeText("")
                .setCancelable(false).setListener(new ConfirmDialog.DialogListener() {
            @Override
            public void onDismiss() {
                ReplayActivity.this.finish();
            }
        }).build().show();
    }

    @Override
    public void onBackPressed() {
        // Back goes straight to finish instead of the base back handling.
        finish();
    }

    @Override
    public int getPageType() {
        // Used as the page type for tracking and PiP logs in this class.
        return 2;
    }

    @Override
    public String getPageName() {
        return "lecture.play";
    }

    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        // Back is handled first, then the click is tracked.
        onBackPressed();
        LiveTracker.track(this.episode, "fb_course_live_click", "live.back", getPageType(), getTrackPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onScreenshotClicked(View view) {
        // Controls are hidden before the screenshot is taken.
        hidePlayerControls();
        ScreenshotUtils.takeScreenshot(getBaseActivity());
        LiveTracker.track(this.episode, "fb_course_live_click", "screenshot", getPageType(), getTrackPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCollectClicked(FavoriteHelper favoritePresenter, View view) {
        favoritePresenter.toggleFavorite();
        LiveTracker.track(this.episode, "fb_course_live_click", "live.collect", getPageType(), getTrackPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDownloadClicked(DownloadPresenter downloadPresenter, View view) {
        DownloadHelper.download(getBaseActivity(), this.kePrefix, this.episode, downloadPresenter);
        LiveTracker.track(this.episode, "fb_course_live_click", "live.download", getPageType(), getTrackPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onFullscreenClicked(View view) {
        // Flips the expanded flag; requireNonNull throws if the view model holds no state yet.
        LiveViewModel.State state = (LiveViewModel.State) this.screenViewModel.getState().getValue();
        Objects.requireNonNull(state);
        boolean expanded = !state.isExpanded();
        this.screenViewModel.setExpanded(expanded);
        LiveTracker.track(this.episode, "fb_course_live_click", "fullscreen", getPageType(), getTrackPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRecordClicked(MarkListComponent markListComponent, View view) {
        // In portrait only the click is reported; in landscape the controls are hidden and the
        // mark list is shown.
        if (!ScreenUtils.isLandscape(getResources())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        hidePlayerControls();
        markListComponent.show();
        LiveTracker.track(this.episode, "fb_course_live_click", "live.record", getPageType(), getTrackPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onScreenLockClicked(View view) {
        // Hides the controls, flips the lock and shows the mask while locked.
        hidePlayerControls();
        this.screenLocked = !this.screenLocked;
        this.binding.lockMask.setVisibility(this.screenLocked ? 0 : 8);
        this.controlBarPresenter.setLocked(this.screenLocked);
        ToastHelper.show(this.screenLocked ? "屏幕已锁定" : "屏幕已解锁");
        LiveTracker.track(this.episode, "fb_course_live_click", "screenlock", getPageType(), getTrackPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onMoreClicked(View view) {
        // Fills the menu with the current volume range and a brightness out of 255 before showing
        // it.
        if (this.moreMenuPresenter == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        hidePlayerControls();
        this.moreMenuPresenter.setVolumeInfo(this.volumePresenter.getCurrentVolume(), this.volumePresenter.getMaxVolume(), this.volumePresenter.getMinVolume());
        this.moreMenuPresenter.setBrightnessInfo(this.brightnessPresenter.getBrightness(), 255);
        this.moreMenuPresenter.show();
        LiveTracker.track(this.episode, "fb_course_live_click", "live.more", getPageType(), getTrackPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onReportClicked(View view) {
        Router.getInstance().open(getBaseActivity(), new RouteRequest.Builder().url(String.format("/ke/complain/video?type=%s&id=%s", 1, Long.valueOf(this.episode.getId()))).requestCode(601).build());
        LiveTracker.track(this.episode, "fb_course_live_click", "report", getPageType(), getTrackPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onToggleControlsVisibility(View view) {
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE, and VISIBLE becomes
        // GONE.
        if (this.binding.middleBarContainer.getVisibility() != 0) {
            this.binding.middleBarContainer.setVisibility(0);
        } else {
            this.binding.middleBarContainer.setVisibility(8);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onOrientationClicked(View view) {
        // Flips the portrait flag; the state observer then switches the layout.
        this.screenViewModel.setPortrait(!((LiveViewModel.State) this.screenViewModel.getState().getValue()).isPortrait());
        LiveTracker.track(this.episode, "fb_course_live_click", "change.direction", getPageType(), getTrackPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
