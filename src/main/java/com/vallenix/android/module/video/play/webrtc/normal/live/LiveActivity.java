/*
 * Runs the live-class player page. loadEpisode fetches the episode and its entry ticket and hands
 * them to onEpisodeLoaded, which stores them, creates liveEngine, builds every component through
 * initPresenters and finally enters the room through playerPresenter. initPresenters first creates
 * the top, middle and bottom bars and the player, then the add methods hang their buttons and
 * features on them, and nearly every component is registered in layoutListeners. The controls
 * appear on a single tap or when the live is ready. They hide themselves after five seconds
 * through one shared disposable that showControls and hideControls both cancel.
 */
package com.vallenix.android.module.video.play.webrtc.normal.live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.ke.common.video.engine.MediaConfigCenter;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.business.ke.data.NodeWrapper;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.common.chat.ChatComponent;
import com.vallenix.android.module.video.play.common.chat.mic.scramblemic.ScrambleMicHelper;
import com.vallenix.android.module.video.play.common.ketangexercise.presenter.KeTangExercisePresenter;
import com.vallenix.android.module.video.play.common.lottery.LotteryComponent;
import com.vallenix.android.module.video.play.common.mark.MarkListComponent;
import com.vallenix.android.module.video.play.common.mark.MarkViewModel;
import com.vallenix.android.module.video.play.common.question.QuestionComponent;
import com.vallenix.android.module.video.play.common.redpacket.RedPacketComponent;
import com.vallenix.android.module.video.play.common.shoppingcart.ShoppingCartBubbleComponent;
import com.vallenix.android.module.video.play.common.shoppingcart.ShoppingCartComponent;
import com.vallenix.android.module.video.play.common.smartpen.SmartPenComponent;
import com.vallenix.android.module.video.play.webrtc.normal.BaseNormalActivity;
import com.vallenix.android.module.video.play.webrtc.normal.common.PlayerPresenter;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.common.data.Ticket;
import com.vallenix.android.truman.engine.LiveEngine;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.PipLogger;
import unnamed.ChatMenuHelper;
import unnamed.MoreMenuPresenter;
import unnamed.PipHelper;
import unnamed.ChatPresenter;
import unnamed.CollectionUtils;
import unnamed.FavoriteHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ChatCallback;
import unnamed.FunctionViewItem;
import unnamed.ExtraLogger;
import unnamed.NotePresenter;
import unnamed.EpisodeLoader;
import unnamed.StringUtils;
import io.reactivex.Observable;
import unnamed.VideoGestureDetector;
import unnamed.LiveTracker;
import unnamed.PrefStore;
import unnamed.ValueCallback2;
import unnamed.ScreenUtils;
import unnamed.ShoppingCartHelper;
import unnamed.DensityUtils;
import unnamed.LiveCourseController;
import unnamed.BottomBarPresenter;
import unnamed.EngineManager;
import unnamed.EpisodeListPresenter;
import unnamed.VideoMiddleBar;
import unnamed.TopBarPresenter;
import unnamed.ShoppingRepository;
import unnamed.VideoViewHelper;
import unnamed.FunctionViewSpacing;
import unnamed.EpisodeTypes;
import unnamed.VideoLogHelper;
import unnamed.ScreenshotUtils;
import unnamed.Router;
import unnamed.RouteRequest;
import io.reactivex.schedulers.Schedulers;
import unnamed.JsonUtils;
import unnamed.ToastHelper;
import unnamed.AccountManager;
import unnamed.PipFloatingWindow;

/**
 * Both route patterns supply kePrefix and episodeId as path variables, and the remaining fields
 * arrive as request parameters. episode may be absent, in which case loadEpisode fetches it by its
 * ids.
 */
@Route({"/webrtc/live/{kePrefix}/episode/{episodeId}",
        "/{kePrefix}/lecture/{bizId}/episode/{episodeId}/live"})
public class LiveActivity extends BaseNormalActivity {
    // Flipped only by onScreenLockClick. While true, lockScreenCover is visible over the page and
    // the control bar has been told it is locked.
    public boolean screenLocked;
    @RequestParam
    public Episode episode;
    @PathVariable
    public String kePrefix;
    @PathVariable
    public long episodeId;
    @RequestParam
    public long bizId;
    @RequestParam
    public int bizType;

    // Created in initControlBar. The sign, screenshot and lock actions are wired onto it, and the
    // methods that use it check it for null first.
    public VideoMiddleBar controlBar;

    // Holds the title, the back button and the function views added with ids 1, 2, 3 and 6.
    public TopBarPresenter sideBar;
    // Holds items 100, 101, 102 and 105. showChatMenu later looks up items 100 to 102 again by
    // these ids.
    public BottomBarPresenter bottomBarPresenter;

    public LivePlayerView playerView;
    public LivePlayerPresenter playerPresenter;
    public MoreMenuPresenter playerMenu;

    // Kept so that setLocked can change the button's enabled look. It stays null unless
    // addVideoOnButton ran for a scramble episode.
    public ImageView videoOnView;
    public LiveEngine liveEngine;
    public NotePresenter notePresenter;
    // Non-null only between onPageResume and onPageStop, while it holds the player's detached
    // container.
    public PipFloatingWindow floatingDialog;
    public ChatComponent chatComponent;
    public KeTangExercisePresenter exercisePresenter;
    @RequestParam
    public String from;
    @RequestParam
    public String endClassRedirectUrl;

