package com.vallenix.android.module.video.play.webrtc.green.live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.business.ke.common.video.engine.MediaConfigCenter;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.common.mark.MarkListComponent;
import com.vallenix.android.module.video.play.common.mark.MarkViewModel;
import com.vallenix.android.module.video.play.webrtc.green.BaseGreenActivity;
import com.vallenix.android.module.video.play.webrtc.green.common.messgae.ExploreMessageView;
import com.vallenix.android.module.video.play.webrtc.normal.common.PlayerPresenter;
import com.vallenix.android.module.video.play.webrtc.normal.live.LivePlayerPresenter;
import com.vallenix.android.retrofit.exception.ApiRspContentException;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.truman.common.data.Message;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Ticket;
import com.vallenix.android.truman.common.data.YUVData;
import com.vallenix.android.truman.engine.CallbackListener;
import com.vallenix.android.truman.engine.LiveEngine;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import unnamed.BasePresenter;
import unnamed.MoreMenuController;
import unnamed.LifecycleHelper;
import unnamed.FavoriteHelper;
import unnamed.MessageUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.FunctionViewItem;
import unnamed.EpisodeLoader;
import unnamed.StringUtils3;
import io.reactivex.Observable;
import unnamed.GestureHelper;
import unnamed.LiveTracker;
import unnamed.ScreenUtils;
import unnamed.ShoppingCartHelper;
import unnamed.LiveViewModel;
import unnamed.EngineManager;
import unnamed.VideoMiddleBar;
import unnamed.TitleBarComponent;
import unnamed.ExploreMessagePresenter;
import unnamed.ViewHelper2;
import unnamed.VideoUiDefaults;
import unnamed.VideoLogHelper;
import unnamed.ScreenshotUtils;
import unnamed.Router2;
import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.Observer;
import unnamed.JsonUtils;
import unnamed.ToastHelper;
import unnamed.LoadingDialog;
import unnamed.AccountManager;
import unnamed.TimelineComponent;
import unnamed.LiveSessionTracker;

/**
 * Live lecture page, opened by this route with kePrefix and episodeId from the path. Nothing is
 * built until loadData succeeds: onEpisodeLoaded then creates the engine, builds the UI and enters
 * the room, in that order.
 */
@Route("/webrtc/live/explore/{kePrefix}/episode/{episodeId}")
public class LiveActivity extends BaseGreenActivity {
    // 元数据
    @PathVariable public String kePrefix;
    @PathVariable public long episodeId;
    @RequestParam public long bizId;
    @RequestParam public int bizType;
    @RequestParam
    public String endClassRedirectUrl;
    public LoadingDialog loadingDialog;
    public TitleBarComponent titleBar;
    public VideoMiddleBar middleBar;
    public ExploreMessagePresenter messagePresenter;
    public LivePlayerPresenter livePresenter;
    public LiveViewModel viewModel;
    public ImageView expandButton;
    public TimelineComponent timeline;
    public LiveEngine liveEngine;
    public MoreMenuController moreMenu;
    // 屏幕锁定状态
    public boolean locked;
    @RequestParam
    public String from;

    @Override
    public int courseType() {
        return 1;
    }

    /**
     * Call order matters. initViews creates titleBar, middleBar and timeline, which later steps
     * add items to. initPresenter must come before initMarkButton, because the mark list and sign
     * callbacks use messagePresenter and livePresenter.
     */
    @Override
    public void initComponents() {
        super.initComponents();
        initViews();
        initTitle();
        initPresenter();
        initMoreButton();
        initComplainButton();
        initFavoriteButton();
        initMarkButton();
        initMiddleBarButtons();
        initMiddleBar();
        initExpandButton();
        initOrientationButton();
    }

    public TitleBarComponent createTitleBarComponent(@NonNull ViewGroup parent) {
        return new TitleBarComponent(parent);
    }

    public VideoMiddleBar createVideoMiddleBar(@NonNull ViewGroup parent) {
        return new VideoMiddleBar(parent);
    }

