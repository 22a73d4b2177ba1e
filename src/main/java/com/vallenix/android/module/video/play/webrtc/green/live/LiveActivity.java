/*
 * Runs a live classroom for one episode: it loads the episode and its ticket, creates the
 * LiveEngine, builds the top, middle and bottom bars and the message presenter, and then enters
 * the room. onEpisodeLoaded fixes the order: the engine must exist before initPresenters, because
 * initPresenter passes liveEngine into the LivePlayerPresenter. Engine callbacks send chat, ban
 * and video-frame events to messagePresenter and binding.messageView. A LiveViewModel state
 * (portrait, expanded, input enabled) is the single source for orientation and input changes, and
 * each change goes through its observer. The control bars show on a single tap and hide after a
 * 5-second timer.
 */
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

import unnamed.MoreMenuPresenter;
import unnamed.PipHelper;
import unnamed.FavoriteHelper;
import unnamed.MessageUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.FunctionViewItem;
import unnamed.EpisodeLoader;
import unnamed.StringUtils;
import io.reactivex.Observable;
import unnamed.VideoGestureDetector;
import unnamed.LiveTracker;
import unnamed.ScreenUtils;
import unnamed.ShoppingCartHelper;
import unnamed.LiveViewModel;
import unnamed.EngineManager;
import unnamed.VideoMiddleBar;
import unnamed.TopBarPresenter;
import unnamed.ExploreMessagePresenter;
import unnamed.VideoViewHelper;
import unnamed.FunctionViewSpacing;
import unnamed.VideoLogHelper;
import unnamed.ScreenshotUtils;
import unnamed.Router;
import unnamed.RouteRequest;
import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.Observer;
import unnamed.JsonUtils;
import unnamed.ToastHelper;
import unnamed.LoadingDialog;
import unnamed.AccountManager;
import unnamed.BottomBarPresenter;
import unnamed.LandscapeMessageHolder;
import unnamed.LiveSessionTracker;

@Route("/webrtc/live/explore/{kePrefix}/episode/{episodeId}")
public class LiveActivity extends BaseGreenActivity {
    // 元数据
    @PathVariable public String kePrefix;
    /**
     * Identifies the episode in the episode request, the mark and favorite models, the log
     * parameters and the per-episode scroll-message option key.
     */
    @PathVariable public long episodeId;
    @RequestParam public long bizId;
    @RequestParam public int bizType;
    /**
     * Passed to ShoppingCartHelper.openRedirect when the class-ended dialog is dismissed.
     */
    @RequestParam
    public String endClassRedirectUrl;
    /**
     * Created in onBufferingStart and dismissed then nulled in onBufferingEnd, so each buffering
     * period gets a new dialog.
     */
    public LoadingDialog loadingDialog;
    public TopBarPresenter titleBar;
    public VideoMiddleBar middleBar;
    public ExploreMessagePresenter messagePresenter;
    public LivePlayerPresenter livePresenter;
    /**
     * Created in initPresenter; its observed state drives orientation, the expand button's checked
     * state and chat input.
     */
    public LiveViewModel viewModel;
    /**
     * Its checked image follows state.isExpanded() through the view-model observer.
     */
    public ImageView expandButton;
    /**
     * Bottom bar that receives page progress and start-time updates from the live player
     * presenter.
     */
    public BottomBarPresenter timeline;
    /**
     * Assigned in initMediaEngine, which onEpisodeLoaded calls before initPresenters, so it is set
     * by the time the player presenter is built.
     */
    public LiveEngine liveEngine;
    public MoreMenuPresenter moreMenu;
    // 屏幕锁定状态
    public boolean locked;
    /**
     * Added to the log parameters in loadEpisode only when it is non-empty.
     */
    @RequestParam
    public String from;

    /**
     * This value is passed to every LiveTracker call, to LiveSessionTracker and to the
     * LivePlayerPresenter constructor.
     */
    @Override
    public int getPageType() {
        return 1;
    }