    // Builds the page in dependency order. initViews creates the bars that updateTitle and the add
    // methods use, and initPlayers creates playerView, playerPresenter and chatComponent, which
    // addMarkComponents and addShoppingCart read. liveEngine must already exist, which
    // onEpisodeLoaded ensures by calling initMediaEngine first. addShoppingCart skips
    // chatComponent and playerView when they are null, so running it before initPlayers would
    // leave its cart callback unattached.
    @Override
    public void initPresenters() {
        super.initPresenters();
        initViews();
        updateTitle();
        initPlayers();

        // The question view lives in questionContainer and is driven by a presenter bound to
        // liveEngine. Like the other components, it is registered in layoutListeners.
        QuestionComponent questionComponent = new QuestionComponent(this, binding.questionContainer);
        questionComponent.setPresenter(new LiveQuestionPresenter(this,
                liveEngine, questionComponent));
        layoutListeners.add(questionComponent);

        addExercisePresenter(episode, sideBar.container);
        // The controller is not kept in a field. It receives isLiveStarted, which reads
        // landscapeLocked, and onVideoStateChanged, which calls setLocked(true).
        new LiveCourseController(
                this,
                getDialogManager(),
                liveEngine,
                this::isLiveStarted,
                this::onVideoStateChanged);

        RedPacketComponent redPacketComponent = new RedPacketComponent(playerContext, episode, liveEngine, binding.root);
        layoutListeners.add(redPacketComponent);

        LotteryComponent lotteryComponent = new LotteryComponent(playerContext, episode, liveEngine, binding.root);
        layoutListeners.add(lotteryComponent);

        addShoppingCart();
        addMoreMenu();
        addComplainButton();
        addFavoriteButton();

        addMarkComponents();

        addSmartPen();
        addScreenLockButton();
        addScreenshotButton();
        addFullscreenButton();
        addOrientationButton();
        addVideoOnButton();

        loadEpisodeNodes();
    }

    // Factory for the player presenter, which adds the page type from getPageType. initPlayers
    // passes this activity as the render listener and playerView as the poor-network listener.
    public LivePlayerPresenter createPlayerPresenter(@NonNull FbActivity activity,
                                                     @NonNull String keTangPrefix,
                                                     @NonNull Episode episode,
                                                     @NonNull LiveEngine engine,
                                                     @NonNull PlayerPresenter.PlayerCallback renderListener,
                                                     @NonNull LivePlayerPresenter.PoorNetworkListener poorNetworkListener,
                                                     @NonNull LivePlayerPresenter.ProgressListener progressListener) {
        return new LivePlayerPresenter(activity, keTangPrefix, episode, engine, getPageType(), renderListener,
                poorNetworkListener, progressListener);
    }

    public BottomBarPresenter createBottomBarPresenter(@NonNull ViewGroup parent) {
        return new BottomBarPresenter(parent);
    }

    public TopBarPresenter createSideBarPresenter(@NonNull ViewGroup parent) {
        return new TopBarPresenter(parent);
    }

    public VideoMiddleBar createControlBarPresenter(@NonNull ViewGroup parent) {
        return new VideoMiddleBar(parent);
    }

    // Reads sideBar, so it can only run after initSideBar.
    public void updateTitle() {
        sideBar.setTitle(episode.getTitle());
    }

    public void addComplainButton() {
        ImageView complainBtn = VideoViewHelper.createImageView(getBaseActivity(), R.drawable.top_bar_complain_ic);
        complainBtn.setOnClickListener(this::onComplainClick);

        // Top-bar item 2, next to the more (1), favorite (3) and mark (6) items.
        FunctionViewItem item = new FunctionViewItem(
                2, complainBtn, false, true,
                FunctionViewSpacing.TOP_BAR, FunctionViewSpacing.TOP_BAR);
        sideBar.addFunctionView(item);
    }

    // Adds the episode-selector text button only when bizType is 0 and the server returns at least
    // one child node. In any other case the bottom bar gets no item 105. A failed request is left
    // to the base observer's handling.
    public void loadEpisodeNodes() {
        // episode selection is only offered when bizType is 0
        if (bizType != 0) {
            return;
        }

        ShoppingRepository.getApi()
                .getEpisodeNodes(kePrefix, episodeId, bizId, bizType)
                .subscribe(new BaseRspObserver<NodeWrapper<EpisodeNode>>(this) {
                    @Override
                    public void onSuccess(@NonNull NodeWrapper<EpisodeNode> rsp) {
                        // A null response or an empty child list leaves nothing to choose from, so
                        // no button is created.
                        if (rsp == null || CollectionUtils.isEmpty(rsp.getChildren())) {
                            return;
                        }

                        EpisodeListPresenter courseSelector = new EpisodeListPresenter(
                                getBaseActivity(),
                                binding.episodeNodeContainer,
                                playerContext,
                                kePrefix,
                                episode,
                                rsp);

                        // Styled in code: a 15 dp right margin, 5 dp padding on every side, and 12
                        // sp bold white text centred in its row.
                        TextView courseTextView = new TextView(getBaseActivity());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                        layoutParams.rightMargin = DensityUtils.dp2px(15.0f);
                        layoutParams.gravity = Gravity.CENTER;
                        courseTextView.setLayoutParams(layoutParams);

                        courseTextView.setPadding(DensityUtils.dp2px(5.0f), DensityUtils.dp2px(5.0f),
                                DensityUtils.dp2px(5.0f), DensityUtils.dp2px(5.0f));
                        courseTextView.setTextSize(12f);
                        courseTextView.setTypeface(Typeface.DEFAULT_BOLD);
                        courseTextView.setTextColor(getResources().getColor(R.color.white_default));
                        courseTextView.setText("选集");

                        // The bars are hidden before the selector opens, the same order the mark
                        // list and cart clicks use, and only then is the click tracked.
                        courseTextView.setOnClickListener(view -> {
                            if (courseSelector == null) {
                                return;
                            }

                            hideControls();
                            courseSelector.show();
                            LiveTracker.track(episode, "fb_course_live_click", "select.course", getPageType(),
                                    getTrackPage());
                        });

                        // Bottom-bar item 105. It uses the same control-bar spacing as the
                        // fullscreen, orientation and video-on items.
                        FunctionViewItem item = new FunctionViewItem(
                                105, courseTextView, true, false,
                                FunctionViewSpacing.CONTROL_BAR_START, FunctionViewSpacing.CONTROL_BAR_END);
                        bottomBarPresenter.addItem(item);
                    }

                    @Override
                    public void onFailed(int code, Throwable error) {
                        super.onFailed(code, error);
                    }
                });
    }

    // Only episodes that report they can be favorited get this button. FavoriteHelper receives the
    // button and the episode ids, and each click calls its toggleFavorite through onCollectClick.
    public void addFavoriteButton() {
        if (!episode.isCanFavorite()) {
            return;
        }

        ImageView favoriteBtn = VideoViewHelper.createImageView(getBaseActivity(), R.drawable.top_bar_favorite_normal_ic);
        FavoriteHelper collectComponent = new FavoriteHelper(getBaseActivity(), favoriteBtn, kePrefix, episodeId, bizId, bizType);
        favoriteBtn.setOnClickListener(view -> onCollectClick(collectComponent, view));
        FunctionViewItem item = new FunctionViewItem(
                3, favoriteBtn, true, true,
                FunctionViewSpacing.TOP_BAR, FunctionViewSpacing.TOP_BAR);
        sideBar.addFunctionView(item);
    }