    public TimelineComponent createTimelineComponent(@NonNull ViewGroup parent) {
        return new TimelineComponent(parent);
    }

    public LivePlayerPresenter createLivePlayerPresenter(@NonNull FbActivity activity, @NonNull String kePrefix, @NonNull Episode episode,
                                                          @NonNull LiveEngine liveEngine, @NonNull PlayerPresenter.Callback viewType,
                                                          @NonNull LivePlayerPresenter.PoorNetworkListener poorNetworkListener,
                                                          @NonNull LivePlayerPresenter.ProgressListener progressListener) {
        return new LivePlayerPresenter(activity, kePrefix, episode, liveEngine, courseType(), viewType, poorNetworkListener, progressListener);
    }

    // 设置 title
    public void initTitle() {
        titleBar.setTitle(episode.getTitle());
    }

    public void initComplainButton() {
        ImageView complain = ViewHelper2.createImageView(getActivity(), R.drawable.top_bar_complain_ic);
        complain.setOnClickListener(this::onReportClick);
        FunctionViewItem item = new FunctionViewItem(2, complain, false, true,
                VideoUiDefaults.ITEM_SIZE, VideoUiDefaults.ITEM_SIZE);
        titleBar.addItem(item);
    }

    public void initFavoriteButton() {
        // The favorite button is added only when the episode allows favoriting.
        if (!episode.isCanFavorite()) {
            return;
        }

        ImageView favorite = ViewHelper2.createImageView(getActivity(), R.drawable.top_bar_favorite_normal_ic);
        FavoriteHelper helper = new FavoriteHelper(getActivity(), favorite, kePrefix, episodeId, bizId, bizType);
        favorite.setOnClickListener(v -> onCollectClick(helper, v));
        FunctionViewItem item = new FunctionViewItem(3, favorite, true, true,
                VideoUiDefaults.ITEM_SIZE, VideoUiDefaults.ITEM_SIZE);
        titleBar.addItem(item);
    }

    // 展开按钮
    public void initExpandButton() {
        expandButton = ViewHelper2.createImageView(getActivity(), R.drawable.video_land_right_area_expand);
        // Toggles the expanded flag in the view model. The observer then updates the button's
        // checked state.
        expandButton.setOnClickListener(this::onFullscreenClick);
        FunctionViewItem item = new FunctionViewItem(100, expandButton, true, false,
                VideoUiDefaults.ITEM_WIDTH, VideoUiDefaults.ITEM_HEIGHT);
        timeline.addItem(item);
    }

