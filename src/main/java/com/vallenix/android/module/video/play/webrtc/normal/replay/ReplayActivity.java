/*
 * Plays a recorded class episode and wires its on-screen controls. loadEpisode reads the episode
 * from local download data or from the network. On success, onDataLoaded creates the replay
 * engine, builds every presenter, re-applies the orientation and opens the media with the ticket.
 * Presenters for the top bar, bottom control bar and middle bar register in layoutListeners, and
 * init methods hang buttons on those bars. Player callbacks update the control bar, while gestures
 * and buttons seek, pause or change speed through playerPresenter. State kept across calls
 * includes controlsShown with its 5-second auto-hide timer, screenLocked, savedSpeed during a long
 * press, resultDialog, and the PiP receiver registered on entering picture-in-picture and removed
 * on leaving it.
 */
package com.vallenix.android.module.video.play.webrtc.normal.replay;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.business.ke.data.NodeWrapper;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.databinding.Video3xSpeedTipsBinding;
import com.vallenix.android.module.video.databinding.VideoLastWatchProgressBubbleViewBinding;
import com.vallenix.android.module.video.play.common.chat.ChatComponent;
import com.vallenix.android.module.video.play.common.chat.mic.scramblemic.ScrambleMicHelper;
import com.vallenix.android.module.video.play.common.chat.msg.MessagePresenter;
import com.vallenix.android.module.video.play.common.download.DownloadPresenter;
import com.vallenix.android.module.video.play.common.download.DownloadView;
import com.vallenix.android.module.video.play.common.ketangexercise.presenter.KeTangExercisePresenter;
import com.vallenix.android.module.video.play.common.mark.MarkListComponent;
import com.vallenix.android.module.video.play.common.mark.MarkViewModel;
import com.vallenix.android.module.video.play.common.question.QuestionComponent;
import com.vallenix.android.module.video.play.common.question.ReplayQuestionComponent;
import com.vallenix.android.module.video.play.common.question.ReplayQuestionPresenter;
import com.vallenix.android.module.video.play.common.redpacket.RedPacketComponent;
import com.vallenix.android.module.video.play.common.screencast.ScreenCastComponent;
import com.vallenix.android.module.video.play.common.smartpen.SmartPenComponent;
import com.vallenix.android.module.video.play.webrtc.normal.BaseNormalActivity;
import com.vallenix.android.module.video.play.webrtc.normal.common.PlayerPresenter;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.truman.common.data.EpisodeMeta;
import com.vallenix.android.truman.common.data.ReplayPageToPoint;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Ticket;
import com.vallenix.android.truman.engine.ReplayEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.Callback2;
import unnamed.ChatCallback;
import unnamed.ChatPresenter;
import unnamed.CollectionUtils;
import unnamed.ControlPresenter;
import unnamed.DensityUtils;
import unnamed.DimenUtils;
import unnamed.DownloadHelper;
import unnamed.EngineManager;
import unnamed.EpisodeTypes;
import unnamed.EpisodeListPresenter;
import unnamed.EpisodeLoader;
import unnamed.EpisodeWatchCache;
import unnamed.FavoriteHelper;
import unnamed.FunctionViewItem;
import unnamed.VideoGestureDetector;
import unnamed.GuideOverlay;
import unnamed.LiveTracker;
import unnamed.ExtraLogger;
import unnamed.MoreMenuPresenter;
import unnamed.NotePresenter;
import unnamed.PipFloatingWindow;
import unnamed.PipHelper;
import unnamed.PlaybackSpeeds;
import unnamed.PrefStore;
import unnamed.ReplayEngineParams;
import unnamed.PipLogger;
import unnamed.PlayEndDialog;
import unnamed.Router;
import unnamed.RouteRequest;
import unnamed.ScreenUtils;
import unnamed.ScreenshotUtils;
import unnamed.SeekProgressTip;
import unnamed.ShoppingCartHelper;
import unnamed.ShoppingRepository;
import unnamed.SpeedHelper;
import unnamed.StringUtils;
import unnamed.ToastHelper;
import unnamed.TopBarPresenter;
import unnamed.Tracker;
import unnamed.VideoLogHelper;
import unnamed.VideoMiddleBar;
import unnamed.VideoUiDefaults;
import unnamed.VideoViewHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Two route patterns open this screen. Only the second carries bizId, so with the first pattern
 * bizId keeps whatever the router leaves in the field.
 */
@Route({"/webrtc/offline/{kePrefix}/episode/{episodeId}", "/{kePrefix}/lecture/{bizId}/episode/{episodeId}/video"})
public class ReplayActivity extends BaseNormalActivity {
    // Passed to every API call, download lookup, mark view model and player presenter. The value
    // "shjn" turns the download button off in isDownloadEnabled.
    @PathVariable
    public String kePrefix;
    @PathVariable
    public long bizId;
    @PathVariable
    public long episodeId;
    // Can be absent when the route carries only ids. loadEpisode then loads by id, and
    // onDataLoaded overwrites this field with the loaded episode either way.
    @RequestParam
    public Episode episode;
    // When this equals "download_episode_list" and the episode is downloaded, loadEpisode reads
    // local data instead of calling the network. The value is also added to the load log when it
    // is not empty.
    @RequestParam
    public String from;
    // initEpisodeList only builds the episode list when this is 0. It also goes to the favorite
    // helper, mark view model, engine params and exercise presenter.
    @RequestParam
    public int bizType;
    // When positive, seekToInitialProgress seeks straight to this value and skips both the cached
    // watch length and the last-watch bubble. seekTo takes seconds in this class, as the PiP
    // receiver's ±15 arithmetic shows.
    @RequestParam
    public int initWatchedProgress;
    // Combined with the prefix check in isDownloadEnabled. Both must allow download before the
    // top-bar download button is created.
    @RequestParam
    public boolean downloadEnable = true;

    // 播放器
    public ReplayEngine replayEngine;
    // Set in onDataLoaded before initEngine, which packs it into the engine params.
    public EpisodeMeta episodeMeta;
    // Created in initPlayer. Most callbacks null-check it, because gestures and PiP actions can
    // arrive before data has loaded.
    public ReplayPlayerPresenter playerPresenter;
    public ReplayPlayerView playerView;
    // Built in initPlayer. setLocked only updates its teacher media filter when the room's video
    // style matches.
    public ReplayMicPresenter micPresenter;
    // Created after messagePresenter in initPlayer. showVideoSettings needs its chat view to
    // anchor the guide overlay.
    public ChatComponent chatComponent;
    // Reset on every seek through the playback listener's onSeek.
    public MessagePresenter messagePresenter;

    // Created first in initBaseComponents, because the title, report, favorite, download, cast,
    // mark and more-menu buttons are all added to it afterwards.
    public TopBarPresenter topBarPresenter;
    public ImageView videoToggleView;
    // Holds the bottom bar. The fullscreen, direction, video toggle, speed and episode-list
    // buttons use ids 100, 101, 102, 104 and 105. showVideoSettings looks up ids 100 to 102 again.
    public ControlPresenter controlPresenter;

    // 课程列表
    public EpisodeListPresenter episodeListComponent;

    // Its text is resized through VideoViewHelper whenever the player reports a speed change.
    public TextView speedText;
    public NotePresenter noteComponent;
    public ScreenCastComponent screenCastComponent;
    // Non-null only between onEnterPip and onExitPip. While it shows, onProgress forwards each
    // position to it.
    public PipFloatingWindow pipDialog;

    // The middle bar that holds the lock, screenshot and mark controls. Methods that use it check
    // for null first.
    public VideoMiddleBar toolbarPresenter;
    public MoreMenuPresenter moreMenuPresenter;
    // Created lazily on the first showSeekTips call and then kept in layoutListeners.
    public SeekProgressTip seekTipsPresenter;

    // Flipped by the lock button. While true, the lock cover view is shown, and tapping it only
    // shows or hides the middle bar.
    public boolean screenLocked;
    // Assigned in showResultDialog and cleared in the dialog's onDismiss. onActivityResult only
    // updates its score while it is showing.
    public PlayEndDialog resultDialog;
    // Registered in onEnterPip only when playerView exists, and unregistered in onExitPip.
    public BroadcastReceiver pipMediaReceiver;
    // At most one bubble is referenced at a time. removeLastWatchBubble detaches it and clears the
    // reference.
    public View lastWatchBubble;
    // Holds the speed in effect before a long press switched to 3x, so the release can restore it.
    // It goes back to 0 after the release.
    public float savedSpeed = 0.0F;

    // Places the last-watch bubble so it is centered on the progress anchor and its bottom edge
    // sits at the anchor's y coordinate. A missing anchor, or a zero in either coordinate, is
    // taken as no position and adds nothing.
    private void addLastWatchBubble() {
        int[] p = this.controlPresenter.getProgressAnchor();
        if (p == null || p.length < 2 || p[0] == 0 || p[1] == 0) {
            return;
        }

        this.lastWatchBubble = VideoLastWatchProgressBubbleViewBinding.inflate(
                getLayoutInflater()).getRoot();
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        // Example: 102 dp at density 3 is 306 px. With an anchor x of 500 the left margin is 500 −
        // 153 = 347. With a screen height of 2000 and an anchor y of 1800 the bottom margin is
        // 200.
        int bubbleWidth = DensityUtils.dp2px(102);
        lp.setMargins(p[0] - bubbleWidth / 2, 0, 0,
                com.blankj.utilcode.util.ScreenUtils.getScreenHeight() - p[1]);
        binding.getRoot().addView(lastWatchBubble, lp);
    }