    // Bottom-bar item 100. The button itself is handed to onFullscreenClick so that its checked
    // image can follow the right-hand panel.
    public void addFullscreenButton() {
        final ImageView fullscreenBtn = VideoViewHelper.createImageView(getBaseActivity(), R.drawable.video_land_right_area_expand);
        fullscreenBtn.setOnClickListener(view -> onFullscreenClick(fullscreenBtn, view));
        FunctionViewItem item = new FunctionViewItem(
                100, fullscreenBtn, true, false,
                FunctionViewSpacing.CONTROL_BAR_START, FunctionViewSpacing.CONTROL_BAR_END);
        bottomBarPresenter.addItem(item);
    }

    // Only KeTang episodes get an exercise presenter, so exercisePresenter stays null otherwise
    // and onActivityResult checks it before refreshing. The portrait flag is read once, from the
    // orientation at the time of creation.
    public void addExercisePresenter(@NonNull Episode episode, @NonNull ViewGroup contentParent) {
        if (!EpisodeTypes.isKeTangEpisode(episode)) {
            return;
        }

        exercisePresenter = new KeTangExercisePresenter(
                getBaseActivity(),
                contentParent,
                ScreenUtils.isPortrait(orientation),
                binding.groupRankContainer,
                episodeId, bizId, bizType,
                true,
                liveEngine);
        layoutListeners.add(exercisePresenter);
    }

    // Sets up marking: an activity-scoped MarkViewModel for this episode, the note view, the mark
    // list opened from top-bar item 6, and the control bar's sign actions. ViewModelProvider with
    // the activity as owner returns the same MarkViewModel every time it is asked for within that
    // activity.
    public void addMarkComponents() {
        MarkViewModel.Factory mFactory = new MarkViewModel.Factory(kePrefix, episodeId, bizId, bizType);
        BaseActivity activity = getBaseActivity();
        MarkViewModel markViewModel = new ViewModelProvider(activity, mFactory).
                get(MarkViewModel.class);
        // The marks the server holds for the episode are fetched once, as the replay rooms' players
        // do, so that the marks taken here join them.
        if (markViewModel.getMarks().getValue() == null) {
            markViewModel.fetchMarks();
        }
        notePresenter = new NotePresenter(getBaseActivity(), binding.keTangNoteView);
        layoutListeners.add(notePresenter);

        // Takes playerView and inputComponent, so initPlayers must have run before this. Choosing
        // a note colour in the list reaches notePresenter.select through onNoteSelected.
        final MarkListComponent markListComponent = new MarkListComponent(
                getBaseActivity(),
                playerContext,
                kePrefix,
                episode,
                binding.markList,
                playerView,
                inputComponent,
                null,
                this::onNoteSelected);
        ImageView markBtn = VideoViewHelper.createImageView(getBaseActivity(), R.drawable.top_bar_mark_ic);
        markBtn.setOnClickListener(view -> onRecordClick(markListComponent, view));
        FunctionViewItem markItem = new FunctionViewItem(
                6, markBtn, true, false,
                FunctionViewSpacing.TOP_BAR, FunctionViewSpacing.TOP_BAR);
        sideBar.addFunctionView(markItem);

        // The control bar's more slot carries the sign actions. onReplay, onNextVideo and
        // onForward each capture the player's root view first, so every mark can carry an image.
        if (controlBar != null) {
            controlBar.setMoreListener(true, new VideoMiddleBar.ControlListener() {
                @Override
                public void onReplay() {
                    // Kind 1 marks go with the "sign.keypoint" event. The keynote page and the
                    // class elapsed time are read inside the capture callback, once the bitmap
                    // exists.
                    ScreenshotUtils.captureView(playerView.binding.getRoot(), bitmap -> {
                        controlBar.hideCenterBar();
                        markViewModel.addImageMark(1, playerView.getKeynoteProgress(),
                                playerPresenter.getClassElapsedMillis(), bitmap);
                        LiveTracker.track(episode, "fb_course_live_click", "sign.keypoint", getPageType(),
                                getTrackPage());
                    });
                }

                @Override
                public void onForward() {
                    ScreenshotUtils.captureView(playerView.binding.getRoot(), bitmap -> {
                        signSelfDefined(markViewModel, bitmap);
                    });
                }

                @Override
                public void onNextVideo() {
                    // Kind 2 marks go with the "sign.doubt" event. Apart from the kind and the
                    // label, this works the same way as onReplay.
                    ScreenshotUtils.captureView(playerView.binding.getRoot(), bitmap -> {
                        controlBar.hideCenterBar();
                        markViewModel.addImageMark(2, playerView.getKeynoteProgress(),
                                playerPresenter.getClassElapsedMillis(), bitmap);
                        LiveTracker.track(episode, "fb_course_live_click", "sign.doubt", getPageType(),
                                getTrackPage());
                    });
                }

                @Override
                public void onLockToggle() {
                    // Opens the center bar. While it is open, a hideControls call closes only this
                    // bar and leaves the rest of the controls as they are.
                    controlBar.showCenterBar();
                    LiveTracker.track(episode, "fb_course_live_click", "sign", getPageType(), getTrackPage());
                }

                // The page index and elapsed time are read before the input opens, so the mark
                // records the moment of the tap rather than the moment the name is confirmed. The
                // entered text becomes the mark's name.
                private void signSelfDefined(MarkViewModel markViewModel, Bitmap image) {
                    controlBar.hideCenterBar();
                    int pageIndex = playerView.getKeynoteProgress();
                    long classElapsedMillis = playerPresenter.getClassElapsedMillis();
                    inputComponent.showInput(250, name -> {
                        saveSignNote(markViewModel, pageIndex, classElapsedMillis, image, name);
                    });
                    LiveTracker.track(episode, "fb_course_live_click", "sign.selfdefined", getPageType(),
                            getTrackPage());
                }

                // Saves a kind 3 mark with the captured image and the typed name. The result
                // callback decides whether the success event is sent.
                private  void saveSignNote(MarkViewModel markViewModel, int pageIndex, long classElapsedMillis, Bitmap image, String name) {
                    markViewModel.addMarkWithOptionalImage(3, pageIndex, classElapsedMillis, image, name,
                            success -> {
                                onSignResult(success);
                            });
                }

                // Only a true result is tracked, so a failed save sends no event.
                private void onSignResult(Boolean success) {
                    if (!success) {
                        return;
                    }
                    LiveTracker.track(episode, "fb_course_live_click", "sign.selfdefined.success", getPageType(),
                            getTrackPage());
                }
            });
        }
    }