    public void initMarkButton() {
        MarkViewModel markModel = new ViewModelProvider(getActivity(), new MarkViewModel.Factory(kePrefix, episodeId, bizId, bizType))
                .get(MarkViewModel.class);
        MarkListComponent markList = new MarkListComponent(getActivity(), trackInfo, kePrefix, episode, binding.markListView,
                messagePresenter, inputComponent, null, null);
        ImageView mark = ViewHelper2.createImageView(getActivity(), R.drawable.top_bar_mark_ic);
        mark.setOnClickListener(v -> onRecordClick(markList, v));
        titleBar.addItem(new FunctionViewItem(6, mark, true, false,
                VideoUiDefaults.ITEM_SIZE, VideoUiDefaults.ITEM_SIZE));
        if (middleBar != null) {
            // The callback names do not match their actions. onReplay adds a keypoint mark (type
            // 1), onNextVideo a doubt mark (type 2), and onForward a self-defined mark with text
            // (type 3). onLockToggle opens the sign panel. Each mark captures the message
            // presenter's capture view first.
            middleBar.setMoreListener(true, new VideoMiddleBar.ControlListener() {
                @Override
                public void onReplay() {
                    ScreenshotUtils.capture(messagePresenter.getCaptureView(),
                            bitmap -> onKeypointSign(markModel, bitmap));
                }

                @Override
                public void onForward() {
                    ScreenshotUtils.capture(messagePresenter.getCaptureView(),
                            bitmap -> onSelfDefinedSign(markModel, bitmap));
                }

                @Override
                public void onNextVideo() {
                    ScreenshotUtils.capture(messagePresenter.getCaptureView(),
                            bitmap -> onDoubtSign(markModel, bitmap));
                }

                @Override
                public void onLockToggle() {
                    middleBar.showSignPanel();
                    LiveTracker.track(episode, "fb_course_live_click", "sign",
                            courseType(), appType());
                }

                // pageIndex and time are read before the input opens. The saved mark therefore
                // points at the moment the panel was used, not the moment the text was submitted.
                private void onSelfDefinedSign(MarkViewModel markModel, Bitmap screenshot) {
                    middleBar.hideSignPanel();
                    final int pageIndex = messagePresenter.getPageIndex();
                    final long time = livePresenter.getCurrentTime();
                    inputComponent.showInput(250, question -> addSelfDefinedMark(markModel, pageIndex,
                            time, screenshot, question));
                    LiveTracker.track(episode, "fb_course_live_click", "sign.selfdefined",
                            courseType(), appType());
                }

                private void addSelfDefinedMark(MarkViewModel markModel, int pageIndex, long time,
                                                Bitmap screenshot, String selfDefinedContent) {
                    markModel.addMarkWithOptionalImage(3, pageIndex, time, screenshot,
                            selfDefinedContent, this::onSelfDefinedSaved);
                }

                // Only a successful save is tracked. A failed save records nothing.
                private void onSelfDefinedSaved(Boolean success) {
                    if (success) {
                        LiveTracker.track(episode, "fb_course_live_click", "sign.selfdefined.success",
                                courseType(), appType());
                    }
                }

                private void onKeypointSign(MarkViewModel markModel, Bitmap screenshot) {
                    middleBar.hideSignPanel();
                    markModel.addImageMark(1, messagePresenter.getPageIndex(), livePresenter.getCurrentTime(), screenshot);
                    LiveTracker.track(episode, "fb_course_live_click", "sign.keypoint",
                            courseType(), appType());
                }

                private void onDoubtSign(MarkViewModel markModel, Bitmap screenshot) {
                    middleBar.hideSignPanel();
                    markModel.addImageMark(2, messagePresenter.getPageIndex(), livePresenter.getCurrentTime(), screenshot);
                    LiveTracker.track(episode, "fb_course_live_click", "sign.doubt",
                            courseType(), appType());
                }
            });
        }
    }

    /**
     * The mark list opens only in landscape. In portrait the click does nothing.
     */
    private void onRecordClick(MarkListComponent markList, View v) {
        if (!ScreenUtils.isLandscape(getResources())) {
            return;
        }
        hideControls();
        markList.show();
        LiveTracker.track(episode, "fb_course_live_click", "live.record",
                courseType(), appType());
    }

    public void initMiddleBarButtons() {
        if (middleBar == null) {
            return;
        }

        binding.lockMask.setOnClickListener(this::onPanelToggleClick);

        middleBar.setLockListener(true, this::onScreenLockClick);
    }