    // Shows the controls, which also starts the 5-second auto-hide, then either seeks to the
    // starting position at once or leaves the seek to the guide.
    @Override
    public void onLiveReady() {
        dismissLoading();
        showControls();
        if (!GuideOverlay.shouldShow()) {
            seekToInitialProgress();
            return;
        }
        // 展示倍数指引, 消失后再seek到上次播放位置
        binding.videoArea.postDelayed(
                this::showVideoSettings, 50);
    }

    /**
     * 播放倍数指引
     */
    private void showVideoSettings() {
        // Without a chat view the guide cannot be built, so the seek runs at once and the starting
        // position is not lost.
        if (chatComponent.getChatView() == null) {
            seekToInitialProgress();
            return;
        }

        // Ids 102, 101 and 100 are the video toggle, direction and fullscreen buttons added to the
        // control bar by initVideoToggle, initDirectionButton and initFullscreenButton.
        new GuideOverlay(
                this,
                chatComponent.getChatView(),
                controlPresenter.getFunctionView(
                        102),
                controlPresenter.getFunctionView(
                        101),
                controlPresenter.getFunctionView(
                        100),
                this::seekToInitialProgress).show();
    }

    // The top bar is also added to layoutListeners, so it receives the same layout and orientation
    // dispatches as the other components.
    public void initBackButton() {
        topBarPresenter = createTopBarPresenter(
                binding.topBarContainer);

        topBarPresenter.setOnBackClickListener(this::onBackClick);
        layoutListeners.add(topBarPresenter);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        // Runs the back logic first, so the tracked event is sent even when the back press only
        // opens the PiP offer or turns to portrait.
        onBackPressed();
        LiveTracker.track(episode, "fb_course_live_click", "live.back",
                getPageType(), getTrackPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // A true argument enables the toggle image, tells the player view, and turns traffic saving
    // off in the engine. False turns traffic saving on. The rest only applies when the engine is
    // alive and has room info.
    @Override
    public void setLocked(boolean landscapeLocked) {
        this.landscapeLocked = landscapeLocked;
        if (this.videoToggleView != null) {
            VideoViewHelper.setImageEnabled(this.videoToggleView, landscapeLocked);
        }
        playerView.updateLockState(landscapeLocked);
        // Traffic-saving mode goes to the engine before the room checks, so it changes even when
        // room info is not yet available.
        if (this.replayEngine != null) {
            this.replayEngine.enterVideoTrafficSavingMode(!landscapeLocked);
        }
        if (this.replayEngine == null || this.replayEngine.isRelease() || this.replayEngine.getRoomInfo() == null) {
            return;
        }
        RoomInfo roomInfo = this.replayEngine.getRoomInfo();
        // The large-view user is checked for a speaker. If it is the teacher, the teacher speaker
        // is used; otherwise the speaker is looked up by that uid. The player's traffic-saving
        // mode only changes when such a speaker exists.
        boolean hasVideo = roomInfo
                .getLargeUid() == roomInfo.getTeacherId()
                ? roomInfo.getTeacherSpeaker() != null
                : roomInfo.getSpeakerByUid(roomInfo
                .getLargeUid()) != null;
        if (hasVideo) {
            playerPresenter.setTrafficSavingMode(!landscapeLocked);
            boolean showOnMicSpeaker = roomInfo
                    .getVideoStyle() == 4;
            // The mic presenter's teacher media filter is only touched for video style 4 and when
            // the mic presenter exists. Its second argument follows the same inverted flag as the
            // engine.
            if (showOnMicSpeaker && this.micPresenter != null) {
                this.micPresenter.filterTeacherMedia(false, !landscapeLocked);
            }
        }
    }

    @Override
    public void initPresenters() {
        // Order matters. initBaseComponents creates the bars and gestures, initTitle writes to the
        // top bar, and initPlayer creates playerView and playerPresenter. The later init methods
        // attach buttons to those bars and read the player objects.
        super.initPresenters();

        initBaseComponents();
        initTitle();
        initPlayer();

        // The question component gets its presenter only after both exist, because the presenter
        // needs the component and the component holds the presenter.
        QuestionComponent questionComponent = new ReplayQuestionComponent(this, this.binding.questionContainer);
        questionComponent.setPresenter(new ReplayQuestionPresenter(this, this.replayEngine, questionComponent));
        layoutListeners.add(questionComponent);

        // The top bar container is passed as the boundary view for the exercise presenter, which
        // is only created for that episode type.
        initKeTangExercise(episode, topBarPresenter.container);

        // Built with the engine created in initEngine, so this must run after onDataLoaded has
        // called initEngine.
        RedPacketComponent redPacketComponent = new RedPacketComponent(playerContext,
                episode, replayEngine, binding.root);
        layoutListeners.add(redPacketComponent);

        // 普通功能 =========================================================================================
        initMoreMenu();

        initReportButton();

        initFavoriteButton();

        initDownloadButton();

        initScreenCast();


        // Needs playerView from initPlayer and toolbarPresenter from initBaseComponents.
        initMark();

        initSmartPen();

        // initScreenLock and initScreenshot do nothing when the middle bar is missing.
        initScreenLock();

        initScreenshot();

        initFullscreenButton();

        initDirectionButton();

        initVideoToggle();

        initSpeedButton();
        // Runs last and returns before its network call finishes. The episode-list button appears
        // later, in the request's callback.
        initEpisodeList();
    }

    @Override
    public boolean isLiveTypeChanged() {
        // Set to true the first time the video toggle is clicked, and never reset in this class.
        return liveTypeChanged;
    }

    @Override
    public int getTrackPage() {
        // Every tracked event reads this at the moment it is sent, so the same button can report
        // different page values before and after a rotation.
        return ScreenUtils.isPortrait(orientation) ? 12 : 11;
    }

    // 设置播放器信息
    public void onDataLoaded(@NonNull Episode episode, @NonNull EpisodeMeta meta, @NonNull Ticket ticket) {
        // Fields are assigned first because initEngine reads episode and episodeMeta, the init
        // methods read episode, and startPlay reads ticket.
        this.episode = episode;
        this.episodeMeta = meta;
        this.ticket = ticket;

        // Order matters. The engine must exist before layoutListeners are built, because they capture
        // replayEngine. Playback starts only after onComponentsReady.
        initEngine();
        initPresenters();
        onComponentsReady();

        // Media opens only after all listeners are registered, so the first progress and playing
        // callbacks reach a complete UI.
        startPlay();
    }

    @Override
    public void onPipFailed(String ntp) {
        // The base class handles the failure first. The given value is logged with the page type
        // and episode id.
        super.onPipFailed(ntp);
        PipLogger.logAction(getPageType(), episodeId, ntp);
    }

    public ControlPresenter createControlPresenter(@NonNull ViewGroup controlContainer,
                                                   @NonNull ControlPresenter.Listener listener) {
        // A public factory, so a subclass can supply its own control bar. initControlBar calls it
        // with the bottom bar container.
        return new ControlPresenter(controlContainer, listener);
    }

    @Override
    public void onEnterPip() {
        // The player view gives up its bottom bar container to the floating window while in PiP,
        // and onExitPip hands it back.
        super.onEnterPip();

        if (playerView != null) {
            ViewGroup bottomBar = playerView.detachContainer();
            // Without a player view there is no container to move, so no floating window or
            // receiver is created. The enter event is still logged.
            pipDialog = new PipFloatingWindow(this, getDialogManager(), null, bottomBar, true);
            pipDialog.show();

            // Handles the play/pause and ±15 s actions that PipHelper.createActions offers in the
            // picture-in-picture window. It is registered on entering PiP and unregistered in
            // onExitPip.
            pipMediaReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Reports the broadcast to the analytics helper before any filtering.
                    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                    if (intent == null) {
                        return;
                    }
                    String actionName = intent.getAction();
                    // Only the PiP media action is handled. A missing control type defaults to 0
                    // and falls through to the default branch.
                    if ("action_pip_media_control".equals(actionName)) {
                        int controlType = intent.getIntExtra("extra_pip_media_control_type", 0);
                        switch (controlType) {
                            // 后退 15 秒
                            case 101:
                                try {
                                    // Example: at 10 s, 10 − 15 = −5, which is clamped to 0 so the
                                    // seek stays inside the media.
                                    int toPosition = (int) playerPresenter.getPlayProgress() - 15;
                                    if (toPosition < 0) {
                                        toPosition = 0;
                                    }
                                    playerPresenter.seekTo(toPosition);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            // 前进 15 秒
                            case 102:
                                try {
                                    // Example: with a duration of 600000 ms the limit is 600 s. At
                                    // 590 s, 590 + 15 = 605, which is clamped to 600.
                                    int toPosition = (int) playerPresenter.getPlayProgress() + 15;
                                    if (toPosition > playerPresenter.getDurationMillis() / 1000) {
                                        toPosition = (int) playerPresenter.getDurationMillis() / 1000;
                                    }
                                    playerPresenter.seekTo(toPosition);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            // 播放/暂停
                            case 100:
                                try {
                                    playerPresenter.togglePlayPause();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            };
            // Uses the same action string the receiver filters on, so only PiP control broadcasts
            // reach it.
            registerReceiver(pipMediaReceiver, new IntentFilter("action_pip_media_control"));
        }

        // Logged whether or not the floating window was created.
        PipLogger.logEnter(getPageType(), episodeId);
    }

    public VideoMiddleBar createMiddleBar(@NonNull ViewGroup toolbar) {
        // A public factory, so a subclass can supply another middle bar. initMiddleBar calls it
        // with the middle bar container.
        return new VideoMiddleBar(toolbar);
    }

    @Override
    public void onExitPip() {
        super.onExitPip();

        // The floating window is dismissed before playerView takes its bottom bar back in
        // attachContainer.
        if (pipDialog != null) {
            pipDialog.dismiss();
            pipDialog = null;
        }

        if (playerView != null) {
            playerView.attachContainer();
        }

        if (pipMediaReceiver != null) {
            // Balances the registration made in onEnterPip. When no receiver was created, nothing
            // is unregistered.
            unregisterReceiver(pipMediaReceiver);
        }

        PipLogger.logExit(getPageType(), episodeId);
    }

    public ReplayPlayerPresenter createPlayerPresenter(@NonNull FbActivity activity,
                                                       @NonNull String playerDomain,
                                                       @NonNull Episode episode,
                                                       @NonNull ReplayEngine engine,
                                                       @NonNull PlayerPresenter.PlayerCallback videoRender,
                                                       @NonNull PlayerPresenter.PlayerView playerCreatedListener,
                                                       @NonNull ReplayPlayerPresenter.PlaybackListener playbackListener) {
        // initPlayer passes kePrefix as playerDomain and this activity as the player callback. The
        // page type is added here rather than by the caller.
        return new ReplayPlayerPresenter(activity, playerDomain, episode, engine, getPageType(), videoRender,
                playerCreatedListener, playbackListener);
    }

    public TopBarPresenter createTopBarPresenter(@NonNull ViewGroup topBar) {
        // A public factory, so a subclass can supply its own top bar. initBackButton calls it.
        return new TopBarPresenter(topBar);
    }

    // Can be called any number of times. hideControls, showSeekTips, hideSeekTips and
    // dispatchOrientation all call it, so the bubble goes away on any of these.
    public final void removeLastWatchBubble() {
        if (lastWatchBubble != null) {
            binding.getRoot().removeView(lastWatchBubble);
            lastWatchBubble = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The note component sees every touch first. If it consumes the event, gestures and
        // buttons below never receive it.
        if (this.noteComponent != null && this.noteComponent.handleTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onEnterRoomFailed() {
        // Clears the loading state set by onEnterRoomStart before telling the user that entering
        // the classroom failed.
        dismissLoading();
        showToast("进入教室失败，请稍后重试");
    }

    public void initTitle() {
        // Uses the episode assigned in onDataLoaded, so it must not run before data has loaded.
        topBarPresenter.setTitle(episode.getTitle());
    }

    @Override
    public void configurePipParams(PictureInPictureParams.Builder builder) {
        super.configurePipParams(builder);
        // Picture-in-picture actions need API 26, so older devices keep only what the base class
        // configured.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // Passing isPlayingForPip lets the action set reflect whether playback is running each
        // time the params are built.
        builder.setActions(PipHelper.createActions(this, this::isPlayingForPip));
    }

    public void initReportButton() {
        // Uses function id 2 in the top bar.
        ImageView cateogyView = VideoViewHelper.createImageView(getActivity(), R.drawable.top_bar_complain_ic);
        cateogyView.setOnClickListener(this::onReportClick);
        FunctionViewItem item = new FunctionViewItem(2, cateogyView, false, true,
                VideoUiDefaults.iconSpacingDp,
                VideoUiDefaults.iconSpacingDp);
        topBarPresenter.addFunctionView(item);
    }

    @SensorsDataInstrumented
    private void onReportClick(View v) {
        // Opens the complaint page with type 1 and this episode's id under request code 601.
        // onActivityResult has no branch for 601, so the result goes to the base class.
        Router.getInstance().open(getActivity(), new RouteRequest.Builder().url(String.format("/ke/complain/video?type=%s&id=%s", 1, episode.getId())).requestCode(601).build());

        LiveTracker.track(episode, "fb_course_live_click", "report",
                getPageType(), getTrackPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void finish() {
        if (playerPresenter != null) {
            playerPresenter.finishWithResult(this);
        }
        if (replayEngine != null && !replayEngine.isRelease()) {
            replayEngine.pause();
        }
        super.finish();
    }

    public void initDownloadButton() {
        // Checked first, so a disabled download leaves no button and no presenter.
        if (!isDownloadEnabled()) {
            return;
        }
        final BaseActivity activity = getActivity();
        DownloadView downloadButton = new DownloadView(activity);
        // The button is 30 dp square with a 10 dp right margin inside the top bar's linear layout.
        int w = DimenUtils.dp2px(30);
        int h = DimenUtils.dp2px(30);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(w, h);
        ll.rightMargin = DimenUtils.dp2px(10);
        downloadButton.setLayoutParams(ll);

        DownloadPresenter presenter = new DownloadPresenter(this, downloadButton, kePrefix, episode);
        // The initial icon state comes from the presenter for this prefix and episode id, so an
        // already downloaded episode shows its state at once.
        downloadButton.setState(presenter.getState(kePrefix, episode.getId()));
        downloadButton.setOnClickListener(v -> {
            // The presenter is passed along with the episode, so the helper can report download
            // progress back to it.
            DownloadHelper.download(getActivity(), kePrefix,
                    episode, presenter);
            LiveTracker.track(episode, "fb_course_live_click",
                    "live.download", getPageType(), getTrackPage());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        FunctionViewItem item = new FunctionViewItem(4,
                downloadButton,
                true,
                true,
                VideoUiDefaults.iconSpacingDp,
                VideoUiDefaults.iconSpacingDp);
        topBarPresenter.addFunctionView(item);
    }

    @Override
    public int getPageType() {
        // The page type of this screen. It is attached to every tracking event and log call here.
        return 2;
    }

    @Override
    public void loadEpisode() {
        // Loading stays visible until one of the observer callbacks below dismisses it.
        showLoading(false);
        boolean hasLocalVideo = EpisodeLoader.isEpisodeDownloaded(kePrefix, episodeId);
        Observable videoDataObservable;
        // Both conditions are needed. Coming from the download list without local data, or having
        // local data but another entry point, both load remotely.
        if (StringUtils.isEqual(from, "download_episode_list") && hasLocalVideo) {
            // 从下载列表进入且本地有视频数据时, 读取本地数据
            videoDataObservable = Observable.just(
                    EpisodeLoader.buildEpisodeMetaMap(kePrefix, episodeId));
        } else {
            if (episode != null) {
                // When the route supplied an episode object it is loaded by its status. Otherwise
                // only the ids are available, and the bizId and bizType are passed along.
                videoDataObservable = EpisodeLoader.loadEpisodeByStatus(kePrefix, episode);
            } else {
                videoDataObservable = EpisodeLoader.loadEpisodeOrOffline(kePrefix, episodeId, bizId, bizType);
            }
        }

        // One map is shared by both callbacks. The failure path adds error_message before logging,
        // and the success path logs it as built here.
        Map<String, String> logParams = new HashMap<>();
        logParams.put("play_type", "replay");
        logParams.put("episode_id", String.valueOf(episodeId));
        if (!StringUtils.isEmpty(from)) {
            logParams.put("from", from);
        }
        logParams.put("has_local_video_data", String.valueOf(hasLocalVideo));

        videoDataObservable.subscribe(new BaseObserver<Map<String, Object>>() {
            @Override
            public void onFailed(int errorType, Throwable e) {
                dismissLoading();
                String errorMsg = e.getMessage();
                // The error dialog only shows when the shared handler did not already deal with
                // the error type. The failure is logged in both cases.
                if (!BaseObserver.handleError(errorType, e)) {
                    showErrorDialog("数据加载失败", errorMsg);
                }
                logParams.put("error_message", errorMsg);
                VideoLogHelper.logWebrtcLoadFailed(logParams);
            }

            @Override
            public void onSuccess(@NonNull Map<String, Object> map) {
                dismissLoading();
                // Results are keyed by simple class name ("Episode", "EpisodeMeta", "Ticket"). The
                // local variable shadows the field until onDataLoaded stores it.
                Episode episode = (Episode) map.get(Episode.class.getSimpleName());
                EpisodeMeta meta = (EpisodeMeta) map.get(
                        EpisodeMeta.class.getSimpleName());
                Ticket ticket = (Ticket) map.get(Ticket.class.getSimpleName());
                onDataLoaded(episode, meta, ticket);
                VideoLogHelper.logWebrtcLoadSuccess(logParams);
            }
        });
    }

    public void initEpisodeList() {
        // Any non-zero bizType skips the list, so episodeListComponent stays null and the end
        // dialog never offers a next episode.
        if (bizType != 0 ) {
            return;
        }

        ShoppingRepository.getApi()
                .getEpisodeNodes(kePrefix, episodeId, bizId ,bizType)
                .subscribe(new BaseRspObserver<NodeWrapper<EpisodeNode>>(this) {
                    @Override
                    public void onFailed(int type, Throwable e) {
                        super.onFailed(type, e);
                    }

                    @Override
                    public void onSuccess(@NonNull NodeWrapper<EpisodeNode> wrapper) {
                        // A null or empty node list adds no button, so episodeListComponent also
                        // stays null in that case.
                        if (wrapper == null || CollectionUtils.isEmpty(wrapper.getChildren())) {
                            return;
                        }
                        episodeListComponent = new EpisodeListPresenter(ReplayActivity.this.getActivity(),
                                binding.episodeNodeContainer, playerContext, kePrefix, episode, wrapper);

                        // The text reads "选集" (choose episode). It is 12 sp bold white with 5 dp
                        // padding and a 15 dp right margin, added to the control bar as item 105.
                        TextView textView = new TextView(ReplayActivity.this.getActivity());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.rightMargin = DensityUtils.dp2px(15);
                        layoutParams.gravity = Gravity.CENTER;
                        textView.setLayoutParams(layoutParams);
                        textView.setPadding(DensityUtils.dp2px(5), DensityUtils.dp2px(5),
                                        DensityUtils.dp2px(5), DensityUtils.dp2px(5));
                        textView.setTextSize(12);
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                        textView.setTextColor(getResources().getColor(R.color.white_default));
                        textView.setText("选集");
                        textView.setOnClickListener(v -> {
                            // Guards against a click arriving before the presenter exists. The
                            // click is still reported to analytics.
                            if (episodeListComponent == null) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            hideControls();
                            episodeListComponent.show();

                            LiveTracker.track(episode, "fb_course_live_click",
                                    "select.course", getPageType(), getTrackPage());
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                        FunctionViewItem item = new FunctionViewItem(105, textView, true,
                                false, VideoUiDefaults.labelMarginDp,VideoUiDefaults.marginDp);
                        controlPresenter.addFunctionView(item);
                    }
                });
    }

    public void initFavoriteButton() {
        // Episodes that cannot be favorited get no button at all.
        if (!episode.isCanFavorite()) {
            return;
        }
        final ImageView btnCollectItem =  VideoViewHelper.createImageView(getActivity(), R.drawable.top_bar_favorite_normal_ic);
        // Built with the same ids as the mark view model, so favoriting applies to this exact
        // prefix, episode and business pair.
        final FavoriteHelper favoritePresenter =  new FavoriteHelper(
                getActivity(),
                btnCollectItem,
                kePrefix,
                episodeId,
                bizId,
                bizType);
        btnCollectItem.setOnClickListener(v -> {
            favoritePresenter.toggleFavorite();
            LiveTracker.track(episode,
                    "fb_course_live_click", "live.collect", getPageType(), getTrackPage());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Uses function id 3 in the top bar.
        FunctionViewItem item = new FunctionViewItem(3,
                btnCollectItem,
                true,
                true,
                VideoUiDefaults.iconSpacingDp,
                VideoUiDefaults.iconSpacingDp);
        topBarPresenter.addFunctionView(item);
    }

    public void initFullscreenButton() {
        ImageView fullscreenView =  VideoViewHelper.createImageView(getActivity(), R.drawable.video_land_right_area_expand);
        fullscreenView.setOnClickListener(this::onFullscreenClick);
        // Function id 100 is also the view the guide overlay points at in showVideoSettings.
        FunctionViewItem item = new FunctionViewItem(100, fullscreenView, true,
                false, VideoUiDefaults.labelMarginDp, VideoUiDefaults.marginDp);
        controlPresenter.addFunctionView(item);
    }

    @SensorsDataInstrumented
    private void onFullscreenClick(View v) {
        // The fullscreen state is true when the right area was visible before the click. Example:
        // right area visible, so fullscreen becomes true, the area is hidden and the icon is shown
        // checked. The next click reverses this.
        fullscreen = ScreenUtils.isVisible(binding.landRightArea);
        binding.landRightArea.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        VideoViewHelper.setImageChecked((ImageView) v, fullscreen);
        LiveTracker.track(episode, "fb_course_live_click",
                "fullscreen", getPageType(), getTrackPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 可配题页面
    public void initKeTangExercise(@NonNull Episode episode,
                                   @NonNull ViewGroup boundaryView) {
        // Only this episode type gets the exercise presenter, which captures the orientation at
        // creation and the engine built in initEngine.
        if (EpisodeTypes.isKeTangEpisode(episode)) {
            layoutListeners.add(new KeTangExercisePresenter(getActivity(), boundaryView,
                    ScreenUtils.isPortrait(orientation),
                    binding.groupRankContainer, episodeId, bizId, bizType, false, replayEngine));
        }
    }

    @Override
    public void dispatchOrientation(int direction) {
        // The bubble's margins were computed for the old layout, so it is removed after the base
        // class dispatches the new orientation.
        super.dispatchOrientation(direction);
        removeLastWatchBubble();
    }

    public void initMark() {
        // The view model is scoped to this activity and keyed by prefix, episode, bizId and
        // bizType through its factory.
        final MarkViewModel markViewModel = new ViewModelProvider(getActivity(),
                new MarkViewModel.Factory(kePrefix, episodeId, bizId, bizType))
                .get(MarkViewModel.class);
        BaseActivity activity = getActivity();
        noteComponent = new NotePresenter(activity, binding.keTangNoteView);
        layoutListeners.add(noteComponent);

        // The list component reports seek times in milliseconds. onProgressSeek turns them into
        // the seconds seekTo takes.
        Callback2<Long> onProgressSeek = (Long time) -> this.onProgressSeek(time);
        Callback2<String> onNoteSubmit = (String text) -> this.onNoteSubmit(text);
        final MarkListComponent listComponent = new MarkListComponent(
                getActivity(), this.playerContext, this.kePrefix, this.episode, binding.markList,
                this.playerView, this.inputComponent, onProgressSeek, onNoteSubmit);
        ImageView btnMark = VideoViewHelper.createImageView(getActivity(), R.drawable.top_bar_mark_ic);
        // The click handler gets the list component, which onRecordClick only shows in landscape.
        btnMark.setOnClickListener(v -> onRecordClick(listComponent, v));
        FunctionViewItem item = new FunctionViewItem(6, btnMark, true,
                false, VideoUiDefaults.iconSpacingDp,
                VideoUiDefaults.iconSpacingDp);
        topBarPresenter.addFunctionView(item);
        if (toolbarPresenter != null) {
            // Four middle-bar callbacks are used for marking. onReplay adds a type-1 image mark,
            // onNextVideo a type-2 image mark, onForward a type-3 mark with typed text, and
            // onLockToggle opens the center bar.
            toolbarPresenter.setMoreListener(true, new VideoMiddleBar.ControlListener() {
                @Override
                public void onReplay() {
                    // The player view root is captured. The center bar is hidden in the capture
                    // callback, and the mark stores progress in milliseconds, for example 75 s
                    // becomes 75000.
                    ScreenshotUtils.captureView(playerView.binding.getRoot(), bitmap -> {
                        toolbarPresenter.hideCenterBar();
                        markViewModel.addImageMark(1, playerView.getKeynoteProgress(),
                                1000L * playerPresenter.getPlayProgress(), bitmap);
                        LiveTracker.track(ReplayActivity.this.episode, "fb_course_live_click",
                                "sign.keypoint", getPageType(), getTrackPage());
                    });
                }

                @Override
                public void onForward() {
                    ScreenshotUtils.captureView(playerView.binding.getRoot(), bitmap -> {
                        toolbarPresenter.hideCenterBar();
                        // Keynote progress and time are read when the screenshot arrives, before
                        // the user types. The mark keeps that moment even if playback moves on
                        // during input.
                        int videoType = playerView.getKeynoteProgress();
                        long sector = playerPresenter.getPlayProgress() * 1000L;
                        // The input is opened with 250 as its first argument. The typed text, the
                        // captured values and the bitmap are saved together.
                        ReplayActivity.this.inputComponent.showInput(250,
                                str ->
                                        markViewModel.addMarkWithOptionalImage(3, videoType, sector, bitmap, str,
                                                success -> {
                                                    // The success event is only tracked when the view
                                                    // model reports that the mark was saved. The plain
                                                    // self-defined event is tracked as soon as the input
                                                    // opens.
                                                    if (success) {
                                                        LiveTracker.track(ReplayActivity.this.episode,
                                                                "fb_course_live_click",
                                                                "sign.selfdefined.success", getPageType(),
                                                                getTrackPage());
                                                    }
                                                }));
                        LiveTracker.track(ReplayActivity.this.episode, "fb_course_live_click",
                                "sign.selfdefined", getPageType(), getTrackPage());
                    });
                }

                @Override
                public void onNextVideo() {
                    ScreenshotUtils.captureView(playerView.binding.getRoot(), bitmap -> {
                        toolbarPresenter.hideCenterBar();
                        markViewModel.addImageMark(2, playerView.getKeynoteProgress(),
                                1000L * playerPresenter.getPlayProgress(), bitmap);
                        LiveTracker.track(ReplayActivity.this.episode, "fb_course_live_click",
                                "sign.doubt", getPageType(), getTrackPage());
                    });
                }

                @Override
                public void onLockToggle() {
                    // Opening the center bar only shows it. Marks are added by the other three
                    // callbacks.
                    toolbarPresenter.showCenterBar();
                    LiveTracker.track(ReplayActivity.this.episode, "fb_course_live_click",
                            "sign", getPageType(), getTrackPage());
                }
            });
        }
    }

    public void initVideoToggle() {
        // The video toggle exists only for interactive classes, so videoToggleView stays null
        // otherwise and setLocked skips it.
        if (!EpisodeTypes.isScrambleEpisode(episode)) {
            return;
        }
        videoToggleView = VideoViewHelper.createImageView(getActivity(), R.drawable.video_bottom_bar_video_on);
        videoToggleView.setOnClickListener(this::onLiveTypeClick);
        // Function id 102 is one of the views the guide overlay points at.
        FunctionViewItem item = new FunctionViewItem(102, videoToggleView, true,
                false, VideoUiDefaults.labelMarginDp, VideoUiDefaults.marginDp);
        controlPresenter.addFunctionView(item);
    }

    @SensorsDataInstrumented
    private void onLiveTypeClick(View v) {
        // Flags the change for isLiveTypeChanged, then flips the current video state through
        // setLocked.
        liveTypeChanged = true;
        setLocked(!landscapeLocked);
        LiveTracker.track(episode, "fb_course_live_click",
                "change.livetype", getPageType(), getTrackPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showCourseEnded() {
        // Checks the comment status off the main thread and delivers the result on the main
        // thread, because the end dialog is built from the callback.
        ShoppingRepository.getApi()
                .getCommentStatus(kePrefix, episodeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<Object>() {
                    @Override
                    public void onFailed(int type, Throwable e) {
                        // A failed status request still ends playback with the plain dialog,
                        // without rating.
                        showResultDialog(false);
                    }

                    @Override
                    public void onSuccess(@NonNull Object o) {
                        // A null body shows the rating dialog. Any non-null body shows the dialog
                        // without rating.
                        showResultDialog(o == null);
                    }
                });
    }

    public void initScreenLock() {
        // Both lock controls hang on the middle bar, so without it the screen cannot be locked.
        if (toolbarPresenter == null) {
            return;
        }

        // While locked, the cover catches taps and only shows or hides the middle bar, which keeps
        // the unlock button reachable.
        binding.lockScreenCover.setOnClickListener(this::onProgressBarToggle);

        toolbarPresenter.setLockListener(true, this::onScreenLockClick);
    }

    @SensorsDataInstrumented
    private void onProgressBarToggle(View v) {
        // Any visibility other than VISIBLE counts as hidden, so INVISIBLE also switches to
        // VISIBLE.
        if (binding.middleBarContainer.getVisibility() != View.VISIBLE) {
            binding.middleBarContainer.setVisibility(View.VISIBLE);
        } else {
            binding.middleBarContainer.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onScreenLockClick(View v) {
        // Controls are hidden before the lock flips, so a locked screen starts with no bars
        // showing.
        hideControls();
        screenLocked = !screenLocked;
        binding.lockScreenCover.setVisibility(screenLocked ? View.VISIBLE : View.GONE);
        toolbarPresenter.setLocked(screenLocked);
        // The toast reads "screen locked" or "screen unlocked" in Chinese, to match the new state.
        ToastHelper.show(screenLocked ? "屏幕已锁定" : "屏幕已解锁");
        LiveTracker.track(episode, "fb_course_live_click",
                "screenlock", getPageType(), getTrackPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Called by the smart pen component. It brings the controls back and reports the call as
    // handled.
    private Boolean onSmartPenCallback() {
        showControls();
        return Boolean.TRUE;
    }

    public void initGesture() {
        // The detector is shared. initGesture runs before initPlayer, so it usually creates it
        // here, and initPlayer adds a second listener to the same detector.
        if (gestureHelper == null) {
            gestureHelper = new VideoGestureDetector(binding.videoArea);
        }
        gestureHelper.addListener(new VideoGestureDetector.Listener() {
            @Override
            public boolean onSingleTap() {
                // A single tap flips between showing and hiding the controls, which also restarts
                // or cancels the auto-hide timer.
                toggleControls();
                return true;
            }
        });
    }

    public void initMoreMenu() {
        LinearLayout moreMenuContainer = binding.moreMenuContainer;
        MoreMenuPresenter.Listener moreMenuListener = new MoreMenuPresenter.Listener() {
            @Override
            public void onBrightnessChanged(int brightness) {
                // Brightness from the menu slider goes straight to the brightness presenter. The
                // menu is given a maximum of 0xFF (255) when it opens.
                brightnessPresenter.setBrightness(brightness, true, true);
            }

            @Override
            public void onOptionChanged(String editText, boolean enabled) {
                // The toasts read "scrolling subtitles on" and "scrolling subtitles off". Turning
                // them off only hides the scroll message view.
                if (enabled) {
                    ToastHelper.show("滚动字幕已开启");
                    playerView.startScrollMessage();
                } else {
                    ToastHelper.show("滚动字幕已关闭");
                    playerView.setScrollMessageVisible(false);
                }
                LiveTracker.track(episode, "fb_course_live_click",
                        "subtitle.switch", getPageType(), getTrackPage());
            }

            @Override
            public void onPipClick() {
                // Without a player view there is nothing to move into PiP, so the menu stays open
                // and nothing is requested.
                if (playerView == null) {
                    return;
                }
                moreMenuPresenter.dismiss();
                // PipHelper.requestPip is given a callback that calls enterPipMode.
                PipHelper.requestPip(getActivity(), v -> enterPipMode());
                LiveTracker.track(episode, "fb_course_live_click",
                        "course.pip", playerContext.getPageType(),
                        playerContext.getTrackPage());
            }

            @Override
            public void onVolumeChanged(int position) {
                // The menu's slider position is passed as the volume, with 0 as the second
                // argument.
                volumePresenter.setVolume(position, 0);
            }

            @Override
            public void onComplainClick() {
                // The same complaint route and request code as the top-bar report button.
                Router.getInstance().open(getActivity(), new RouteRequest.Builder().url(String.format("/ke/complain/video?type=%s&id=%s", 1, episode.getId())).requestCode(601).build());
                LiveTracker.track(episode, "fb_course_live_click",
                        "report", getPageType(), getTrackPage());
            }

            @Override
            public void onPipShown() {
                LiveTracker.track(episode, "fb_course_live_show",
                        "course.pip", playerContext.getPageType(),
                        playerContext.getTrackPage());
            }

            @Override
            public String getExtraOption() {
                // The key is per episode, so the subtitle switch is remembered per episode.
                // Example: episode 123 gives "scroll.message.switch.123".
                return String.format("%s%s", "scroll.message.switch.", episodeId);
            }
        };
        moreMenuPresenter = new MoreMenuPresenter(moreMenuContainer, moreMenuListener);
        layoutListeners.add(moreMenuPresenter);

        ImageView moreButton =
                VideoViewHelper.createImageView(getActivity(), R.drawable.top_bar_menu_more_ic);

        moreButton.setOnClickListener(v -> {
            if (moreMenuPresenter == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The menu is filled with fresh volume and brightness readings each time it opens, so
            // its sliders start from the current system values.
            hideControls();
            moreMenuPresenter.setVolumeInfo(volumePresenter.getCurrentVolume(),
                    volumePresenter.getMaxVolume(),
                    volumePresenter.getMinVolume());
            moreMenuPresenter.setBrightnessInfo(brightnessPresenter.getBrightness(), 0xFF);
            moreMenuPresenter.show();

            LiveTracker.track(episode, "fb_course_live_click",
                    "live.more", getPageType(), getTrackPage());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Function id 1 in the top bar.
        FunctionViewItem item = new FunctionViewItem(1, moreButton,
                true, false, VideoUiDefaults.iconSpacingDp,
                VideoUiDefaults.iconSpacingDp);
        topBarPresenter.addFunctionView(item);
    }

    public void initDirectionButton() {
        ImageView directionView =
                VideoViewHelper.createImageView(getActivity(), R.drawable.video_orientation_port);
        directionView.setOnClickListener(this::onDirectionClick);
        // Function id 101 is also the view the guide overlay points at.
        FunctionViewItem item = new FunctionViewItem(101, directionView, true,
                true, VideoUiDefaults.labelMarginDp, VideoUiDefaults.marginDp);
        controlPresenter.addFunctionView(item);
    }

    @SensorsDataInstrumented
    private void onDirectionClick(View v) {
        // The button flips the orientation. The click is tracked after the switch has been
        // requested.
        if (ScreenUtils.isPortrait(orientation)) {
            switchToLandscape();
        } else {
            switchToPortrait();
        }
        LiveTracker.track(episode, "fb_course_live_click",
                "change.direction", getPageType(), getTrackPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 @Nullable Intent data) {
        // The screen-cast component gets the first chance at every result and can consume it.
        if (this.screenCastComponent != null &&
                this.screenCastComponent.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // Request code 101 only updates the end dialog while it is showing. Example: a cancelled
        // result with score 4.0 calls updateScore(4.0, true), and RESULT_OK passes false.
        if (requestCode == 101 && data != null && resultDialog != null
                && resultDialog.isShowing()) {
            float score = data.getFloatExtra(
                    "episode_comment_score", 0);
            resultDialog.updateScore(score,
                    resultCode != Activity.RESULT_OK);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // On devices that support PiP, the first back press shows the offer. Later presses go
        // straight to handleBack.
        if (PipHelper.isSupported(this) && !PrefStore.get("video",
                "guide.pip", false)) {
            // The dialog asks whether to turn on picture-in-picture. Its buttons are "back to
            // list" and "turn on now", and the message points to the "More" menu.
            new ConfirmDialog.Builder(getActivity())
                    .setDialogManager(getDialogManager())
                    .setTitle("是否要开启画中画模式？")
                    .setMessage("您可以在页面右上角“更多”中手动开启“画中画模式")
                    .setNegativeText("返回列表")
                    .setPositiveText("立即开启")
                    .setListener(new ConfirmDialog.DialogListener() {
                        @Override
                        public void onNegativeClick() {
                            handleBack();
                        }

                        @Override
                        public void onPositiveClick() {
                            enterPipMode();
                        }
                    }).build().show();
            // The flag is stored as soon as the offer is shown, so it appears once no matter which
            // button is pressed or whether it is dismissed.
            PrefStore.put("video", "guide.pip", true);
        } else {
            handleBack();
        }
    }

    public final void handleBack() {
        // From landscape the first back only returns to portrait. A second back in portrait
        // finishes the activity.
        if (ScreenUtils.isPortrait(orientation)) {
            finish();
        } else {
            switchToPortrait();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tags later log output with the course prefix and episode id from the route.
        ExtraLogger.put("course", kePrefix);
        ExtraLogger.put("episode_id", episodeId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the auto-hide timer, so it cannot call hideControls after the activity is
        // destroyed.
        disposeSubscription();
    }

    @Override
    public void onLowMemory() {
        // Progress is logged as 0 when no player presenter exists yet, for example when data never
        // loaded.
        VideoLogHelper.logLowMemory(
                getActivity().getClass().getSimpleName(),
                com.blankj.utilcode.util.AppUtils.isAppForeground(),
                episodeId,
                playerPresenter == null ? 0 : playerPresenter.getPlayProgress()
        );
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Same fields as onLowMemory, plus the trim level passed by the system.
        VideoLogHelper.logTrimMemory(level,
                getActivity().getClass().getSimpleName(),
                com.blankj.utilcode.util.AppUtils.isAppForeground(),
                episodeId,
                playerPresenter == null ? 0 : playerPresenter.getPlayProgress());
    }

    @Override
    public void onEnterRoomStart() {
        // The loading view shown here is dismissed by onLiveReady or onEnterRoomFailed.
        showLoading(false);
    }

    public void onComponentsReady() {
        // Re-applies the current orientation to the freshly built layoutListeners.
        dispatchOrientation(orientation);

        // Tracks page entry with the route ids and the launching intent, then a page-show event
        // with -1 as its track page.
        LiveTracker.trackEnter(episode, kePrefix, bizType,
                bizId, false, getIntent());
        LiveTracker.track(
                episode, "fb_course_livepage_show", null,
                getPageType(), -1);
    }

    public final void seekToInitialProgress() {
        // A route-supplied position wins. Otherwise the cached watch length is used, but only if
        // the presenter reports that position as seekable.
        if (initWatchedProgress > 0) {
            playerPresenter.seekTo(initWatchedProgress);
        } else {
            int seekSecond = EpisodeWatchCache.INSTANCE.getWatchedLength(episode);
            if (playerPresenter.isSeekable(seekSecond)) {
                playerPresenter.seekTo(seekSecond);
                // The bubble is added 100 ms after the seek is issued and reads the progress
                // anchor at that time. A route-supplied position never shows it.
                new Handler().postDelayed(this::addLastWatchBubble, 100);
            }
        }
    }

    public void initSpeedButton() {
        // Starts at "1.0X". Later changes update only its size, through the onSpeedChanged
        // callback.
        speedText = VideoViewHelper.createTextView(getActivity(), "1.0X");
        speedText.setOnClickListener(this::onSpeedClick);
        FunctionViewItem item = new FunctionViewItem(104, speedText, true,
                true, VideoUiDefaults.labelMarginDp, VideoUiDefaults.marginDp);
        controlPresenter.addFunctionView(item);
    }

    @SensorsDataInstrumented
    private void onSpeedClick(View v) {
        // In portrait a side list of all speeds opens, with the current speed passed in. In
        // landscape each click steps to the next speed.
        if (ScreenUtils.isPortrait(orientation)) {
            // The shared speed array is copied before Floats.reverse, because reversing works in
            // place and would change the order for every other user.
            float[] speedArray = java.util.Arrays
                    .copyOf(PlaybackSpeeds.SPEEDS, PlaybackSpeeds.SPEEDS.length);
            com.google.common.primitives.Floats.reverse(speedArray);
            binding.speedSwitch.bindData(speedArray,
                    playerPresenter.getSpeed(),
                    this::applySpeed);
            // The side list's show event uses the label "倍速侧边栏" (speed sidebar). Every click also
            // tracks live.speed below.
            LiveTracker.track(episode, "fb_course_live_show",
                    "倍速侧边栏", getPageType(), getTrackPage());
            binding.speedSwitch.setVisibility(View.VISIBLE);
        } else {
            playerPresenter.setSpeed(SpeedHelper.nextSpeed(playerPresenter.getSpeed()));
        }
        LiveTracker.track(episode, "fb_course_live_click",
                "live.speed", getPageType(), getTrackPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void applySpeed(float speed) {
        // Applies the chosen speed and closes the side list before tracking.
        playerPresenter.setSpeed(speed);
        binding.speedSwitch.setVisibility(View.GONE);
        String speedName = "";
        // Only six exact speeds map to event names, and any other value sends no speed event.
        // Example: picking 1.25 tracks speed1.25.
        if (speed == 1.0f) {
            speedName = "speed1.0";
        } else if (speed == 1.25f) {
            speedName = "speed1.25";
        } else if (speed == 1.5f) {
            speedName = "speed1.5";
        } else if (speed == 1.75f) {
            speedName = "speed1.75";
        } else if (speed == 2.0f) {
            speedName = "speed2.0";
        } else if (speed == 3.0f) {
            speedName = "speed3.0";
        }


        if (!StringUtils.isEmpty(speedName)) {
            LiveTracker.track(episode, "fb_course_live_click",
                    speedName, getPageType(), getTrackPage());
        }
    }

    public final void startPlay() {
        // Nothing opens if the player was never created, for example when data loading failed.
        if (playerPresenter != null) {
            playerPresenter.openMedia(ticket);
        }
    }

    public void initPlayer() {
        // The player view goes in the video area and is also passed as the presenter's player
        // view. This activity is the player callback.
        playerView = new ReplayPlayerView(getActivity(),
                binding.videoArea);
        playerPresenter = createPlayerPresenter(this,
                kePrefix,
                episode,
                replayEngine,
                this, playerView,
                new ReplayPlayerPresenter.PlaybackListener() {
                    @Override
                    public void onPlayingChanged(boolean isPlaying) {
                        // Play state goes to the control bar and, when present, the player view.
                        controlPresenter.setPlaying(isPlaying);
                        if (playerView != null) {
                            playerView.setPlaying(isPlaying);
                        }
                        // With automatic PiP on, the params are rebuilt on each play or pause, so
                        // the PiP play/pause action shows the current state.
                        if (autoPipEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ReplayActivity.this.setPictureInPictureParams(
                                    ReplayActivity.this.buildPipParams());
                        }
                    }

                    @Override
                    public void onPageChanged(int curPos, int duration) {
                        controlPresenter.setPageProgress(curPos, duration);
                    }

                    @Override
                    public void onProgress(int position, int duration) {
                        // Each tick moves the bar and works out whether the page buttons apply.
                        // Example: startNpt 30000 ms is 30 s and endNpt 600000 ms is 600 s. At
                        // position 45 both flags are true, while at 20 the first is false.
                        controlPresenter.setProgress(position, duration);

                        boolean canNextPage = position > (int) (playerPresenter.getStartNpt() / 1000);
                        boolean canPriorPage = position < (int) (playerPresenter.getEndNpt() / 1000);
                        controlPresenter.setPageEnabled(canNextPage, canPriorPage);

                        // The floating window, when open, gets the same position and duration as
                        // the bar.
                        if (pipDialog != null && pipDialog.isShowing()) {
                            pipDialog.updateProgress(position, duration);
                        }
                    }

                    @Override
                    public void onMarksChanged(List<Integer> list) {
                        controlPresenter.setKeyPoints(list);
                    }

                    @Override
                    public void onSpeedChanged(float speed) {
                        if (speedText != null) {
                            VideoViewHelper.setTextSize(speedText, speed);
                        }
                    }

                    @Override
                    public void onSeek(int state) {
                        // Every seek clears the message presenter, whatever the seek state.
                        if (messagePresenter != null) {
                            messagePresenter.reset();
                        }
                    }
                });
        micPresenter = new ReplayMicPresenter(this, replayEngine, this, playerView, episode, getPageType());
        if (EpisodeTypes.isScrambleEpisode(episode)) {
            // Only that episode type gets the scramble-mic helper, which is given the engine and
            // the mic presenter.
            micPresenter.setScrambleMicHelper(new ScrambleMicHelper(this, replayEngine, micPresenter));
            // Interactive classes start with video on. setLocked also pushes that state to
            // the engine and the player view.
            setLocked(true);
        }
        playerView.setMicPresenter(micPresenter);
        // The player view is added to layoutListeners after the mic presenter has been attached to
        // it.
        layoutListeners.add(playerView);

        // Created before the chat component, which takes it as an argument along with a chat
        // presenter that shares it.
        messagePresenter = new MessagePresenter(this, replayEngine);
        chatComponent = new ChatComponent(kePrefix, episode, playerContext, messagePresenter, micPresenter,
                binding.landRightArea, binding.portBottomArea,
                new ChatPresenter(this, messagePresenter, episode, getPageType(), inputComponent),
                new ChatCallback(this));
        layoutListeners.add(chatComponent);

        if (gestureHelper == null) {
            gestureHelper = new VideoGestureDetector(binding.videoArea);
        }
        VideoGestureDetector.Listener gestureListener = new VideoGestureDetector.Listener() {
            // These fields keep the drag state across scroll calls of one gesture.
            public int startPosition = -1;
            public boolean dragging = false;
            // A scroll distance of 1.0 moves 180 units of the control bar's progress. Example:
            // start 100 with distance 0.5 gives 190, and distance −1.0 gives −80, which is clamped
            // to 0.
            public final int dragRange = 180;

            @Override
            public boolean onDoubleTap() {
                // A double tap toggles play and pause without showing the controls.
                playerPresenter.togglePlayPause();
                return true;
            }

            @Override
            public void onGestureEnd() {
                // Only a drag that actually moved commits a seek. The seek uses the bar's
                // progress, which the scroll updates, and then the tip is hidden.
                if (controlPresenter != null && dragging) {
                    dragging = false;
                    startPosition = -1;
                    playerPresenter.seekTo(controlPresenter.getProgress());
                    hideSeekTips();
                }
            }

            @Override
            public void onHorizontalScroll(float distance) {
                // A duration of 0 means the bar has no media yet, so the scroll is ignored.
                if (controlPresenter == null || controlPresenter.getDuration() == 0) {
                    return;
                }

                if (!dragging) {
                    // The progress timer is stopped once when the drag begins, so only the
                    // hand-set bar position matters until the drag ends.
                    dragging = true;
                    playerPresenter.stopProgressTimer();
                }

                int duration = controlPresenter.getDuration();
                // A startPosition of -1 means the drag origin has not been captured yet. It is
                // reset to -1 when the scroll ends.
                if (startPosition == -1) {
                    startPosition = controlPresenter.getProgress();
                }
                int position = (int) (startPosition + distance * dragRange);
                if (position < 0) {
                    position = 0;
                }

                if (position > duration) {
                    position = duration;
                }

                // The direction of the seek tip compares with where the drag began, not with the
                // previous step. Returning exactly to the start counts as forward.
                int diff = position - startPosition;
                showSeekTips(duration, position, diff >= 0);

                controlPresenter.setProgress(position, duration);
                // The same page-button rule as in onProgress, applied to the dragged position.
                boolean canNextPage = position > (int) (playerPresenter.getStartNpt() / 1000);
                boolean canPriorPage = position < (int) (playerPresenter.getEndNpt() / 1000);
                controlPresenter.setPageEnabled(canNextPage, canPriorPage);
            }

            @Override
            public void onLongPressEnd() {
                // The 3x tips view is bound from the root each time rather than kept in a field.
                Video3xSpeedTipsBinding speedTipsBinding = Video3xSpeedTipsBinding
                        .bind(binding.getRoot());
                speedTipsBinding.speedTips.setVisibility(View.GONE);
                // Restores the speed saved by onLongPress. The field is then reset to 0, which
                // marks no long press in progress.
                playerPresenter.setSpeed(savedSpeed);
                savedSpeed = 0;
            }

            @Override
            public void onLongPress() {
                Video3xSpeedTipsBinding speedTipsBinding = Video3xSpeedTipsBinding
                        .bind(binding.getRoot());
                speedTipsBinding.speedTips.setVisibility(View.VISIBLE);
                // The current speed is saved before the switch to 3x so that onLongPressEnd can
                // restore it.
                savedSpeed = playerPresenter.getSpeed();
                playerPresenter.setSpeed(3f);
                LiveTracker.track(episode, "fb_course_live_show",
                        "prses.speed", getPageType(), getTrackPage());
            }
        };
        gestureHelper.addListener(gestureListener);
    }

    public void initScreenCast() {
        // Episodes without video get no cast component and no cast button, so onActivityResult
        // skips its cast check.
        if (!episode.isHasVideo()) {
            return;
        }
        screenCastComponent = new ScreenCastComponent(this,
                this,
                binding.videoArea,
                () -> {
                    // The callback given to the cast component pauses local playback.
                    if (playerPresenter != null) {
                        playerPresenter.pause();
                    }
                });
        screenCastComponent.init();
        ImageView castView = VideoViewHelper.createImageView(getActivity(), R.drawable.top_bar_cast_screen_cast_ic);
        castView.setOnClickListener(this::onCastClick);
        // Function id 5 in the top bar.
        FunctionViewItem item = new FunctionViewItem(5, castView, true,
                true, VideoUiDefaults.iconSpacingDp,
                VideoUiDefaults.iconSpacingDp);
        topBarPresenter.addFunctionView(item);
    }

    @SensorsDataInstrumented
    private void onCastClick(View v) {
        // Clicks before the player exists are only reported to analytics.
        if (playerPresenter == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        playerPresenter.castToDlna();
        LiveTracker.track(episode, "fb_course_live_click",
                "live.tv", getPageType(), getTrackPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public boolean isDownloadEnabled() {
        // Both the route flag and the prefix must allow it. Example: downloadEnable true with
        // prefix "shjn" still gives false.
        return downloadEnable && !StringUtils.isEqual(kePrefix, "shjn");
    }

    public void initScreenshot() {
        if (toolbarPresenter == null) {
            return;
        }
        // The screenshot action uses the middle bar's next listener.
        toolbarPresenter.setNextListener(true, this::onScreenshotClick);
    }

    @SensorsDataInstrumented
    private void onScreenshotClick(View v) {
        // Controls are hidden first so the bars are not in the screenshot.
        hideControls();
        ScreenshotUtils.takeScreenshot(getActivity());
        LiveTracker.track(episode, "fb_course_live_click",
                "screenshot", getPageType(), getTrackPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void hideControls() {
        // An open center bar takes one hide call by itself and the other bars stay up. This holds
        // for the 5-second timer too, so a second call is needed to hide everything.
        if (toolbarPresenter != null && toolbarPresenter.isCenterBarShown()) {
            toolbarPresenter.hideCenterBar();
            return;
        }

        // Cancels the auto-hide timer, so a hidden state is not hidden again later.
        disposeSubscription();
        removeLastWatchBubble();

        if (topBarPresenter != null) {
            topBarPresenter.hide();
        }
        if (controlPresenter != null) {
            controlPresenter.hide();
        }
        if (toolbarPresenter != null) {
            toolbarPresenter.hide();
        }
        controlsShown = false;
    }

    public void initSmartPen() {
        // The smart pen component is bounded by the top bar container and calls onSmartPenCallback
        // to bring the controls back.
        SmartPenComponent smartPenComponent = new SmartPenComponent(
                this,
                episode,
                topBarPresenter.container,
                binding.root, this::onSmartPenCallback);
        layoutListeners.add(smartPenComponent);
    }

    public void hideSeekTips() {
        // The last-watch bubble is removed along with the tip, so a finished seek never leaves the
        // old position marked.
        if (seekTipsPresenter != null) {
            seekTipsPresenter.hide();
        }
        removeLastWatchBubble();
    }

    public void showControls() {
        // Any pending timer is cancelled first, so each call restarts the 5-second countdown
        // instead of stacking timers.
        disposeSubscription();
        // 5 秒后自动隐藏控制栏
        disposable = Observable.timer(5000L,
                TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAutoHideTick);

        if (topBarPresenter != null) {
            topBarPresenter.show();
        }
        if (controlPresenter != null) {
            controlPresenter.show();
        }
        if (toolbarPresenter != null) {
            toolbarPresenter.show();
        }
        // Checked by toggleControls to decide whether a tap shows or hides.
        controlsShown = true;
        // The event label reads "显示控制栏" (show control bar) and is sent on every show, including
        // the one after loading.
        LiveTracker.track(episode, "fb_course_live_show",
                "显示控制栏", getPageType(), getTrackPage());
    }

    private void onAutoHideTick(Long t) throws Exception {
        // The tick value from the timer is ignored. The tick simply behaves like a manual hide.
        hideControls();
    }

    public void initBaseComponents() {
        // The top bar, middle bar and control bar are created before gestures, and before any init
        // method that adds views to them.
        initBackButton();
        initMiddleBar();
        initControlBar();

        initGesture();
    }

    private Boolean isPlayingForPip(Void plainValue) {
        // Reports not playing while the player presenter does not exist.
        return playerPresenter != null && playerPresenter.isPlaying();
    }

    public final void showResultDialog(boolean success) {
        // A next episode is only known when the episode list loaded. Otherwise 0 means none.
        long nextEpisodeId;
        if (episodeListComponent != null) {
            nextEpisodeId = episodeListComponent
                    .getNextEpisodeId(episodeId);
        } else {
            nextEpisodeId = 0;
        }

        String windowType;
        // Example: rating with next id 57 gives "comment.win", the title "give the teacher a
        // score", the positive button "play next" and the negative button "back to list". No
        // rating and next 0 gives "normal.win" with only a "back to list" button.
        if (success) {
            windowType = "comment.win";
        } else if (nextEpisodeId > 0) {
            windowType = "nextepisode.win";
        } else {
            windowType = "normal.win";
        }
        resultDialog = new PlayEndDialog.Builder(getActivity())
                .setDialogManager(getDialogManager())
                .setTitle(success ?
                        "给老师评分" : "课程回放已结束")
                .setShowRating(success)
                .setPositiveText(nextEpisodeId > 0 ?
                        "播放下一节" : "返回列表")
                .setNegativeText(nextEpisodeId <= 0 ? null : "返回列表")
                .setCancelable(false)
                .setListener(new PlayEndDialog.Listener() {
                    @Override
                    public void onNegativeClick() {
                        finish();
                        Tracker tracker = LiveTracker.newEvent(episode, getPageType(),
                                getTrackPage());
                        tracker.put("element_content", "back");
                        tracker.put("window_type", windowType);
                        tracker.track("fb_course_window_click");
                    }

                    @Override
                    public void onPositiveClick() {
                        // The positive button plays the next episode through the list presenter
                        // when one exists, and otherwise finishes. The tracked content is
                        // "next.episode" in both cases.
                        if (nextEpisodeId > 0) {
                            episodeListComponent.playEpisode(getActivity(),
                                    kePrefix, nextEpisodeId);
                        } else {
                            finish();
                        }
                        Tracker tracker = LiveTracker.newEvent(episode, getPageType(),
                                getTrackPage());
                        tracker.put("element_content", "next.episode");
                        tracker.put("window_type", windowType);
                        tracker.track("fb_course_window_click");
                    }

                    @Override
                    public void onRate(float score) {
                        // Opens the comment page with the chosen score and the source tag
                        // "play_page_mp4".
                        ShoppingCartHelper.openCommentPage(getActivity(),
                                episode,
                                "play_page_mp4",
                                null,
                                score,
                                true);
                        Tracker tracker = LiveTracker.newEvent(episode, getPageType(),
                                getTrackPage());
                        tracker.put("element_content", "comment");
                        tracker.put("window_type", windowType);
                        tracker.track("fb_course_window_click");
                    }

                    @Override
                    public void onDismiss() {
                        // Clearing the field stops onActivityResult from updating a dialog that is
                        // gone.
                        resultDialog = null;
                    }
                }).build();
        resultDialog.show();
        // The show event carries the same window type as the click events recorded from the
        // dialog.
        Tracker tracker = LiveTracker.newEvent(episode, getPageType(), getTrackPage());
        tracker.put("window_type", windowType);
        tracker.track("fb_course_window_show");
    }

    public void initControlBar() {
        controlPresenter = createControlPresenter(binding.bottomBarContainer, new ControlPresenter.Listener() {
            @Override
            public void onPlayPauseClick() {
                if (playerPresenter == null) {
                    return;
                }
                playerPresenter.togglePlayPause();
                // The button name is read after the toggle, so it describes the new state.
                String buttonName =
                        playerPresenter.isPlaying() ? "play" : "suspend";
                LiveTracker.track(episode, "fb_course_live_click",
                        buttonName, getPageType(), getTrackPage());
            }

            @Override
            public void onSeekTo(int position) {
                if (playerPresenter == null) {
                    return;
                }
                // The bar has already moved, so the player seeks and the tip and bubble go away.
                playerPresenter.seekTo(position);
                hideSeekTips();
            }

            @Override
            public void onPriorPageClick() {
                if (playerPresenter == null || playerPresenter.getMediaInfo() == null) {
                    return;
                }
                // Progress is in seconds and page npt values are in milliseconds, so progress is
                // scaled by 1000 before comparing.
                long seek = playerPresenter.getPlayProgress() * 1000;
                List<ReplayPageToPoint> pageList =
                        playerPresenter.getMediaInfo().getPageToPoints();
                if (CollectionUtils.isEmpty(pageList)) {
                    return;
                }
                long npt = 0;
                long preNpt = 0;
                // Walks the sorted page list, keeping the two most recent starts before the
                // current time. Example: pages at 0, 60000, 120000 and 180000 with progress 130 s
                // give preNpt 60000, so seekTo(61) lands one second into the previous page.
                for (ReplayPageToPoint replayPage : pageList) {
                    if (replayPage.getNpt() < seek) {
                        preNpt = npt;
                        npt = replayPage.getNpt();
                    } else {
                        break;
                    }
                }
                int nptSec = (int) (preNpt / 1000);
                playerPresenter.seekTo(nptSec + 1);
                LiveTracker.track(episode, "fb_course_live_click",
                        "ppt.priorpage", getPageType(), getTrackPage());
            }

            @Override
            public void onNextPageClick() {
                if (playerPresenter == null || playerPresenter.getMediaInfo() == null) {
                    return;
                }
                long seek = playerPresenter.getPlayProgress() * 1000;
                List<ReplayPageToPoint> pageList =
                        playerPresenter.getMediaInfo().getPageToPoints();
                if (CollectionUtils.isEmpty(pageList)) {
                    return;
                }
                long npt = 0;
                // Seeks to one second into the first page starting after now. Example: at 130 s
                // with pages at 120000 and 180000 it calls seekTo(181). With no later page nothing
                // seeks, but the click is still tracked.
                for (ReplayPageToPoint replayPage : pageList) {
                    if (replayPage.getNpt() > seek) {
                        npt = replayPage.getNpt();
                        int curPage = (int) (npt / 1000);
                        playerPresenter.seekTo(curPage + 1);
                        break;
                    }
                }
                LiveTracker.track(episode, "fb_course_live_click",
                        "ppt.nextpage", getPageType(), getTrackPage());
            }

            @Override
            public void onSeeking(int pos, int distance) {
                if (playerPresenter == null) {
                    return;
                }
                // The progress timer is stopped while the bar is being dragged. The tip gets the
                // duration in seconds, the drag distance as its position, and is forward when
                // distance is at least pos.
                playerPresenter.stopProgressTimer();
                showSeekTips(playerPresenter.getDurationMillis() / 1000, distance,
                        distance - pos >= 0);
            }

            @Override
            public void onSeekStart(int distance) {
                // ignored.
            }
        });
        layoutListeners.add(controlPresenter);
    }

    public void showSeekTips(long duration, long currentTime, boolean forward) {
        // Created on first use. It receives the current orientation at once, because it missed
        // earlier dispatches, and then joins layoutListeners for later ones.
        if (seekTipsPresenter == null) {
            seekTipsPresenter = new SeekProgressTip(binding.videoArea, binding.root);
            seekTipsPresenter.onOrientationChanged(orientation);
            layoutListeners.add(seekTipsPresenter);
        }
        seekTipsPresenter.show(duration, currentTime, forward);
        removeLastWatchBubble();
    }

    public void initEngine() {
        // bizId is passed twice, and the episode's replay data version and the meta from loading
        // go with it.
        ReplayEngineParams params = new ReplayEngineParams(kePrefix, bizId,
                episodeId, episode.getReplayDataVersion(), bizType, bizId, episodeMeta);
        // The engine is created with this app's name and version from the app config, and 0 as the
        // fourth argument.
        replayEngine = EngineManager.getInstance().createReplayEngine(this,
                FbAppConfig.getInstance().getAppName(),
                FbAppConfig.getInstance().getVersionName(),
                0, params);
    }

    @SensorsDataInstrumented
    private void onRecordClick(MarkListComponent listComponent, View v) {
        // The mark list opens in landscape, where its button shows. In portrait the click is only
        // reported to analytics.
        if (!ScreenUtils.isLandscape(getResources())) {
            // In portrait the click does nothing besides the analytics report.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Controls are hidden before the mark list opens over the video.
        hideControls();
        listComponent.show();
        LiveTracker.track(episode, "fb_course_live_click",
                "live.record", getPageType(), getTrackPage());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void toggleControls() {
        // Decides from the stored flag, not from the views, so showControls and hideControls must
        // keep controlsShown up to date.
        if (controlsShown) {
            hideControls();
        } else {
            showControls();
        }
    }

    private void onProgressSeek(Long time) {
        if (playerPresenter != null) {
            // Milliseconds are cut down to whole seconds. Example: 125400 becomes 125, because
            // integer division drops the remainder.
            playerPresenter.seekTo((int) (time / 1000));
        }
    }

    private void onNoteSubmit(String note) {
        // Passes the submitted note text to the note component, with the prefix and episode it
        // belongs to.
        noteComponent.select(kePrefix, episode, note);
    }

    public void initMiddleBar() {
        toolbarPresenter = createMiddleBar(binding.middleBarContainer);
        // Added to layoutListeners so the middle bar also gets layout and orientation changes.
        layoutListeners.add(toolbarPresenter);
    }

    @Override
    public String getPageId() {
        // The fixed page id of this screen.
        return "lecture.play";
    }
}