    // The pen component sits in the top bar's container and can bring the controls back through
    // showControlsCallback.
    public void addSmartPen() {
        final SmartPenComponent smartPenComponent = new SmartPenComponent(this,
                episode, sideBar.container,
                binding.root,
                this::showControlsCallback);

        layoutListeners.add(smartPenComponent);
    }

    // An existing gestureHelper is reused and only gains a listener. A single tap on the video
    // area toggles the controls and reports the tap as handled.
    public void initGestureListener() {
        if (gestureHelper == null) {
            gestureHelper = new VideoGestureDetector(binding.videoArea);
        }

        gestureHelper.addListener(new VideoGestureDetector.Listener() {
            @Override
            public boolean onSingleTap() {
                toggleControls();
                return true;
            }
        });
    }

    private void onCollectClick(FavoriteHelper comp, View v) {
        comp.toggleFavorite();
        LiveTracker.track(episode, "fb_course_live_click", "live.collect", getPageType(), getTrackPage());
    }

    // Runs 50 ms after onLiveReady and does nothing while the chat has no view. It passes bottom
    // items 102, 101 and 100 (the video-on, orientation and fullscreen buttons) to ChatMenuHelper.
    // Item 102 is added only for scramble episodes.
    private void showChatMenu() {
        if (chatComponent.getChatView() == null) {
            return;
        }

        View videoOnBtn = bottomBarPresenter.getView(102);
        View orientationBtn = bottomBarPresenter.getView(101);
        View fullscreenBtn = bottomBarPresenter.getView(100);
        ChatMenuHelper chatMenuHelper = new ChatMenuHelper(
                this,
                chatComponent.getChatView(),
                videoOnBtn,
                orientationBtn,
                fullscreenBtn
        );
        chatMenuHelper.show();
    }

    // dispatchOrientation runs first, then the enter event, then the page-show event. The
    // page-show event passes -1 where the click events pass getTrackPage().
    public void logPageShow() {
        dispatchOrientation(orientation);
        LiveTracker.trackEnter(episode, kePrefix, bizType, bizId, true, getIntent());
        LiveTracker.track(episode, "fb_course_livepage_show", null, getPageType(), -1);
    }

    // On devices that ScreenUtils does not report as tablets, the click does nothing. Only tablets
    // hide the controls, open the mark list and send the event.
    private void onRecordClick(MarkListComponent comp, View v) {
        if (!ScreenUtils.isTablet(getResources())) {
            return;
        }
        hideControls();
        comp.show();
        LiveTracker.track(episode, "fb_course_live_click", "live.record", getPageType(), getTrackPage());
    }

    // Switches to whichever orientation is not current, and tracks the click either way.
    private void onOrientationClick(View v) {
        if (ScreenUtils.isPortrait(orientation)) {
            switchToLandscape();
        } else {
            switchToPortrait();
        }
        LiveTracker.track(episode, "fb_course_live_click", "change.direction", getPageType(), getTrackPage());
    }

    // Sets liveTypeChanged, which isLiveTypeChanged reports, and flips landscapeLocked through
    // setLocked. That also updates the video-on button, the player view and the room's media
    // filter.
    private void onLiveTypeClick(View v) {
        liveTypeChanged = true;
        setLocked(!landscapeLocked);
        LiveTracker.track(episode, "fb_course_live_click", "change.livetype", getPageType(), getTrackPage());
    }

    // Takes the same path as the system back key: landscape first returns to portrait, and only
    // portrait shows the leave dialog.
    private void onBackClick(View v) {
        onBackPressed();
        LiveTracker.track(episode, "fb_course_live_click", "live.back", getPageType(), getTrackPage());
    }

    private void onFullscreenClick(ImageView fullscreenBtn, View v) {
        // fullscreen is true when binding.landRightArea was visible before the click, so the click hides it.
        // For example, visible gives fullscreen true, then GONE with the button checked. A second
        // click reverses both.
        fullscreen = ScreenUtils.isVisible(binding.landRightArea);
        binding.landRightArea.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        VideoViewHelper.setImageChecked(fullscreenBtn, fullscreen);
        LiveTracker.track(episode, "fb_course_live_click", "fullscreen", getPageType(), getTrackPage());
    }

    // Before it opens, the menu gets the current, maximum and minimum volume and the brightness
    // with 255 as its maximum. Without a menu, the click is ignored.
    private void onMoreClick(View v) {
        if (playerMenu == null) {
            return;
        }
        hideControls();
        playerMenu.setVolumeInfo(volumePresenter.getCurrentVolume(), volumePresenter.getMaxVolume(),
                volumePresenter.getMinVolume());
        playerMenu.setBrightnessInfo(brightnessPresenter.getBrightness(), 255);
        playerMenu.show();
        LiveTracker.track(episode, "fb_course_live_click", "live.more", getPageType(), getTrackPage());
    }

    // Toggles the cart. On opening, portrait uses binding.saleLectureListPortraitContainer and landscape uses binding.saleLectureListLandscapeContainer. Controls
    // are hidden only in portrait, and only the opening click is tracked.
    private void onShoppingCartClick(ShoppingCartComponent comp, Void aVoid) {
        if (comp.isShown()) {
            comp.hide();
        } else {
            LiveTracker.track(episode, "fb_course_live_click", "buy.course.new", getPageType(), getTrackPage());
            comp.show(ScreenUtils.isPortrait(orientation), ScreenUtils.isPortrait(orientation) ? binding.saleLectureListPortraitContainer : binding.saleLectureListLandscapeContainer);
            if (ScreenUtils.isPortrait(orientation)) {
                hideControls();
            }
        }
    }