    public void initMoreButton() {
        moreMenu = new MoreMenuController(binding.moreMenuContainer, new MoreMenuController.Listener() {

            @Override
            public void onBrightnessChanged(int rate) {
                brightnessPresenter.setBrightness(rate, true, true);
            }

            @Override
            public void onPipClick() {
                // PiP is skipped until messagePresenter exists. After the menu closes, startPip
                // waits for LifecycleHelper to report ready.
                if (messagePresenter == null) {
                    return;
                }
                moreMenu.dismiss();
                LifecycleHelper.runWhenReady(getActivity(), this::onSyncDone);
                LiveTracker.track(episode, "fb_course_live_click", "course.pip",
                        trackInfo.courseType(), trackInfo.appType());
            }

            @Override
            public void onReportClick() {
                // For episode id 42 this gives "/ke/complain/video?type=1&id=42". The title bar's
                // onReportClick builds the same URL.
                String url = String.format("/ke/complain/video?type=%s&id=%s", 1, episode.getId());
                Router2.getInstance().open(getActivity(), url, 601);
                LiveTracker.track(episode, "fb_course_live_click", "report",
                        courseType(), appType());
            }

            @Override
            public void onVolumeChanged(int seekTo) {
                volumePresenter.setVolume(seekTo, 0);
            }

            @Override
            public void onSwitchChanged(String quality, boolean supportWsSubtitle) {
                // The flag turns scrolling chat messages on or off, with a toast for each state.
                if (supportWsSubtitle) {
                    ToastHelper.show("滚动字幕已开启");
                    messagePresenter.startScrollMessages();
                } else {
                    ToastHelper.show("滚动字幕已关闭");
                    messagePresenter.stopScrollMessages(false);
                }
                LiveTracker.track(episode, "fb_course_live_click", "subtitle.switch",
                        courseType(), appType());
            }

            // The switch state is stored per episode. For example, episodeId 123 gives
            // "scroll.message.switch.123".
            @Override
            public String getScrollMessageSwitchKey() {
                return String.format("%s%s", "scroll.message.switch.", episodeId);
            }

            @Override
            public void onPipShown() {
                LiveTracker.track(episode, "fb_course_live_show", "course.pip",
                        trackInfo.courseType(), trackInfo.appType());
            }

            private void onSyncDone(Void success) {
                startPip();
            }
        });
        components.add(moreMenu);

        ImageView more = ViewHelper2.createImageView(getActivity(), R.drawable.top_bar_menu_more_ic);
        more.setOnClickListener(this::onMoreClick);
        titleBar.addItem(new FunctionViewItem(1, more, true, false,
                VideoUiDefaults.ITEM_SIZE, VideoUiDefaults.ITEM_SIZE));
    }

    /**
     * Tracking app type: 12 in portrait, 11 in landscape. trackPageShow passes -1 instead.
     */
    @Override
    public int appType() {
        return ScreenUtils.isPortrait(orientation) ? 12 : 11;
    }

    public void initOrientationButton() {
        ImageView orientation = ViewHelper2.createImageView(getActivity(), R.drawable.video_orientation_port);
        orientation.setOnClickListener(this::onDirectionClick);
        timeline.addItem(new FunctionViewItem(101, orientation, true, true,
                VideoUiDefaults.ITEM_WIDTH, VideoUiDefaults.ITEM_HEIGHT));
    }