    /**
     * The base setup runs first. initViews must come next because it creates titleBar, middleBar
     * and timeline, which the later steps add buttons to. initPresenter must run before
     * initMarkButton, because the mark list and mark callbacks use messagePresenter and
     * livePresenter.
     */
    @Override
    public void initPresenters() {
        super.initPresenters();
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

    /**
     * A public, non-final factory, so a subclass can return its own top bar; initMiddleBarView
     * calls it with the title bar container.
     */
    public TopBarPresenter createTopBarPresenter(@NonNull ViewGroup parent) {
        return new TopBarPresenter(parent);
    }

    public VideoMiddleBar createVideoMiddleBar(@NonNull ViewGroup parent) {
        return new VideoMiddleBar(parent);
    }

    public BottomBarPresenter createBottomBarPresenter(@NonNull ViewGroup parent) {
        return new BottomBarPresenter(parent);
    }

    /**
     * In initPresenter, the activity is passed as the player callback and messagePresenter as the
     * poor-network listener; this factory adds getPageType() as the page type.
     */
    public LivePlayerPresenter createLivePlayerPresenter(@NonNull FbActivity activity, @NonNull String kePrefix, @NonNull Episode episode,
                                                          @NonNull LiveEngine liveEngine, @NonNull PlayerPresenter.PlayerCallback viewType,
                                                          @NonNull LivePlayerPresenter.PoorNetworkListener poorNetworkListener,
                                                          @NonNull LivePlayerPresenter.ProgressListener progressListener) {
        return new LivePlayerPresenter(activity, kePrefix, episode, liveEngine, getPageType(), viewType, poorNetworkListener, progressListener);
    }

    // 设置 title
    public void initTitle() {
        // Relies on episode having been set by onEpisodeLoaded before initPresenters runs.
        titleBar.setTitle(episode.getTitle());
    }

    public void initComplainButton() {
        // Opens the same complaint route, with request code 601, as the more menu's complain
        // entry; see onReportClick.
        ImageView complain = VideoViewHelper.createImageView(getActivity(), R.drawable.top_bar_complain_ic);
        complain.setOnClickListener(this::onReportClick);
        FunctionViewItem item = new FunctionViewItem(2, complain, false, true,
                FunctionViewSpacing.TOP_BAR, FunctionViewSpacing.TOP_BAR);
        titleBar.addFunctionView(item);
    }

    public void initFavoriteButton() {
        // Episodes that cannot be favorited get no favorite button at all, not a disabled one.
        if (!episode.isCanFavorite()) {
            return;
        }

        ImageView favorite = VideoViewHelper.createImageView(getActivity(), R.drawable.top_bar_favorite_normal_ic);
        // The helper is bound to this ImageView and to the episode's identifiers; each click
        // toggles the favorite through it.
        FavoriteHelper helper = new FavoriteHelper(getActivity(), favorite, kePrefix, episodeId, bizId, bizType);
        favorite.setOnClickListener(v -> onCollectClick(helper, v));
        FunctionViewItem item = new FunctionViewItem(3, favorite, true, true,
                FunctionViewSpacing.TOP_BAR, FunctionViewSpacing.TOP_BAR);
        titleBar.addFunctionView(item);
    }

    // 展开按钮
    public void initExpandButton() {
        // Added to the bottom bar; a click inverts the expanded flag in the view model, and the
        // observer then updates this button's checked image.
        expandButton = VideoViewHelper.createImageView(getActivity(), R.drawable.video_land_right_area_expand);
        expandButton.setOnClickListener(this::onFullscreenClick);
        FunctionViewItem item = new FunctionViewItem(100, expandButton, true, false,
                FunctionViewSpacing.CONTROL_BAR_START, FunctionViewSpacing.CONTROL_BAR_END);
        timeline.addItem(item);
    }

    public void initMarkButton() {
        // The model is scoped to the activity through a factory that carries the episode
        // identifiers, so every lookup in this activity returns the same instance.
        MarkViewModel markModel = new ViewModelProvider(getActivity(), new MarkViewModel.Factory(kePrefix, episodeId, bizId, bizType))
                .get(MarkViewModel.class);
        // The marks the server holds for the episode are fetched once, as the replay rooms' players
        // do, so that the marks taken here join them.
        if (markModel.getMarks().getValue() == null) {
            markModel.fetchMarks();
        }
        // The mark list panel opens from the top-bar mark button, which works only in landscape
        // (see onRecordClick).
        MarkListComponent markList = new MarkListComponent(getActivity(), playerContext, kePrefix, episode, binding.markListView,
                messagePresenter, inputComponent, null, null);
        ImageView mark = VideoViewHelper.createImageView(getActivity(), R.drawable.top_bar_mark_ic);
        mark.setOnClickListener(v -> onRecordClick(markList, v));
        titleBar.addFunctionView(new FunctionViewItem(6, mark, true, false,
                FunctionViewSpacing.TOP_BAR, FunctionViewSpacing.TOP_BAR));
        if (middleBar != null) {
            // The middle bar's more buttons are reused as mark actions. Replay makes a key-point
            // mark (type 1), forward makes a self-defined mark (type 3), and next-video makes a
            // doubt mark (type 2). Each first captures the message presenter's capture view as a
            // bitmap.
            middleBar.setMoreListener(true, new VideoMiddleBar.ControlListener() {
                @Override
                public void onReplay() {
                    ScreenshotUtils.captureView(messagePresenter.getCaptureView(),
                            bitmap -> onKeypointSign(markModel, bitmap));
                }

                @Override
                public void onForward() {
                    ScreenshotUtils.captureView(messagePresenter.getCaptureView(),
                            bitmap -> onSelfDefinedSign(markModel, bitmap));
                }

                @Override
                public void onNextVideo() {
                    ScreenshotUtils.captureView(messagePresenter.getCaptureView(),
                            bitmap -> onDoubtSign(markModel, bitmap));
                }

                @Override
                public void onLockToggle() {
                    // Opens the centre mark panel; hideControls closes this panel before it hides
                    // anything else.
                    middleBar.showCenterBar();
                    LiveTracker.track(episode, "fb_course_live_click", "sign",
                            getPageType(), getTrackPage());
                }

                private void onSelfDefinedSign(MarkViewModel markModel, Bitmap screenshot) {
                    middleBar.hideCenterBar();
                    // The page index and class time are read before the input opens, so the mark
                    // points to the moment of the tap and not to the moment typing ends.
                    final int pageIndex = messagePresenter.getPageIndex();
                    final long time = livePresenter.getClassElapsedMillis();
                    // The mark is added only when the input component returns the typed question.
                    inputComponent.showInput(250, question -> addSelfDefinedMark(markModel, pageIndex,
                            time, screenshot, question));
                    LiveTracker.track(episode, "fb_course_live_click", "sign.selfdefined",
                            getPageType(), getTrackPage());
                }

                private void addSelfDefinedMark(MarkViewModel markModel, int pageIndex, long time,
                                                Bitmap screenshot, String selfDefinedContent) {
                    // The callback receives whether saving succeeded; only a success is tracked.
                    markModel.addMarkWithOptionalImage(3, pageIndex, time, screenshot,
                            selfDefinedContent, this::onSelfDefinedSaved);
                }

                private void onSelfDefinedSaved(Boolean success) {
                    if (success) {
                        LiveTracker.track(episode, "fb_course_live_click", "sign.selfdefined.success",
                                getPageType(), getTrackPage());
                    }
                }

                private void onKeypointSign(MarkViewModel markModel, Bitmap screenshot) {
                    middleBar.hideCenterBar();
                    // The page index and elapsed class time are read when the screenshot callback
                    // runs.
                    markModel.addImageMark(1, messagePresenter.getPageIndex(), livePresenter.getClassElapsedMillis(), screenshot);
                    LiveTracker.track(episode, "fb_course_live_click", "sign.keypoint",
                            getPageType(), getTrackPage());
                }

                private void onDoubtSign(MarkViewModel markModel, Bitmap screenshot) {
                    middleBar.hideCenterBar();
                    markModel.addImageMark(2, messagePresenter.getPageIndex(), livePresenter.getClassElapsedMillis(), screenshot);
                    LiveTracker.track(episode, "fb_course_live_click", "sign.doubt",
                            getPageType(), getTrackPage());
                }
            });
        }
    }

    private void onRecordClick(MarkListComponent markList, View v) {
        // In portrait the mark list does not open and nothing is tracked.
        if (!ScreenUtils.isLandscape(getResources())) {
            return;
        }
        // Controls are hidden before the list shows. If the mark panel is open, only that panel
        // closes.
        hideControls();
        markList.show();
        LiveTracker.track(episode, "fb_course_live_click", "live.record",
                getPageType(), getTrackPage());
    }

    public void initMiddleBarButtons() {
        if (middleBar == null) {
            return;
        }

        // While the screen is locked, this mask covers the video, and a tap on it toggles only the
        // middle bar container.
        binding.lockMask.setOnClickListener(this::onPanelToggleClick);

        middleBar.setLockListener(true, this::onScreenLockClick);
    }

    public void initMoreButton() {
        // The menu is added to components alongside the bars, and its listener maps the menu
        // entries to brightness, volume, picture-in-picture, complaint and scroll-subtitle
        // actions.
        moreMenu = new MoreMenuPresenter(binding.moreMenuContainer, new MoreMenuPresenter.Listener() {

            @Override
            public void onBrightnessChanged(int rate) {
                brightnessPresenter.setBrightness(rate, true, true);
            }

            @Override
            public void onPipClick() {
                // Picture-in-picture is not requested until the message presenter exists.
                if (messagePresenter == null) {
                    return;
                }
                moreMenu.dismiss();
                // enterPipMode runs only after PipHelper reports completion through onSyncDone.
                PipHelper.requestPip(getActivity(), this::onSyncDone);
                LiveTracker.track(episode, "fb_course_live_click", "course.pip",
                        playerContext.getPageType(), playerContext.getTrackPage());
            }

            @Override
            public void onComplainClick() {
                // With episode id 42, this gives "/ke/complain/video?type=1&id=42", which is
                // opened with request code 601.
                String url = String.format("/ke/complain/video?type=%s&id=%s", 1, episode.getId());
                Router.getInstance().open(getActivity(), new RouteRequest.Builder().url(url).requestCode(601).build());
                LiveTracker.track(episode, "fb_course_live_click", "report",
                        getPageType(), getTrackPage());
            }

            @Override
            public void onVolumeChanged(int seekTo) {
                volumePresenter.setVolume(seekTo, 0);
            }

            @Override
            public void onOptionChanged(String quality, boolean supportWsSubtitle) {
                // The flag switches scrolling of chat messages over the video; stopScrollMessages
                // is passed false.
                if (supportWsSubtitle) {
                    ToastHelper.show("滚动字幕已开启");
                    messagePresenter.startScrollMessages();
                } else {
                    ToastHelper.show("滚动字幕已关闭");
                    messagePresenter.stopScrollMessages(false);
                }
                LiveTracker.track(episode, "fb_course_live_click", "subtitle.switch",
                        getPageType(), getTrackPage());
            }

            @Override
            public String getExtraOption() {
                // Builds a per-episode option key; for episodeId 42 it is
                // "scroll.message.switch.42".
                return String.format("%s%s", "scroll.message.switch.", episodeId);
            }

            @Override
            public void onPipShown() {
                LiveTracker.track(episode, "fb_course_live_show", "course.pip",
                        playerContext.getPageType(), playerContext.getTrackPage());
            }

            private void onSyncDone(Void success) {
                enterPipMode();
            }
        });
        components.add(moreMenu);

        ImageView more = VideoViewHelper.createImageView(getActivity(), R.drawable.top_bar_menu_more_ic);
        more.setOnClickListener(this::onMoreClick);
        titleBar.addFunctionView(new FunctionViewItem(1, more, true, false,
                FunctionViewSpacing.TOP_BAR, FunctionViewSpacing.TOP_BAR));
    }

    @Override
    public int getTrackPage() {
        // Portrait reports 12 and landscape 11; most click and show events pass this value as the
        // track page.
        return ScreenUtils.isPortrait(orientation) ? 12 : 11;
    }

    public void initOrientationButton() {
        ImageView orientation = VideoViewHelper.createImageView(getActivity(), R.drawable.video_orientation_port);
        orientation.setOnClickListener(this::onDirectionClick);
        // Item 101 in the bottom bar; a click inverts the portrait flag in the view model.
        timeline.addItem(new FunctionViewItem(101, orientation, true, true,
                FunctionViewSpacing.CONTROL_BAR_START, FunctionViewSpacing.CONTROL_BAR_END));
    }

    public void initPresenter() {
        // One listener is shared by messagePresenter and binding.messageView, so both collapse,
        // open input and report input state the same way.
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
                // Messages typed here go through MessageUtils.buildMessage, while the presenter's
                // send callback passes raw content to sendChatMessage.
                inputComponent.showInput(140, this::sendMessage);
            }

            @Override
            public void onInputEnabledChanged(boolean inputShown) {
                // Input state is written into the view model, and the state observer below then
                // enables or disables binding.messageView.
                viewModel.setInputEnabled(inputShown);
            }

            private void sendMessage(String message) {
                liveEngine.sendChatMessage(MessageUtils.buildMessage(message));
            }
        };
        messagePresenter = new ExploreMessagePresenter(getActivity(), binding.videoContainer, findViewById(R.id.network_weak_tip),
                LiveActivity.this::sendChatMessage, listener);
        // The activity acts as the player callback and messagePresenter acts as the poor-network
        // listener; progress updates are sent to the bottom bar.
        livePresenter = createLivePlayerPresenter(this, kePrefix, episode, liveEngine, this, messagePresenter,
                new LivePlayerPresenter.ProgressListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Updates are dropped while timeline is null.
                        if (timeline != null) {
                            timeline.updatePageProgress(page, pageCount);
                        }
                    }