    // Given to the bubble component: true shows the cart in the player view, and false hides the
    // chat.
    private void onChatVisibilityChanged(Boolean mode) {
        if (mode) {
            playerView.showShoppingCart();
        } else {
            chatComponent.hideChat();
        }
    }

    // Opens the complaint page. For example, episode id 42 gives "/ke/complain/video?type=1&id=42"
    // with request code 601. onActivityResult has no case for 601, so that result goes to super.
    // The more menu also calls this with a null view, and v is not read.
    private void onComplainClick(View v) {
        Router.getInstance().open(
                getBaseActivity(),
                new RouteRequest.Builder().url(String.format(
                        "/ke/complain/video?type=%s&id=%s",
                        1, episode.getId()
                )).requestCode(601).build()
        );
        LiveTracker.track(episode, "fb_course_live_click", "report", getPageType(), getTrackPage());
    }

    // Hides the controls before the capture is taken.
    private void onScreenshotClick(View v) {
        hideControls();
        ScreenshotUtils.takeScreenshot(getBaseActivity());
        LiveTracker.track(episode, "fb_course_live_click", "screenshot", getPageType(), getTrackPage());
    }

    private void onScreenLockClick(View v) {
        hideControls();
        // When locked, binding.lockScreenCover is shown. Taps on it then only toggle binding.middleBarContainer (see
        // addScreenLockButton).
        this.screenLocked = !this.screenLocked;
        binding.lockScreenCover.setVisibility(this.screenLocked ? View.VISIBLE : View.GONE);
        controlBar.setLocked(this.screenLocked);
        ToastHelper.show(this.screenLocked ? "屏幕已锁定" : "屏幕已解锁");
        LiveTracker.track(episode, "fb_course_live_click", "screenlock", getPageType(), getTrackPage());
    }

    // Any state other than VISIBLE, including INVISIBLE, counts as hidden and becomes VISIBLE.
    private void toggleControlBarVisibility(View view) {
        if (binding.middleBarContainer.getVisibility() != View.VISIBLE) {
            binding.middleBarContainer.setVisibility(View.VISIBLE);
        } else {
            binding.middleBarContainer.setVisibility(View.GONE);
        }
    }

    // Forwards the colour picked in the mark list, together with the course prefix and episode.
    private void onNoteSelected(String color) {
        notePresenter.select(kePrefix, episode, color);
    }

    // Shows the controls and always returns TRUE, giving SmartPenComponent the value its callback
    // expects.
    private Boolean showControlsCallback() {
        showControls();
        return Boolean.TRUE;
    }

    // Scramble episodes only. Adds bottom item 102, whose clicks go to onLiveTypeClick, and keeps
    // the view so setLocked can update it.
    public void addVideoOnButton() {
        if (!EpisodeTypes.isScrambleEpisode(episode)) {
            return;
        }
        videoOnView = VideoViewHelper.createImageView(getBaseActivity(), R.drawable.video_bottom_bar_video_on);
        videoOnView.setOnClickListener(this::onLiveTypeClick);
        FunctionViewItem item = new FunctionViewItem(
                102, videoOnView, true, false,
                FunctionViewSpacing.CONTROL_BAR_START, FunctionViewSpacing.CONTROL_BAR_END);
        bottomBarPresenter.addItem(item);
    }

    // Both lock steps need the control bar, so without one neither the cover tap nor the lock
    // action is wired.
    public void addScreenLockButton() {
        if (controlBar == null) {
            return;
        }
        // Tapping binding.lockScreenCover flips binding.middleBarContainer between VISIBLE and GONE.
        binding.lockScreenCover.setOnClickListener(this::toggleControlBarVisibility);
        controlBar.setLockListener(true, this::onScreenLockClick);
    }

    // Stores the lock, sets the video-on button's enabled look and updates the player view. If the
    // room info is known, it then finds the speaker on the large view and calls filterMediaById
    // with that speaker's id, false and !locked. When there is no room info or no matching
    // speaker, only the local state changes. Called from initPlayers for scramble episodes, from
    // onLiveTypeClick and from onVideoStateChanged.
    @Override
    public void setLocked(final boolean locked) {
        landscapeLocked = locked;
        if (videoOnView != null) {
            VideoViewHelper.setImageEnabled(videoOnView, locked);
        }
        playerView.updateLockState(locked);

        if (liveEngine.getRoomInfo() == null) {
            return;
        }

        RoomInfo info = liveEngine.getRoomInfo();
        // For example, a large uid of 7 with teacher id 7 picks the teacher's speaker, while a
        // large uid of 9 uses getSpeakerByUid(9).
        Speaker mediaSpeaker = info.getLargeUid() == info.getTeacherId() ?
                info.getTeacherSpeaker() : info.getSpeakerByUid(info.getLargeUid());

        if (mediaSpeaker == null) {
            return;
        }

        playerPresenter.filterMediaById(mediaSpeaker.getId(), false, !locked);
    }

    @Override
    public boolean isLiveTypeChanged() {
        return liveTypeChanged;
    }

    // Puts the screenshot action on the control bar's next slot, and only when the bar exists.
    public void addScreenshotButton() {
        if (controlBar == null) {
            return;
        }
        controlBar.setNextListener(true, this::onScreenshotClick);
    }

    // Bottom-bar item 101. Its click switches between portrait and landscape.
    public void addOrientationButton() {
        ImageView orientationBtn = VideoViewHelper.createImageView(getBaseActivity(), R.drawable.video_orientation_port);
        orientationBtn.setOnClickListener(this::onOrientationClick);
        FunctionViewItem item = new FunctionViewItem(
                101, orientationBtn, true, true,
                FunctionViewSpacing.CONTROL_BAR_START, FunctionViewSpacing.CONTROL_BAR_END);
        bottomBarPresenter.addItem(item);
    }