    public void initPresenter() {
        ExploreMessageView.Listener listener = new ExploreMessageView.Listener() {
            @Override
            public boolean isLive() {
                return true;
            }

            @Override
            public void onCollapse() {
                messagePresenter.collapse();
                binding.messageView.collapse();
            }

            @Override
            public void onInputClick() {
                inputComponent.showInput(140, this::sendMessage);
            }

            @Override
            public void onInputEnabledChanged(boolean inputShown) {
                viewModel.setInputEnabled(inputShown);
            }

            // Text typed in the message view is wrapped by MessageUtils.buildMessage before
            // sending. sendChatMessage, the callback given to the presenter, sends the content as
            // is.
            private void sendMessage(String message) {
                liveEngine.sendChatMessage(MessageUtils.buildMessage(message));
            }
        };
        messagePresenter = new ExploreMessagePresenter(getActivity(), binding.videoContainer, findViewById(R.id.network_weak_tip),
                LiveActivity.this::sendChatMessage, listener);
        livePresenter = createLivePlayerPresenter(this, kePrefix, episode, liveEngine, this, messagePresenter,
                new LivePlayerPresenter.ProgressListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        if (timeline != null) {
                            timeline.setProgress(page, pageCount);
                        }
                    }

                    @Override
                    public void onStartTimeUpdated(boolean isCountDown, long time) {
                        if (timeline != null) {
                            timeline.setStartTime(isCountDown, time);
                        }
                    }
                });
        messagePresenter.setPlayerPresenter(livePresenter);
        messagePresenter.setFullscreen(false);
        binding.messageView.setDelegate(listener);

        viewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        // Every state change reapplies all three parts: orientation, the expand button's checked
        // state and chat input. expandButton can still be null here because initExpandButton runs
        // after initPresenter in initComponents.
        viewModel.getState().observe(this, new Observer<LiveViewModel.State>() {
            @Override
            public void onChanged(LiveViewModel.State state) {
                if (state.isPortrait()) {
                    switchToPortrait();
                } else {
                    switchToLandscape();
                }
                if (expandButton != null) {
                    ViewHelper2.setChecked(expandButton, state.isExpanded());
                }
                if (state.isInputEnabled()) {
                    binding.messageView.enableInput();
                } else {
                    binding.messageView.disableInput();
                }
            }
        });
    }

    @Override
    public String getPageName() {
        return "lecture.live";
    }

    @Override
    public void onPlayError(String event) {
        // The base handling runs first, then the error is logged with the episode id.
        super.onPlayError(event);
        LiveSessionTracker.trackError(courseType(), episodeId, event);
    }

    public void initMiddleBar() {
        if (middleBar == null) {
            return;
        }
        middleBar.setScreenshotListener(true, this::onScreenshotClick);
    }

    /**
     * A new loading dialog is created on each buffering start, inside the message presenter's
     * container. It is shown only if that presenter exists.
     */
    @Override
    public void onBufferingStart() {
        super.onBufferingStart();
        BasePresenter msgPresenter = messagePresenter;
        if (msgPresenter != null) {
            ViewGroup container = msgPresenter.getContainer();
            loadingDialog = new LoadingDialog(this, getDialogManager(), null, container, false);
            loadingDialog.show();
        }
        LiveSessionTracker.trackBufferingStart(courseType(), episodeId);
    }

    /**
     * Each call schedules a hide 5000 ms later on the main thread, so shown controls hide
     * themselves unless hidden earlier.
     */
    public void showControls() {
        hideCenterBarLoading();
        // 五秒后自动隐藏控制栏
        hideControlsDisposable = Observable.timer(5000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onElapsedTick);
        if (titleBar != null) {
            titleBar.show();
        }
        if (timeline != null) {
            timeline.show();
        }
        if (middleBar != null) {
            middleBar.show();
        }
        controlsShown = true;
        LiveTracker.track(episode, "fb_course_live_show", "显示控制栏",
                courseType(), appType());
    }

    private void onElapsedTick(Long tick) throws Exception {
        hideControls();
    }

    /**
     * Dismisses and clears the dialog from onBufferingStart, so the next start builds a fresh one.
     */
    @Override
    public void onBufferingEnd() {
        super.onBufferingEnd();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        BasePresenter msgPresenter = messagePresenter;
        if (msgPresenter != null) {
            msgPresenter.onBufferingEnd();
        }
        LiveSessionTracker.trackBufferingEnd(courseType(), episodeId);
    }

    public void toggleControls() {
        if (controlsShown) {
            hideControls();
        } else {
            showControls();
        }
    }

    /**
     * While the sign panel is open, this call only closes the panel and returns. controlsShown is
     * left unchanged, so the next toggle or timer hides the bars themselves.
     */
    public void hideControls() {
        // 标记面板打开时只关闭面板
        if (middleBar != null && middleBar.isSignPanelShowing()) {
            middleBar.hideSignPanel();
            return;
        }
        hideCenterBarLoading();
        if (titleBar != null) {
            titleBar.hide();
        }
        if (timeline != null) {
            timeline.hide();
        }
        if (middleBar != null) {
            middleBar.hide();
        }
        controlsShown = false;
    }

    @Override
    public void onEnterRoomFailed() {
        dismissLoading();
        showFatalError("进入教室失败，请稍后重试");
    }

    /**
     * Loading needs a nickname. Without one, the nickname editor opens with request code 201, and
     * onActivityResult either reloads or shows an error.
     */
    @Override
    public boolean canLoad() {
        if (StringUtils3.isEmpty(AccountManager.getInstance().getNickname())) {
            Router2.getInstance().open(getActivity(), "/account/nick/edit?title=设置昵称", 201);
            return false;
        }
        return super.canLoad();
    }

    /**
     * params are shared by the success and failure logs. "from" is added only when non-empty, and
     * "error_message" only on failure.
     */
    @Override
    public void loadData() {
        showLoading(false);
        final Map<String, Object> params = new HashMap<>();
        params.put("play_type", "live");
        params.put("episode_id", String.valueOf(episodeId));
        if (!StringUtils3.isEmpty(from)) {
            params.put("from", from);
        }
        EpisodeLoader.load(kePrefix, episodeId, bizId, bizType)
                .subscribe(new BaseObserver<Map<String, Object>>() {
                    @Override
                    public void onSuccess(@NonNull Map<String, Object> weData) {
                        dismissLoading();
                        // The loader's result map is keyed by class simple name, one entry for
                        // Episode and one for Ticket.
                        Episode episode = (Episode) weData.get(Episode.class.getSimpleName());
                        Ticket ticket = (Ticket) weData.get(Ticket.class.getSimpleName());
                        onEpisodeLoaded(episode, ticket);
                        VideoLogHelper.logSuccess(params);
                    }

                    @Override
                    public void onFailed(int errorType, Throwable exception) {
                        dismissLoading();
                        // Stays an empty string unless the failure is an ApiRspContentException.
                        // The empty value is still logged.
                        String errorMessage = "";
                        if (exception instanceof ApiRspContentException) {
                            errorMessage = ((ApiRspContentException) exception).message;
                        }
                        // The error view is shown only when BaseObserver has not already handled
                        // the error, so the user never gets both.
                        if (!BaseObserver.isErrorHandled(errorType, exception)) {
                            showErrorView("数据加载失败", errorMessage);
                        }
                        params.put("error_message", errorMessage);
                        VideoLogHelper.logFailure(params);
                    }
                });
    }

    /**
     * The order here matters. episode and ticket must be set first because initComponents and
     * enterRoom read them. The engine must exist before initComponents, since initPresenter passes
     * liveEngine into the player presenter. enterRoom runs last because it needs both
     * livePresenter and ticket.
     */
    public void onEpisodeLoaded(@NonNull Episode episode, @NonNull Ticket ticket) {
        this.episode = episode;
        this.ticket = ticket;
        initMediaEngine(episode.getType());
        initComponents();
        trackPageShow();
        enterRoom();
    }

    /**
     * The dialog cannot be cancelled, and its negative button has empty text. Dismissing it is the
     * only way out: the class-end handler runs first, then the activity finishes 300 ms later on
     * the content root's queue.
     */
    @Override
    public void onClassEnded() {
        new ConfirmDialog.Builder(LiveActivity.this)
                .setDialogManager(getDialogManager())
                .setMessage("课程已结束")
                .setPositiveButton(R.string.ok)
                .setNegativeButton("")
                .setCancelable(false)
                .setListener(new ConfirmDialog.DialogListener() {
                    @Override
                    public void onDismiss() {
                        ShoppingCartHelper.handleClassEnd(getActivity(), episode, "play_page_live",
                                endClassRedirectUrl);

                        binding.contentRoot.postDelayed(() -> {
                            finish();
                        }, 300);
                    }
                }).create().show();
    }

    /**
     * Engine options are the per-video-type config from MediaConfigCenter, serialized to JSON.
     */
    public void initMediaEngine(int videoType) {
        liveEngine = EngineManager.getInstance().createLiveEngine(this, FbAppConfig.getInstance().getProductId(),
                FbAppConfig.getInstance().getVersionName(),
                0, JsonUtils.toJson(MediaConfigCenter.INSTANCE.getConfig(videoType)));

        liveEngine.addCallbackListener(new CallbackListener() {
            @Override
            public void onSystemMessage(Message message) {
                onChatMessagedReceived(message);
            }

            @Override
            public void onChatMessagedReceived(Message message) {
                messagePresenter.onChatMessage(message);
                binding.messageView.addMessage(message);
                // 消息处理
                if (1 == message.getMessageType()) {
                    switch (message.getUserType()) {
                        case 1:
                            binding.topMessageContainer.setBackgroundColor(
                                    Color.parseColor("#F2FFF5F0"));
                            break;
                        case 4:
                            binding.topMessageContainer.setBackgroundColor(
                                    Color.parseColor("#F2F4F7FF"));
                            break;
                        case 14:
                            binding.topMessageContainer.setBackgroundColor(
                                    Color.parseColor("#F2FFF9F0"));
                            break;
                        default:
                            break;

                    }
                    binding.topMessageText.setText(MessageUtils.formatMessage(false, binding.topMessageText, message));
                    binding.topMessageContainer.setVisibility(View.VISIBLE);
                    messagePresenter.setTopMessage(message);
                }
            }

            @Override
            public void onTopMessageCanceled() {
                binding.topMessageContainer.setVisibility(View.GONE);
                messagePresenter.setTopMessage(null);
            }

            @Override
            public void onRoomInfo(RoomInfo info) {
                messagePresenter.setTeacherVideoOpened(info.isTeacherVideoOpened());
                // Chat is banned if the whole room is banned or the current account's id is
                // banned. Otherwise it is unbanned, so each room info message fully resets the ban
                // state.
                if (info.isBanAllMessage() || info.isUserChatBanned(AccountManager.getInstance().getUserId())) {
                    messagePresenter.banChat();
                } else {
                    messagePresenter.unbanChat();
                }
            }

            @Override
            public void onDeviceEvent(int event, boolean microphoneOn, boolean cameraOn) {
                messagePresenter.setTeacherVideoOpened(cameraOn);
            }

            @Override
            public void onUserBanned(int userId) {
                messagePresenter.banChat();
                binding.messageView.showBanned();
            }

            @Override
            public void onUserUnBanned(int userId) {
                messagePresenter.unbanChat();
                binding.messageView.enableInput();
            }

            @Override
            public void onAllUserBanned() {
                messagePresenter.banChat();
                binding.messageView.showBanned();
            }

            @Override
            public void onAllUserUnBanned() {
                messagePresenter.unbanChat();
                binding.messageView.enableInput();
            }

            @Override
            public void onVideoYUV(int userId, int seqId, YUVData.Frame frame) {
                messagePresenter.renderFrame(frame);
            }

            @Override
            public void onFilterMedia(int userId, int mediaType, boolean audio, boolean video) {
            }
        });
    }

    /**
     * Applies the current orientation before the page-show event is tracked.
     */
    public void trackPageShow() {
        applyOrientation(orientation);
        LiveTracker.track(episode, "fb_course_livepage_show", null, courseType(), -1);
    }

    /**
     * Does nothing until livePresenter has been created by initPresenter.
     */
    public final void enterRoom() {
        if (livePresenter != null) {
            livePresenter.enterRoom(ticket);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result of the nickname editor opened by canLoad. If the nickname is still empty, an
        // error view is shown instead of loading again.
        if (201 == requestCode) {
            // 设置昵称
            if (StringUtils3.isEmpty(AccountManager.getInstance().getNickname())) {
                showErrorView("没有设置昵称", null);
            } else {
                loadData();
            }
        }
    }

    /**
     * In landscape, back only returns to portrait through the view model. Only in portrait does it
     * ask before leaving the live class.
     */
    @Override
    public void onBackPressed() {
        if (ScreenUtils.isPortrait(orientation)) {
            ConfirmDialog.Helper.show(this, getDialogManager(), "", "当前教室正在直播，确定离开吗？",
                    "确认",
                    "返回", true, new ConfirmDialog.DialogListener() {
                        @Override
                        public void onPositiveClick() {
                            finish();
                        }
                    }).show();
        } else {
            viewModel.setPortrait(true);
        }
    }

    private void sendChatMessage(String content) {
        liveEngine.sendChatMessage(content);
    }

    public void initViews() {
        initMiddleBarView();
        initMiddleBarContainer();
        initTimeline();
        initGestures();
    }

    public void initTimeline() {
        timeline = createTimelineComponent(binding.bottomBarContainer);
        components.add(timeline);
    }

    public void initGestures() {
        // An existing gestureHelper is reused and only its listener is replaced. A single tap
        // toggles the controls and is consumed.
        if (gestureHelper == null) {
            gestureHelper = new GestureHelper(binding.videoContainer);
        }
        gestureHelper.setListener(new GestureHelper.Listener() {
            @Override
            public boolean onSingleTap() {
                toggleControls();
                return true;
            }
        });
    }

    public void initMiddleBarContainer() {
        middleBar = createVideoMiddleBar(binding.middleBarContainer);
        components.add(middleBar);
    }

    public void initMiddleBarView() {
        titleBar = createTitleBarComponent(binding.titleBarContainer);
        titleBar.setBackListener(this::onBackClick);
        components.add(titleBar);
    }

    private void onReportClick(View v) {
        String url = String.format("/ke/complain/video?type=%s&id=%s", 1, episode.getId());
        Router2.getInstance().open(getActivity(), url, 601);
        LiveTracker.track(episode, "fb_course_live_click", "report",
                courseType(), appType());
    }

    private void onCollectClick(FavoriteHelper helper, View v) {
        helper.toggleFavorite();
        LiveTracker.track(episode, "fb_course_live_click", "live.collect",
                courseType(), appType());
    }

    private void onFullscreenClick(View v) {
        LiveViewModel.State state = viewModel.getState().getValue();
        // Throws if the view model has no state yet. The expand flag is then inverted.
        Objects.requireNonNull(state);
        final boolean landscape = !state.isExpanded();
        viewModel.setExpanded(landscape);
        LiveTracker.track(episode, "fb_course_live_click", "fullscreen",
                courseType(), appType());
    }

    private void onDirectionClick(View v) {
        LiveViewModel.State state = viewModel.getState().getValue();
        final boolean portrait = !state.isPortrait();
        viewModel.setPortrait(portrait);
        LiveTracker.track(episode, "fb_course_live_click", "change.direction",
                courseType(), appType());
    }

    /**
     * The menu is filled with the current volume range and brightness (on a 0–255 scale) each time
     * it opens, so it reflects changes made elsewhere.
     */
    private void onMoreClick(View v) {
        if (moreMenu == null) {
            return;
        }
        hideControls();
        moreMenu.setVolumeState(volumePresenter.getCurrentVolume(), volumePresenter.getMaxVolume(),
                volumePresenter.getMinVolume());
        moreMenu.setBrightness(brightnessPresenter.getBrightness(), 255);
        moreMenu.show();
        LiveTracker.track(episode, "fb_course_live_click", "live.more",
                courseType(), appType());
    }

    /**
     * Each click flips the lock. While locked, the full-screen lockMask takes the taps, and
     * tapping it only shows or hides the middle bar container, where this lock control lives.
     */
    private void onScreenLockClick(View v) {
        hideControls();
        locked = !locked;
        binding.lockMask.setVisibility(locked ? View.VISIBLE : View.GONE);
        middleBar.setLocked(locked);
        ToastHelper.show(locked ? "屏幕已锁定" : "屏幕已解锁");
        LiveTracker.track(episode, "fb_course_live_click", "screenlock",
                courseType(), appType());
    }

    /**
     * Flips only the visibility of the middle bar container. The lock state is left unchanged.
     */
    private void onPanelToggleClick(View v) {
        if (binding.middleBarContainer.getVisibility() != View.VISIBLE) {
            binding.middleBarContainer.setVisibility(View.VISIBLE);
        } else {
            binding.middleBarContainer.setVisibility(View.GONE);
        }
    }

    private void onScreenshotClick(View v) {
        // 截图功能
        hideControls();
        ScreenshotUtils.takeScreenshot(getActivity());
        LiveTracker.track(episode, "fb_course_live_click", "screenshot",
                courseType(), appType());
    }

    private void onBackClick(View v) {
        onBackPressed();
        LiveTracker.track(episode, "fb_course_live_click", "live.back",
                courseType(), appType());
    }

    @Override
    public void onRoomEntered() {
    }

    @Override
    public void onPlayReady() {
    }
}