                    @Override
                    public void onStartTimeUpdated(boolean isCountDown, long time) {
                        if (timeline != null) {
                            timeline.updateStartTime(isCountDown, time);
                        }
                    }
                });
        // The message presenter needs the player presenter, which was just built from it, so the
        // link is set after both exist.
        messagePresenter.setPlayerPresenter(livePresenter);
        messagePresenter.setFullscreen(false);
        binding.messageView.setDelegate(listener);

        // The view model is scoped to this activity and survives configuration changes, so the
        // observer reapplies the stored state when it attaches again.
        viewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        viewModel.getState().observe(this, new Observer<LiveViewModel.State>() {
            @Override
            public void onChanged(LiveViewModel.State state) {
                // Every state change reapplies orientation, expand check and input, even when only
                // one of them changed.
                if (state.isPortrait()) {
                    switchToPortrait();
                } else {
                    switchToLandscape();
                }
                if (expandButton != null) {
                    VideoViewHelper.setImageChecked(expandButton, state.isExpanded());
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
        // Base error handling runs first, then the error event is recorded for the session.
        super.onPlayError(event);
        LiveSessionTracker.trackError(getPageType(), episodeId, event);
    }

    public void initMiddleBar() {
        if (middleBar == null) {
            return;
        }
        // The middle bar's next button is repurposed as a screenshot action.
        middleBar.setNextListener(true, this::onScreenshotClick);
    }

    @Override
    public void onBufferingStart() {
        super.onBufferingStart();
        // The field is copied to a local variable, and the dialog is shown only when a message
        // presenter exists.
        ExploreMessagePresenter msgPresenter = messagePresenter;
        if (msgPresenter != null) {
            ViewGroup container = msgPresenter.getContainer();
            // The dialog is placed in the message presenter's container instead of the whole
            // screen.
            loadingDialog = new LoadingDialog(this, getDialogManager(), null, container, false);
            loadingDialog.show();
        }
        LiveSessionTracker.trackBufferingStart(getPageType(), episodeId);
    }

    public void showControls() {
        // Any pending auto-hide is cancelled first, so repeated taps restart the 5-second count
        // instead of stacking timers.
        cancelAutoHide();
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
        // toggleControls reads this flag to choose between showing and hiding.
        controlsShown = true;
        LiveTracker.track(episode, "fb_course_live_show", "显示控制栏",
                getPageType(), getTrackPage());
    }

    private void onElapsedTick(Long tick) throws Exception {
        // When the timer fires with the mark panel open, hideControls only closes that panel and
        // the bars stay visible.
        hideControls();
    }

    @Override
    public void onBufferingEnd() {
        super.onBufferingEnd();
        if (loadingDialog != null) {
            // Nulling the field lets the next onBufferingStart create a fresh dialog.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        ExploreMessagePresenter msgPresenter = messagePresenter;
        if (msgPresenter != null) {
            msgPresenter.onBufferingEnd();
        }
        LiveSessionTracker.trackBufferingEnd(getPageType(), episodeId);
    }

    public void toggleControls() {
        // Called on each single tap on the video container.
        if (controlsShown) {
            hideControls();
        } else {
            showControls();
        }
    }

    public void hideControls() {
        // 标记面板打开时只关闭面板
        if (middleBar != null && middleBar.isCenterBarShown()) {
            middleBar.hideCenterBar();
            return;
        }
        // Cancelling here stops an earlier timer from hiding the controls again after they are
        // shown later.
        cancelAutoHide();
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
        // The loading state is cleared before the error dialog opens.
        dismissLoading();
        showErrorDialog("", "进入教室失败，请稍后重试");
    }

    @Override
    public boolean checkNickname() {
        // With no nickname, the nickname editor opens with request code 201 and false is returned;
        // onActivityResult then checks again and reloads.
        if (StringUtils.isEmpty(AccountManager.getInstance().getNickname())) {
            Router.getInstance().open(getActivity(), new RouteRequest.Builder().url("/account/nick/edit?title=设置昵称").requestCode(201).build());
            return false;
        }
        return super.checkNickname();
    }

    @Override
    public void loadEpisode() {
        // The params map only feeds the success and failure logs; the episode itself is requested
        // by kePrefix, episodeId, bizId and bizType.
        showLoading(false);
        final Map<String, String> params = new HashMap<>();
        params.put("play_type", "live");
        params.put("episode_id", String.valueOf(episodeId));
        if (!StringUtils.isEmpty(from)) {
            params.put("from", from);
        }
        EpisodeLoader.loadEpisodeOrOffline(kePrefix, episodeId, bizId, bizType)
                .subscribe(new BaseObserver<Map<String, Object>>() {
                    @Override
                    public void onSuccess(@NonNull Map<String, Object> weData) {
                        dismissLoading();
                        // The result map is keyed by simple class names, so episode and ticket are
                        // read as "Episode" and "Ticket".
                        Episode episode = (Episode) weData.get(Episode.class.getSimpleName());
                        Ticket ticket = (Ticket) weData.get(Ticket.class.getSimpleName());
                        onEpisodeLoaded(episode, ticket);
                        VideoLogHelper.logWebrtcLoadSuccess(params);
                    }

                    @Override
                    public void onFailed(int errorType, Throwable exception) {
                        dismissLoading();
                        // The message comes only from ApiRspContentException and stays empty for
                        // other failures.
                        String errorMessage = "";
                        if (exception instanceof ApiRspContentException) {
                            errorMessage = ((ApiRspContentException) exception).message;
                        }
                        // The error dialog shows only when BaseObserver.handleError does not
                        // handle the error.
                        if (!BaseObserver.handleError(errorType, exception)) {
                            showErrorDialog("数据加载失败", errorMessage);
                        }
                        // The error message is logged even when it is empty.
                        params.put("error_message", errorMessage);
                        VideoLogHelper.logWebrtcLoadFailed(params);
                    }
                });
    }

    public void onEpisodeLoaded(@NonNull Episode episode, @NonNull Ticket ticket) {
        // Both fields must be set first, because initPresenters and enterRoom read episode and
        // ticket.
        this.episode = episode;
        this.ticket = ticket;
        // The engine is built before the presenters, because initPresenter hands liveEngine to the
        // player presenter.
        initMediaEngine(episode.getType());
        initPresenters();
        trackPageShow();
        enterRoom();
    }

    @Override
    public void onClassEnded() {
        // The dialog cannot be cancelled and has an empty negative label, so dismissing it is the
        // only way on.
        new ConfirmDialog.Builder(LiveActivity.this)
                .setDialogManager(getDialogManager())
                .setMessage("课程已结束")
                .setPositiveButton(R.string.ok)
                .setNegativeButton("")
                .setCancelable(false)
                .setListener(new ConfirmDialog.DialogListener() {
                    @Override
                    public void onDismiss() {
                        ShoppingCartHelper.openRedirect(getActivity(), episode, "play_page_live",
                                endClassRedirectUrl);

                        // The redirect opens first, then the activity finishes 300 ms later
                        // through a post on the content root.
                        binding.contentRoot.postDelayed(() -> {
                            finish();
                        }, 300);
                    }
                }).build().show();
    }

    public void initMediaEngine(int videoType) {
        // Media settings for this episode type are read from MediaConfigCenter and passed to the
        // engine as JSON.
        liveEngine = EngineManager.getInstance().createLiveEngine(this, FbAppConfig.getInstance().getProductId(),
                FbAppConfig.getInstance().getVersionName(),
                0, JsonUtils.toJson(MediaConfigCenter.INSTANCE.getConfig(videoType)));

        liveEngine.addCallbackListener(new CallbackListener() {
            @Override
            public void onSystemMessage(Message message) {
                // System messages take the same path as chat messages.
                onChatMessagedReceived(message);
            }

            @Override
            public void onChatMessagedReceived(Message message) {
                // Every message goes to both the presenter and the message list.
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
                    binding.topMessageText.setText(LandscapeMessageHolder.buildMessageText(binding.topMessageText, message));
                    binding.topMessageContainer.setVisibility(View.VISIBLE);
                    messagePresenter.setTopMessage(message);
                }
            }

            @Override
            public void onTopMessageCanceled() {
                // Hides the top message view and clears the presenter's copy, which stays in step
                // with the setTopMessage call above.
                binding.topMessageContainer.setVisibility(View.GONE);
                messagePresenter.setTopMessage(null);
            }

            @Override
            public void onRoomInfo(RoomInfo info) {
                messagePresenter.setTeacherVideoOpened(info.isTeacherVideoOpened());
                // Chat is banned when either the whole room is muted or the current user is muted;
                // otherwise it is unbanned.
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
                // Ban events for other users are ignored.
                if (!AccountManager.isCurrentUser(userId)) {
                    return;
                }
                messagePresenter.banChat();
                binding.messageView.showBanned();
            }

            @Override
            public void onUserUnBanned(int userId) {
                // Unban events for other users are ignored.
                if (!AccountManager.isCurrentUser(userId)) {
                    return;
                }
                messagePresenter.unbanChat();
                binding.messageView.enableInput();
            }

            @Override
            public void onAllUserBanned() {
                // A room-wide ban always applies to this user, so no user check is made.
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
                // Every YUV frame goes to the message presenter, whatever userId and seqId are.
                messagePresenter.renderFrame(frame);
            }

            @Override
            public void onFilterMedia(int userId, int mediaType, boolean audio, boolean video) {
            }
        });
    }

    public void trackPageShow() {
        // Orientation is sent out before the page-show event is tracked; the track page is passed
        // as -1 here.
        dispatchOrientation(orientation);
        LiveTracker.track(episode, "fb_course_livepage_show", null, getPageType(), -1);
    }

    public final void enterRoom() {
        // Does nothing while the player presenter is not built, that is, before onEpisodeLoaded.
        if (livePresenter != null) {
            livePresenter.enterRoom(ticket);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches request code 201 from checkNickname; an empty nickname after return shows an
        // error instead of reloading.
        if (201 == requestCode) {
            // 设置昵称
            if (StringUtils.isEmpty(AccountManager.getInstance().getNickname())) {
                showErrorDialog("没有设置昵称", null);
            } else {
                loadEpisode();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In portrait, back asks for confirmation before finishing. In landscape it only sets
        // portrait in the view model, and the observer then switches the layout.
        if (ScreenUtils.isPortrait(orientation)) {
            ConfirmDialog.create(this, getDialogManager(), "", "当前教室正在直播，确定离开吗？",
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
        // Sends the text as given, unlike the message view path, which wraps it with MessageUtils
        // first.
        liveEngine.sendChatMessage(content);
    }

    public void initViews() {
        // Creates the top, middle and bottom bars and adds each to components, then attaches the
        // tap gesture.
        initMiddleBarView();
        initMiddleBarContainer();
        initTimeline();
        initGestures();
    }

    public void initTimeline() {
        timeline = createBottomBarPresenter(binding.bottomBarContainer);
        components.add(timeline);
    }

    public void initGestures() {
        // An existing detector is reused and only a listener is added.
        if (gestureHelper == null) {
            gestureHelper = new VideoGestureDetector(binding.videoContainer);
        }
        gestureHelper.addListener(new VideoGestureDetector.Listener() {
            @Override
            public boolean onSingleTap() {
                toggleControls();
                // Returning true marks the tap as handled once the controls are toggled.
                return true;
            }
        });
    }

    public void initMiddleBarContainer() {
        middleBar = createVideoMiddleBar(binding.middleBarContainer);
        components.add(middleBar);
    }

    public void initMiddleBarView() {
        titleBar = createTopBarPresenter(binding.titleBarContainer);
        titleBar.setOnBackClickListener(this::onBackClick);
        components.add(titleBar);
    }

    private void onReportClick(View v) {
        String url = String.format("/ke/complain/video?type=%s&id=%s", 1, episode.getId());
        Router.getInstance().open(getActivity(), new RouteRequest.Builder().url(url).requestCode(601).build());
        LiveTracker.track(episode, "fb_course_live_click", "report",
                getPageType(), getTrackPage());
    }

    private void onCollectClick(FavoriteHelper helper, View v) {
        helper.toggleFavorite();
        LiveTracker.track(episode, "fb_course_live_click", "live.collect",
                getPageType(), getTrackPage());
    }

    private void onFullscreenClick(View v) {
        // requireNonNull throws if the view model has no state yet; otherwise the expanded flag is
        // inverted.
        LiveViewModel.State state = viewModel.getState().getValue();
        Objects.requireNonNull(state);
        final boolean landscape = !state.isExpanded();
        viewModel.setExpanded(landscape);
        LiveTracker.track(episode, "fb_course_live_click", "fullscreen",
                getPageType(), getTrackPage());
    }

    private void onDirectionClick(View v) {
        LiveViewModel.State state = viewModel.getState().getValue();
        // Inverts the portrait flag; the observer then calls switchToPortrait or
        // switchToLandscape.
        final boolean portrait = !state.isPortrait();
        viewModel.setPortrait(portrait);
        LiveTracker.track(episode, "fb_course_live_click", "change.direction",
                getPageType(), getTrackPage());
    }

    private void onMoreClick(View v) {
        // Does nothing until initMoreButton has created the menu.
        if (moreMenu == null) {
            return;
        }
        hideControls();
        // Current volume and brightness are pushed in before showing, so the sliders open at live
        // values; brightness uses a 0–255 range.
        moreMenu.setVolumeInfo(volumePresenter.getCurrentVolume(), volumePresenter.getMaxVolume(),
                volumePresenter.getMinVolume());
        moreMenu.setBrightnessInfo(brightnessPresenter.getBrightness(), 255);
        moreMenu.show();
        LiveTracker.track(episode, "fb_course_live_click", "live.more",
                getPageType(), getTrackPage());
    }

    private void onScreenLockClick(View v) {
        // Controls are hidden first; with the mark panel open, only the panel closes.
        hideControls();
        locked = !locked;
        // While locked, the mask intercepts taps and only toggles the middle bar container (see
        // onPanelToggleClick).
        binding.lockMask.setVisibility(locked ? View.VISIBLE : View.GONE);
        middleBar.setLocked(locked);
        ToastHelper.show(locked ? "屏幕已锁定" : "屏幕已解锁");
        LiveTracker.track(episode, "fb_course_live_click", "screenlock",
                getPageType(), getTrackPage());
    }

    private void onPanelToggleClick(View v) {
        // Any state other than VISIBLE counts as hidden, so INVISIBLE also becomes VISIBLE.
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
                getPageType(), getTrackPage());
    }

    private void onBackClick(View v) {
        // Goes through onBackPressed, so the portrait confirmation and the landscape-to-portrait
        // switch both apply.
        onBackPressed();
        LiveTracker.track(episode, "fb_course_live_click", "live.back",
                getPageType(), getTrackPage());
    }

    @Override
    public void onRoomEntered() {
    }

    @Override
    public void onPlayReady() {
    }
}