    // Runs after loadEpisode succeeds. The engine is created first because initPresenters hands
    // liveEngine to most components. bindTicket runs last because it needs both playerPresenter
    // and the ticket stored here.
    public void onEpisodeLoaded(@NonNull Episode episode, @NonNull Ticket ticket) {
        this.episode = episode;
        this.ticket = ticket;
        initMediaEngine(episode.getType());

        initPresenters();

        logPageShow();
        bindTicket();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After super.onCreate, kePrefix and episodeId are recorded with ExtraLogger under
        // "course" and "episode_id".
        super.onCreate(savedInstanceState);
        ExtraLogger.put("course", kePrefix);
        ExtraLogger.put("episode_id", episodeId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the EngineManager's jumping-out flag every time the activity resumes.
        EngineManager.getInstance().setJumpingOut(false);
    }
    @Override
    public void onPageResume() {
        // Moves the player's container into a new PipFloatingWindow. onPageStop reverses this by
        // dismissing the window and reattaching the container. No window is created until
        // playerView exists.
        super.onPageResume();
        if (playerView != null) {
            ViewGroup Container = playerView.detachContainer();
            floatingDialog = new PipFloatingWindow(this, getDialogManager(), null, Container, false);
            floatingDialog.show();
        }

        PipLogger.logEnter(getPageType(), episodeId);
    }

    @Override
    public void onPageStop() {
        super.onPageStop();
        // Clearing the field lets the next onPageResume create a fresh window instead of reusing a
        // dismissed one.
        if (floatingDialog != null) {
            floatingDialog.dismiss();
            floatingDialog = null;
        }

        if (this.playerView != null) {
            playerView.attachContainer();
        }
        PipLogger.logExit(getPageType(), episodeId);
    }

    @Override
    public void onPageTitleChanged(@NonNull String subTitle) {
        super.onPageTitleChanged(subTitle);
        PipLogger.logAction(getPageType(), episodeId, subTitle);
    }


    // Logs the level, the class name, the foreground state and the class elapsed time in whole
    // seconds. For example, 125400 ms gives 125, and the time is 0 before playerPresenter exists.
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        String canonicalName = getBaseActivity().getClass().getSimpleName();
        boolean appState = com.blankj.utilcode.util.AppUtils.isAppForeground();
        long duration = playerPresenter != null ? playerPresenter.getClassElapsedMillis() / 1000 : 0;
        VideoLogHelper.logTrimMemory(level, canonicalName, appState, episodeId, duration);
    }

    @Override
    public void onLowMemory() {
        // Logs the same data as onTrimMemory, without the level.
        String canonicalName = getBaseActivity().getClass().getSimpleName();
        boolean appState = com.blankj.utilcode.util.AppUtils.isAppForeground();
        long duration = playerPresenter != null ? playerPresenter.getClassElapsedMillis() / 1000 : 0;
        VideoLogHelper.logLowMemory(canonicalName, appState, episodeId, duration);
    }

    // Creates the engine from the product id, the version name, 0 and this episode type's media
    // config serialized to JSON. It must run before initPresenters, which reads liveEngine.
    public void initMediaEngine(int episodeType) {
        liveEngine = EngineManager.getInstance().createLiveEngine(
                this,
                FbAppConfig.getInstance().getProductId(),
                FbAppConfig.getInstance().getVersionName(),
                0,
                JsonUtils.toJson(MediaConfigCenter.INSTANCE.getConfig(episodeType)));
    }

    public void initControlBar() {
        controlBar = createControlBarPresenter(binding.middleBarContainer);
        layoutListeners.add(controlBar);
    }

    public void initSideBar() {
        sideBar = createSideBarPresenter(binding.topBarContainer);
        sideBar.setOnBackClickListener(this::onBackClick);
        layoutListeners.add(sideBar);
    }

    public void initBottomBar() {
        bottomBarPresenter = createBottomBarPresenter(binding.bottomBarContainer);
        layoutListeners.add(bottomBarPresenter);
    }

    // Creates the top, middle and bottom bars in that order, each registered in layoutListeners,
    // then the tap listener. All three bars must exist before initPlayers and the add methods run.
    public void initViews() {
        initSideBar();
        initControlBar();
        initBottomBar();

        initGestureListener();
    }

    // Chooses the loader: loadEpisodeByStatus when an episode came with the request, otherwise
    // loadEpisodeOrOffline by ids. params collects play_type "live", episode_id and, when it is
    // non-empty, from, and is logged on either outcome. A failure also adds error_message. The
    // error dialog appears only when BaseObserver.handleError does not deal with the code.
    @Override
    public void loadEpisode() {
        setLoadingVisible(false);
        Observable<Map<String, Object>> episodeObs = episode != null ?
                EpisodeLoader.loadEpisodeByStatus(kePrefix, episode) :
                EpisodeLoader.loadEpisodeOrOffline(kePrefix, episodeId, bizId, bizType);
        Map<String, String> params = new HashMap<>();
        params.put("play_type", "live");
        params.put("episode_id", String.valueOf(episodeId));
        if (!StringUtils.isEmpty(from)) {
            params.put("from", from);
        }
        episodeObs.subscribe(new BaseObserver<Map<String, Object>>() {

            @Override
            public void onFailed(int code, @NonNull Throwable error) {
                dismissLoading();

                String errorMsg = error.getMessage();
                if (!BaseObserver.handleError(code, error)) {
                    showErrorDialog("数据加载失败", errorMsg);
                }
                params.put("error_message", errorMsg);
                VideoLogHelper.logWebrtcLoadFailed(params);
            }

            @Override
            public void onSuccess(@NonNull Map<String, Object> rsp) {
                dismissLoading();
                // The result map is keyed by simple class names, so the entries are "Episode" and
                // "Ticket".
                Episode episode = (Episode) rsp.get(Episode.class.getSimpleName());
                Ticket ticket = (Ticket) rsp.get(Ticket.class.getSimpleName());
                onEpisodeLoaded(episode, ticket);
                VideoLogHelper.logWebrtcLoadSuccess(params);
            }
        });
    }

    // Creates playerView, playerPresenter, the mic and message presenters and chatComponent, all
    // on liveEngine. The progress listener forwards page and start-time updates to the bottom bar
    // and drops them while the bar is still null.
    public void initPlayers() {
        playerView = new LivePlayerView(getBaseActivity(), binding.videoArea, binding.networkWeakTip);
        playerPresenter = createPlayerPresenter(
                this,
                kePrefix,
                this.episode,
                liveEngine,
                this, playerView,
                new LivePlayerPresenter.ProgressListener() {
                    @Override
                    public void onPageChanged(int pageIndex, int speaker) {
                        if (bottomBarPresenter != null) {
                            bottomBarPresenter.updatePageProgress(pageIndex, speaker);
                        }
                    }

                    @Override
                    public void onStartTimeUpdated(boolean playing, long millis) {
                        if (bottomBarPresenter != null) {
                            bottomBarPresenter.updateStartTime(playing, millis);
                        }
                    }
                }
        );
        LiveMicPresenter micPresenter = new LiveMicPresenter(this,
                liveEngine, this, playerView, this.episode, getPageType());
        // Scramble episodes get a ScrambleMicHelper and start locked. videoOnView is still null at
        // this point, so setLocked changes only the player view and the room media.
        if (EpisodeTypes.isScrambleEpisode(this.episode)) {
            micPresenter.setScrambleHelper(new ScrambleMicHelper(this, liveEngine, micPresenter));
            setLocked(true);
        }

        playerView.setMicPresenter(micPresenter);
        layoutListeners.add(playerView);

        LiveMessagePresenter messagePresenter = new LiveMessagePresenter(this, liveEngine);

        // The chat receives both the landscape right-hand area and the portrait bottom area,
        // together with its own presenter and callback.
        chatComponent = new ChatComponent(
                kePrefix,
                episode,
                playerContext,
                messagePresenter,
                micPresenter,
                binding.landRightArea, binding.portBottomArea,
                new ChatPresenter(this, messagePresenter, episode, getPageType(), inputComponent),
                new ChatCallback(this));

        layoutListeners.add(chatComponent);
    }

    // Added only when the episode shows a sale position or has episode cards. The bubble component
    // gets two view ids and onChatVisibilityChanged. The cart component opens through one callback
    // given to both the chat and the player view's retry action. The show event is tracked once,
    // here.
    public void addShoppingCart() {
        if (!episode.isShowSalePosition() && !episode.isHasEpisodeCards()) {
            return;
        }

        final ShoppingCartBubbleComponent shoppingCartBubbleComponent = new ShoppingCartBubbleComponent(
                this,
                liveEngine,
                episode,
                kePrefix,
                binding.getRoot(),
                R.id.bottom_bar_shopping_cart,
                R.id.shopping_cart_fullscreen_cart,
                this::onChatVisibilityChanged);
        layoutListeners.add(shoppingCartBubbleComponent);

        final ShoppingCartComponent shoppingCartComponent = new ShoppingCartComponent(getBaseActivity(), playerContext, kePrefix, episode, null);

        ValueCallback2<Void> shoppingCartCallback = unused -> onShoppingCartClick(shoppingCartComponent, unused);
        if (chatComponent != null) {
            chatComponent.setCallback(shoppingCartCallback);
        }
        if (playerView != null) {
            playerView.setRetryAction(shoppingCartCallback);
        }

        layoutListeners.add(shoppingCartComponent);
        LiveTracker.track(episode, "fb_course_live_show", "buy.course.new", getPageType(), getTrackPage());
    }

    public void addMoreMenu() {
        // Builds the more menu in moreMenuContainer. Its listener forwards picture-in-picture,
        // complaint, volume, brightness and scrolling-message choices to this activity.
        final LinearLayout fullScreenMoreMenuContainer = binding.moreMenuContainer;
        MoreMenuPresenter.Listener listener = new MoreMenuPresenter.Listener() {

            @Override
            public void onPipClick() {
                // Without a player there is nothing to show in picture-in-picture. Otherwise the
                // menu is dismissed, and enterPipMode runs from PipHelper's callback.
                if (playerView == null) {
                    return;
                }

                playerMenu.dismiss();
                PipHelper.requestPip(getBaseActivity(), unused -> enterPipMode());
                LiveTracker.track(episode, "fb_course_live_click", "course.pip", playerContext.getPageType(),
                        playerContext.getTrackPage());
            }

            @Override
            public void onComplainClick() {
                LiveActivity.this.onComplainClick(null);
            }

            @Override
            public void onVolumeChanged(int volume) {
                // Passes the chosen volume with 0 as the second argument.
                volumePresenter.setVolume(volume, 0);
            }

            @Override
            public void onBrightnessChanged(int brightness) {
                brightnessPresenter.setBrightness(brightness, true, true);
            }

            @Override
            public void onOptionChanged(String type, boolean on) {
                // Turning the option on starts the scrolling messages, and turning it off hides
                // them. Each change shows a toast and is tracked.
                if (on) {
                    ToastHelper.show("滚动字幕已开启");
                    playerView.startScrollMessage();
                } else {
                    ToastHelper.show("滚动字幕已关闭");
                    playerView.setScrollMessageVisible(false);
                }
                LiveTracker.track(episode, "fb_course_live_click", "subtitle.switch", getPageType(), getTrackPage());
            }

            @Override
            public void onPipShown() {
                LiveTracker.track(episode, "fb_course_live_show", "course.pip", playerContext.getPageType(),
                        playerContext.getTrackPage());
            }

            // Builds a key per episode. For example, episodeId 42 gives
            // "scroll.message.switch.42".
            @Override
            public String getExtraOption() {
                return String.format("%s%s", "scroll.message.switch.", episodeId);
            }
        };

        // Top-bar item 1. Its click goes through onMoreClick.
        playerMenu = new MoreMenuPresenter(fullScreenMoreMenuContainer, listener);
        layoutListeners.add(playerMenu);
        ImageView moreBtn = VideoViewHelper.createImageView(getBaseActivity(), R.drawable.top_bar_menu_more_ic);
        moreBtn.setOnClickListener(this::onMoreClick);
        FunctionViewItem item = new FunctionViewItem(
                1, moreBtn, true, false,
                FunctionViewSpacing.TOP_BAR, FunctionViewSpacing.TOP_BAR);
        sideBar.addFunctionView(item);
    }

    // Decides from controlsShown, which showControls sets and hideControls clears only when it
    // hides the bars.
    public void toggleControls() {
        if (!controlsShown) {
            showControls();
        } else {
            hideControls();
        }
    }

    // Disposing first means repeated calls restart the five-second window instead of stacking
    // timers. The timer waits on the io scheduler and fires on the main thread, where hideControls
    // touches views.
    public void showControls() {
        disposeSubscription();

        // hide the controls again after five seconds
        disposable = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onControlHideTimeout);

        if (sideBar != null) {
            sideBar.show();
        }

        if (bottomBarPresenter != null) {
            bottomBarPresenter.show();
        }

        if (controlBar != null) {
            controlBar.show();
        }
        controlsShown = true;
        LiveTracker.track(episode, "fb_course_live_show", "显示控制栏", getPageType(), getTrackPage());
    }

    private void onControlHideTimeout(Long aLong) throws Exception {
        hideControls();
    }

    // If the center bar is open, the call only closes it and returns: the timer keeps running, the
    // bars stay visible and controlsShown stays true. Otherwise it cancels the timer and hides all
    // three bars.
    public void hideControls() {
        if (controlBar != null && controlBar.isCenterBarShown()) {
            controlBar.hideCenterBar();
            return;
        }

        disposeSubscription();

        if (sideBar != null) {
            sideBar.hide();
        }

        if (bottomBarPresenter != null) {
            bottomBarPresenter.hide();
        }

        if (controlBar != null) {
            controlBar.hide();
        }
        controlsShown = false;
    }

    // Passed to LiveCourseController, where any video state change forces the lock on.
    private void onVideoStateChanged(Void unused) {
        setLocked(true);
    }

    // Reports landscapeLocked, which setLocked keeps up to date.
    private Boolean isLiveStarted() {
        return landscapeLocked;
    }

    @Override
    public boolean checkNickname() {
        // With no nickname, opens the nickname editor with request code 201 and returns false.
        // onActivityResult then reloads the episode once a nickname exists.
        if (StringUtils.isEmpty(AccountManager.getInstance().getNick())) {
            String title = "设置昵称";
            Router.getInstance().open(
                    getBaseActivity(),
                    new RouteRequest.Builder().url("/account/nick/edit?title=" + title).requestCode(201).build()
            );
            return false;
        }

        return super.checkNickname();
    }

    // 直播结束弹窗
    @Override
    public void showCourseEnded() {
        // A non-cancelable dialog whose only button is OK, since the negative text is empty. On
        // dismissal it opens the redirect with endClassRedirectUrl and finishes the page 300 ms
        // later from the root view.
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);

        builder.setDialogManager(getDialogManager())
                .setTitle("课程已结束")
                .setPositiveButton(R.string.ok)
                .setNegativeButton("")
                .setCancelable(false)
                .setListener(new ConfirmDialog.DialogListener() {
                    private void finishPage() {
                        finish();
                    }

                    @Override
                    public void onDismiss() {
                        ShoppingCartHelper.openRedirect(
                                getBaseActivity(),
                                episode,
                                "play_page_live",
                                endClassRedirectUrl);

                        binding.root.postDelayed(this::finishPage, 300);
                    }
                })
                .build()
                .show();
    }

    @Override
    public void onLiveReady() {
        // Once the room is live, the loading view goes, the controls appear and start their timer,
        // and the chat menu follows 50 ms later.
        dismissLoading();
        showControls();
        binding.videoArea.postDelayed(this::showChatMenu, 50);
    }

    @Override
    public void onBackPressed() {
        // Landscape only returns to portrait. Portrait asks before leaving, and a confirmed leave
        // either finishes the page or first offers picture-in-picture.
        if (!ScreenUtils.isPortrait(orientation)) {
            switchToPortrait();
        } else {
            ConfirmDialog.create(
                    this,
                    getDialogManager(),
                    "",
                    "当前教室正在直播，确定离开吗？",
                    "确认", "返回",
                    true,
                    new ConfirmDialog.DialogListener() {
                        @Override
                        public void onPositiveClick() {
                            // The offer appears only where PiP is supported and "guide.pip" is not
                            // yet true. The key is set as soon as the offer is shown, whichever
                            // button is then chosen, so it appears at most once while the key
                            // stays true.
                            if (PipHelper.isSupported(LiveActivity.this) && !PrefStore.get("video", "guide.pip", Boolean.FALSE)) {
                                new ConfirmDialog.Builder(getBaseActivity())
                                        .setDialogManager(getDialogManager())
                                        .setTitle("是否要开启画中画模式？")
                                        .setMessage("您可以在页面右上角“更多”中手动开启“画中画模式")
                                        .setNegativeButton("返回列表")
                                        .setPositiveButton("立即开启")
                                        .setListener(new ConfirmDialog.DialogListener() {
                                            @Override
                                            public void onNegativeClick() {
                                                finish();
                                            }

                                            @Override
                                            public void onPositiveClick() {
                                                enterPipMode();
                                            }
                                        })
                                        .build()
                                        .show();
                                PrefStore.put("video", "guide.pip", Boolean.TRUE);
                            } else {
                                finish();
                            }
                        }
                    }).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 201 returns from the nickname editor: loadEpisode runs again if a nickname now exists,
        // otherwise an error dialog is shown. 526 refreshes the exercises on RESULT_OK when they
        // exist. All other codes go to super.
        switch (requestCode) {
            case 201:
                if (!StringUtils.isEmpty(AccountManager.getInstance().getNick())) loadEpisode();
                else showErrorDialog("没有设置昵称", null);
                break;
            case 526:
                if (resultCode == RESULT_OK) {
                    if (exercisePresenter != null) {
                        exercisePresenter.refresh();
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onEnterRoomFailed() {
        // Hides the loading view and shows a retry toast; the page stays open.
        dismissLoading();
        showToast("进入教室失败，请稍后重试");
    }

    public final void bindTicket() {
        // Needs playerPresenter and ticket, so it is valid only after onEpisodeLoaded has set
        // both.
        playerPresenter.enterRoom(ticket);
    }

    @Override
    public void onLoadFinished() {
        setLoadingVisible(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The note view gets the first look at every touch, and a touch it consumes reaches no
        // other view.
        if (notePresenter != null && notePresenter.handleTouch(ev)) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getTrackPage() {
        // Returns 12 in portrait and 11 otherwise. Every click event here passes this value as its
        // track page.
        return ScreenUtils.isPortrait(orientation) ? 12 : 11;
    }

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public String getPageName() {
        return "lecture.live";
    }
}
