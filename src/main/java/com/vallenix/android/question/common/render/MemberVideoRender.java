/*
 * Builds and drives the video-explanation block of an exercise paper inside a vertical
 * LinearLayout container. Depending on whether the episode passes the free-episode check, the user
 * is a member, or the activity implements VideoPlayHost, it shows a play button, a free-membership
 * claim tip, a free-trial counter or a pay prompt, with a score bar below. createView either
 * renders at once or waits for member state and the episode view model, which feed renderEpisode
 * and renderMemberVideo. Playing either fetches media metas and plays inline, or routes to a
 * lecture video page. The fields pendingReset, firstFrameRendered, retryType and subscription tie
 * the playback, error-retry and lifecycle callbacks together.
 */
package com.vallenix.android.question.common.render;

import android.graphics.Outline;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.advert.assistant.AssistantEntranceInfo;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.business.vip.MemberViewModel;
import com.vallenix.android.business.vip.data.FreeTrialInfo;
import com.vallenix.android.business.vip.data.TrailMember;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.question.common.R;
import com.vallenix.android.question.common.utils.ExerciseEventUtils;
import com.vallenix.android.question.common.view.VideoScoreBarView;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.video.DefaultVideoPlayerView;
import com.vallenix.android.video.VideoPlayer;
import com.vallenix.android.video.VideoPlayerManager;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Refreshable;
import unnamed.MemberRepository;
import unnamed.StatisticsLogger;
import unnamed.LegacyMnmsViewModel;
import java.util.function.BiConsumer;
import unnamed.ViewExposureTracker;
import unnamed.ApiFactory;
import unnamed.CollectionUtils;
import androidx.lifecycle.LifecycleOwner;
import unnamed.MediaMetaSelector;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import unnamed.ScreenUtils;
import unnamed.ExerciseHost;
import unnamed.Tracker;
import unnamed.DimenUtils;
import unnamed.Mapper;
import unnamed.AssistantTeacherService;
import io.reactivex.disposables.Disposable;
import androidx.lifecycle.DefaultLifecycleObserver;
import unnamed.LogTags;
import unnamed.ViewHelper;
import unnamed.ObservableValue;
import unnamed.VideoPlayEventReporter;
import unnamed.StringUtils;
import unnamed.ApiClient;
import unnamed.Router;
import unnamed.VideoPlayHost;
import unnamed.VideoRenderer;
import io.reactivex.schedulers.Schedulers;
import unnamed.BaseViewModel;
import androidx.lifecycle.Observer;
import unnamed.RouteRequest;

/**
 * The container is created once per instance and refilled on every render, so the view handed to
 * listeners stays the same object while its children are replaced.
 */
public class MemberVideoRender extends BaseRender implements Refreshable, DefaultLifecycleObserver, VideoRenderer {
    @Deprecated
    public LegacyMnmsViewModel videoViewModel;
    @Deprecated
    public MemberViewModel memberViewModel;
    /**
     * Kept so loadEpisode can detach the previous observer before registering a new one on the
     * same episode LiveData.
     */
    @Deprecated
    public Observer<Map<Integer, Episode>> episodeMapData;
    public DefaultVideoPlayerView videoPlayerView;
    public VideoPlayerManager playerController;

    /**
     * Bound by ButterKnife in renderMemberVideo, so it is null until the first render and is
     * rebound on each later render.
     */
    @BindView(R.id.member_video_wrapper)
    public ViewGroup memberVideoWrapper;

    /**
     * Also bound in renderMemberVideo; playEpisode's request callback hides it once a media meta
     * is selected, so it must have been rendered before playing.
     */
    @BindView(R.id.solution_member_container)
    public FrameLayout tipContainer;

    /**
     * Used in the fb_source routing parameters, the episode lookups and the click tracking events.
     */
    public long paperId;
    public String tiCourse;
    public Episode episode;
    public UserMemberState memberState;
    public LifecycleOwner lifecycleOwner;
    public FragmentActivity activity;
    /**
     * A single observer per render instance; it is removed before observing again, so the
     * trial-count data never holds it twice.
     */
    public Observer<Integer> trialCountObserver;
    public LinearLayout container;

    /**
     * The play button from the latest render; handlePlaybackError clicks it to replay
     * automatically after a rebuild.
     */
    public View playView;
    /**
     * Called as (playing now or member, started from a free trial); the default no-op lets the
     * deprecated constructor skip it.
     */
    public BiConsumer<Boolean, Boolean> memberCallback = MemberVideoRender::noOpCallback;
    /**
     * Holds the pending media-meta request so a re-render or onDestroy can dispose it before its
     * result arrives.
     */
    public Disposable subscription;
    /**
     * Set by playEpisode; onResume rebuilds the view only while this is true, and resetRender
     * clears it.
     */
    public boolean pendingReset = false;
    // first frame should only be counted once
    public boolean firstFrameRendered = false;
    // used to record retries when playback error: 0 means no retry, 1 auto, 2 manual
    public int retryType = 0;

    // media types in order of preference
    public static List<Integer> preferredMediaTypes = new ArrayList<>();

    static {
        // The list is passed in this order to MediaMetaSelector.select and
        // VideoPlayHost.bindMemberVideo; it is a mutable static shared by every instance.
        preferredMediaTypes.add(3);
        preferredMediaTypes.add(0);
        preferredMediaTypes.add(2);
        preferredMediaTypes.add(1);
    }

    @Deprecated
    public MemberVideoRender(FragmentActivity activity, LifecycleOwner lifecycleOwner, long paperId) {
        // Leaves episode, memberState and playerController null, so createView takes the
        // member-state observer and loadEpisode path.
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.paperId = paperId;
        this.container = new LinearLayout(activity);
        this.container.setOrientation(LinearLayout.VERTICAL);
        lifecycleOwner.getLifecycle().addObserver(this);
        if (activity instanceof ExerciseHost) {
            this.tiCourse = ((ExerciseHost) activity).getTiCourse();
        }
        initViewModels();
    }

    public MemberVideoRender(String tiCourse, long paperId, FragmentActivity activity, LifecycleOwner lifecycleOwner, Episode episode, UserMemberState memberState, VideoPlayerManager playerController, @NonNull BiConsumer<Boolean, Boolean> callback) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.paperId = paperId;
        this.container = new LinearLayout(activity);
        this.container.setOrientation(LinearLayout.VERTICAL);
        // Registers on both the activity and the given owner, so pause, resume and destroy
        // handling follows the lifecycle events of either one.
        activity.getLifecycle().addObserver(this);
        lifecycleOwner.getLifecycle().addObserver(this);

        this.tiCourse = tiCourse;
        this.episode = episode;
        this.memberState = memberState;
        this.playerController = playerController;
        this.memberCallback = callback;
        // Called after all fields are set because initViewModels passes tiCourse to the episode
        // view model.
        initViewModels();
    }

    /** The episode view model is set only when the activity is an ExerciseHost. */
    private void initViewModels() {
        if (activity instanceof ExerciseHost) {
            this.videoViewModel = new ViewModelProvider(activity).get(LegacyMnmsViewModel.class);
            this.videoViewModel.setTiCourse(tiCourse);
            this.videoViewModel.setExercise(((ExerciseHost) activity).getExercise());
        }
        // Obtained from the activity's ViewModelProvider, so every render in the same activity
        // shares one member view model and its cached states.
        this.memberViewModel = new ViewModelProvider(activity).get(MemberViewModel.class);
    }

    /**
     * Media type 1 fetches metas and plays inline; type 0 opens the lecture video page; for any
     * other type nothing plays, but the callback, tracking and pendingReset still run. Example: a
     * free-trial click passes playNow=false with a non-null afterTrial, giving isTrail=true and a
     * callback of (false, true).
     */
    public final void playEpisode(final Episode episode, boolean playNow, @Nullable final Runnable afterTrial) {
        if (1 == episode.getMediaType()) {
            ApiClient
                    .api()
                    .getMediaMeta("gwy", episode.getId(), episode.getBizType(), episode.getBizId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRspObserver<List<MediaMeta>>() {
                        @Override
                        public void onSuccess(@NonNull List<MediaMeta> meta) {
                            // With no metas nothing plays and the tip container stays visible.
                            if (CollectionUtils.isEmpty(meta)) {
                                return;
                            }

                            // The selector receives the shared preference list; a null pick means
                            // no meta matched and nothing plays.
                            MediaMeta target = MediaMetaSelector.select(meta, preferredMediaTypes);
                            if (target == null) {
                                return;
                            }
                            tipContainer.setVisibility(View.GONE);
                            playMediaMeta(target);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Stored so renderMemberVideo and onDestroy can dispose this request
                            // if it is still pending.
                            subscription = d;
                        }
                    });
        } else if (episode.getMediaType() == 0) {
            // The path always uses the fixed segments "gwy" and 0; for an episode id of 42 it
            // becomes "/gwy/lecture/0/episode/42/video".
            RouteRequest request = new RouteRequest.Builder().uri(String.format("/%s/lecture/%s/episode/%s/video", "gwy", 0, episode.getId())).addParam("downloadEnable", Boolean.FALSE).addParam("isTrail", !playNow && afterTrial != null).addParam("bizId", episode.getBizId()).addParam("bizType", episode.getBizType()).build();
            // Launching for a result is what lets afterTrial run when the lecture page returns;
            // without a BaseActivity the page opens normally and afterTrial never runs.
            if (afterTrial != null && activity instanceof BaseActivity) {
                ((BaseActivity) activity).getResultLauncher().launch(activity, request, result -> runOnResult(afterTrial, result));
            } else {
                Router.getInstance().open(activity, request);
            }
        }
        // Runs immediately, before the meta request completes or the routed page opens.
        memberCallback.accept(playNow, afterTrial != null);
        ExerciseEventUtils.trackMemberVideoClick(activity, paperId, playNow, afterTrial != null);
        // Marks that the user left for playback, so the next onResume can rebuild the block if the
        // inline player had started.
        pendingReset = true;
    }

    /**
     * The result is ignored: the runnable runs whatever result code the page returned.
     */
    public static void runOnResult(Runnable runnable, ActivityResult result) {
        runnable.run();
    }

    @SensorsDataInstrumented
    private void onPlayClick(final Episode episode, View view) {
        playEpisode(episode, true, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Spends one trial, then plays in trial mode and re-renders the tip with one fewer trial after
     * the page returns.
     */
    @SensorsDataInstrumented
    private void onFreeTrialClick(FreeTrialVM freeTrialVM, Episode episode, int trialCount, View view) {
        // do not observe the trial count any further
        if (trialCountObserver != null) {
            // Detached first so the value posted by decrementTrialCount does not redraw the tip
            // before the trial page returns; renderFreeTrialAfterPlay redraws it instead.
            freeTrialVM.getTrialCountData().removeObserver(trialCountObserver);
        }
        freeTrialVM.decrementTrialCount();
        playEpisode(episode, false, () -> renderFreeTrialAfterPlay(freeTrialVM, episode, trialCount));
        StatisticsLogger.logEvent(10012924L, "member_type", tiCourse);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBuyMemberClick(View view) {
        openMemberPay(this.tiCourse, this.paperId);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBuyMemberPayClick(View view) {
        openMemberPay(this.tiCourse, this.paperId);
        StatisticsLogger.logEvent(10012926L, "member_type", tiCourse);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Example: tiCourse "abc" and paperId 7 give the fb_source "member_paper_abc_7".
     */
    public final void openMemberCenter(String tiCourse, long paperId) {
        RouteRequest request = new RouteRequest.Builder().uri(String.format("/%s/member/center", tiCourse)).addParam("fb_source", String.format("member_paper_%s_%s", tiCourse, paperId)).build();
        Router.getInstance().open(activity, request);
    }

    /**
     * Only the entry under key 0 is used; if that key is absent, episode becomes null and
     * renderEpisode clears the view.
     */
    private void onEpisodeMap(Map<Integer, Episode> data) {
        if (StringUtils.isEmpty(data)) {
            // make sure video container is gone
            setRenderView(null);
            return;
        }
        episode = data.get(0);
        renderEpisode(episode);
    }

    /**
     * Reports member status as false when memberState is null, and never as a trial start.
     */
    public final void openMemberPay(String tiCourse, long paperId) {
        RouteRequest request = new RouteRequest.Builder().uri("/member/pay").addParam("tiCourse", tiCourse).addParam("fb_source", String.format("member_video_%s_%s", tiCourse, paperId)).build();
        Router.getInstance().open(activity, request);
        memberCallback.accept(memberState != null && memberState.isMember(), false);
        ExerciseEventUtils.trackMemberVideoClick(activity, paperId, memberState != null && memberState.isMember(), false);
    }

    /**
     * A cover of 0 makes playVideo fall back to the default member cover drawable.
     */
    public final void playMediaMeta(MediaMeta meta) {
        playVideo(meta, 0);
    }

    /**
     * Detaches from the controller before releasing, and nulls the view so the next playVideo
     * builds a fresh player.
     */
    public final void releasePlayer() {
        if (videoPlayerView != null) {
            if (playerController != null) {
                playerController.detach(videoPlayerView.getPlayer());
            }
            videoPlayerView.release();
            videoPlayerView = null;
        }
    }

    /**
     * The player view is built once per render and reused for later calls until releasePlayer or
     * renderMemberVideo drops it.
     */
    public void playVideo(MediaMeta meta, @DrawableRes int cover) {
        if (videoPlayerView == null) {
            videoPlayerView = new DefaultVideoPlayerView(container.getContext());
            videoPlayerView.setToastError(false);

            // Requires the member video layout to have been inflated into the container by
            // renderMemberVideo.
            ViewGroup videoWrapper = container.findViewById(R.id.member_video_wrapper);
            // Zero height with a 16:9 ratio makes the player's height follow the wrapper's width.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.dimensionRatio = "16:9";
            videoWrapper.addView(videoPlayerView, params);
            if (cover == 0) {
                videoPlayerView.getCoverView().setImageResource(R.drawable.member_video_cover_default);
            } else {
                videoPlayerView.getCoverView().setImageResource(cover);
            }
            if (playerController != null) {
                playerController.attach(videoPlayerView.getPlayer());
            }

            // Added only when the view is created, so both callbacks use the meta passed on that
            // first call.
            videoPlayerView.getPlayer().addListener(new VideoPlayer.PlayerListener() {
                @Override
                public void onError(Throwable e) {
                    // Only errors before the first frame go through the retry logic; later errors
                    // just show the exception text.
                    if (!firstFrameRendered) {
                        handlePlaybackError(meta, e);
                    } else {
                        ToastUtils.showShort(e.toString());
                    }
                }

                @Override
                public void onRenderedFirstFrame() {
                    handlePlaybackFirstFrameRendered(meta);
                }
            });

        }
        videoPlayerView.getPlayer().setSource(meta.getUrl(), true);
        // The title comes from the episode field, not from the meta.
        videoPlayerView.setTitle(episode.getTitle());
        // Deferred to the container's queue; startPlayback rechecks videoPlayerView because a
        // release in between sets it to null.
        container.post(this::startPlayback);
    }

    private void startPlayback() {
        if (videoPlayerView != null) {
            videoPlayerView.getPlayer().start();
        }
    }

    /**
     * Reports ExoPlayer failures, then rebuilds the block; a renderer error on a first attempt
     * replays automatically, anything else asks the user to retry.
     */
    private void handlePlaybackError(MediaMeta meta, Throwable throwable) {
        Map<String, String> params = new HashMap<>();
        params.put("url", meta.getUrl());

        if (retryType == 1) {
            params.put("retry_type", "auto");
        } else if (retryType == 2) {
            params.put("retry_type", "manual");
        }

        boolean resetRender = false;
        Throwable cause = null;
        // Errors of other types are not reported but still go through the retry decision below.
        if (throwable instanceof ExoPlaybackException) {
            ExoPlaybackException exoPlaybackException = (ExoPlaybackException) throwable;
            switch (exoPlaybackException.type) {
                case ExoPlaybackException.TYPE_SOURCE:
                    params.put("exception_type", "SOURCE");
                    cause = exoPlaybackException.getSourceException();
                    break;
                case ExoPlaybackException.TYPE_RENDERER:
                    params.put("exception_type", "RENDERER");
                    cause = exoPlaybackException.getRendererException();
                    // Only renderer errors qualify for the automatic retry.
                    resetRender = true;
                    break;
                case ExoPlaybackException.TYPE_UNEXPECTED:
                    params.put("exception_type", "UNEXPECTED");
                    cause = exoPlaybackException.getUnexpectedException();
                    break;
                case ExoPlaybackException.TYPE_REMOTE:
                    params.put("exception_type", "REMOTE");
                    break;
            }
            if (cause != null) {
                params.put("exception_name", cause.getClass().getSimpleName());
                params.put("exception_message", cause.getMessage());
            }
            VideoPlayEventReporter.reportError(params);
        }

        // Captured first because resetRender sets retryType back to 0.
        int previousRetryType = retryType;
        resetRender();
        // Example: a first renderer error sees 0 and retries automatically with retryType 1; a
        // second error sees 1 and falls to the toast with retryType 2.
        if (resetRender && previousRetryType == 0) {
            // Releases every player the controller knows about before the replay.
            if (playerController != null) playerController.releaseAll();
            retryType = 1;
            if (tipContainer != null) {
                tipContainer.setVisibility(View.INVISIBLE);
            }
            //if playView rendered, play video after resetRender
            if (playView != null) {
                // playView here is whatever the rebuild left, so the click starts the replay on
                // the new block.
                playView.callOnClick();
            }
        } else {
            // The block has already been rebuilt, so the user retries with the fresh play button;
            // the first frame will then be reported as a manual recovery.
            ToastUtils.showShort("播放失败，请重试");
            retryType = 2;
        }
    }

    /**
     * Counts the first frame once per render and reports a recovery only when it follows an
     * automatic or manual retry.
     */
    private void handlePlaybackFirstFrameRendered(MediaMeta meta) {
        if (firstFrameRendered) return;
        firstFrameRendered = true;

        if (retryType == 1 || retryType == 2) {
            Map<String, String> params = new HashMap<>();
            params.put("url", meta.getUrl());
            if (retryType == 1) {
                params.put("retry_type", "auto");
            } else if (retryType == 2) {
                params.put("retry_type", "manual");
            }
            VideoPlayEventReporter.reportRecovered(params);
        }
    }

    /**
     * Clears the view, then renders from cached episodes or subscribes and starts loading them.
     */
    public final void loadEpisode() {
        setRenderView(null);
        // remove the previous episode map observer to avoid duplicated callbacks
        if (episodeMapData != null) {
            this.videoViewModel.getEpisodesLiveData(paperId).removeObserver(episodeMapData);
        }
        // Requires videoViewModel, which the constructors set only when the activity is an
        // ExerciseHost.
        if (this.videoViewModel.hasEpisodes(paperId)) {
            episode = this.videoViewModel.getEpisode(paperId, 0);
            renderEpisode(episode);
        } else {
            // A new method-reference observer is made on each call, so it is stored for removal on
            // the next call.
            episodeMapData = this::onEpisodeMap;
            this.videoViewModel.getEpisodesLiveData(paperId).observe(this.lifecycleOwner, episodeMapData);
            this.videoViewModel.loadEpisodes(paperId);
        }
    }

    @Override
    public void refresh() {
        loadEpisode();
    }

    /**
     * Uses the count captured at click time minus one, since the live count observer was detached
     * on click.
     */
    private void renderFreeTrialAfterPlay(FreeTrialVM freeTrialVM, Episode episode, int trialCount) {
        renderFreeTrialTip(freeTrialVM, episode, trialCount - 1);
    }

    /**
     * A positive count shows the free-trial layout with a clickable counter; zero or less shows
     * the pay layout with the assistant notice for a non-member.
     */
    public final void renderFreeTrialTip(FreeTrialVM freeTrialVM, Episode episode, int trialCount) {
        tipContainer.removeAllViews();
        if (trialCount > 0) {
            LayoutInflater.from(activity).inflate(R.layout.solution_member_video_free_trial, tipContainer, true);
            new ViewHelper(tipContainer)
                    .setText(R.id.solution_member_tip, "会员专享，开通会员上万视频免费看")
                    .setText(R.id.solution_member_free_trial_number, String.format("%s次试听", trialCount))
                    .setOnClickListener(R.id.solution_member_free_trial_number, view -> onFreeTrialClick(freeTrialVM, episode, trialCount, view))
                    .setText(R.id.solution_member_buy, "开通会员")
                    .setOnClickListener(R.id.solution_member_buy, this::onBuyMemberClick);
        } else {
            LayoutInflater.from(activity).inflate(R.layout.solution_member_video_pay, tipContainer, true);
            ViewHelper helper = new ViewHelper(tipContainer);
            helper.setText(R.id.solution_member_tip, "会员专享，观看解析视频请开通会员")
                    .setText(R.id.solution_member_buy, "开通会员")
                    .setOnClickListener(R.id.solution_member_buy, this::onBuyMemberPayClick);
            bindAssistantNotice(helper, false);
        }

        // Listeners get the same container object, whose tip children were just replaced.
        if (renderViewListener != null) {
            renderViewListener.onRenderViewChanged(container);
        }
    }

    /**
     * Rebuilds the whole block: tears down any player, inflates the layout, then chooses the play,
     * claim, free-trial or pay tip, and appends a score bar.
     */
    public final void renderMemberVideo(String tiCourse, Episode episode, UserMemberState memberState) {
        // 既不是免费内容也没有会员状态时不渲染
        if (episode == null || (!canWatchEpisode(episode) && memberState == null)) {
            setRenderView(null);
            return;
        }

        // A meta request from an earlier render would otherwise call back into views that are
        // about to be replaced.
        if (this.subscription != null && !this.subscription.isDisposed()) {
            this.subscription.dispose();
            this.subscription = null;
        }

        if (videoPlayerView != null) {
            if (playerController != null) {
                playerController.detach(videoPlayerView.getPlayer());
            }
            // Here the player itself is released rather than the player view, as releasePlayer
            // does.
            videoPlayerView.getPlayer().release();
            videoPlayerView = null;
        }

        container.removeAllViews();

        LayoutInflater.from(activity).inflate(R.layout.solution_member_video_view, container);
        // Must follow the inflate so memberVideoWrapper and tipContainer point at the new views.
        ButterKnife.bind(this, container);

        // clip the video wrapper to a round rect
        View view = container.findViewById(R.id.member_video_wrapper);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Corners of 8dp, recomputed from the wrapper's current size whenever the outline
                // is requested.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimenUtils.dpToPx(8));
            }
        });
        view.setClipToOutline(true);

        boolean hasHostCallback = activity instanceof VideoPlayHost;
        // The free check runs first, so a null memberState passed for free episodes is never
        // dereferenced; past the guard above, a non-free episode always comes with a state.
        boolean canWatch = canWatchEpisode(episode) || memberState.isMember() || episode.isHasPermission();

        if (hasHostCallback || canWatch) {
            tipContainer.removeAllViews();
            LayoutInflater.from(activity).inflate(R.layout.solution_member_video_play, tipContainer, true);

            // A VideoPlayHost activity takes over the play button, wrapper and tip views and wires
            // playback itself.
            if (hasHostCallback) {
                VideoPlayHost callback = (VideoPlayHost) activity;
                playView = tipContainer.findViewById(R.id.solution_video_play);
                View vListen = tipContainer.findViewById(R.id.solution_video_vip_flag);
                callback.bindMemberVideo(this, memberVideoWrapper, tipContainer, playView, vListen, episode, preferredMediaTypes, paperId);
            } else {
                playView = tipContainer.findViewById(R.id.solution_video_play);
                playView.setOnClickListener(view1 -> onPlayClick(episode, view1));
                View vListen = tipContainer.findViewById(R.id.solution_video_vip_flag);
                // The flag shows only for episodes that fail the free check.
                vListen.setVisibility(canWatchEpisode(episode) ? View.GONE : View.VISIBLE);

                if (!canWatchEpisode(episode)) {
                    ViewHelper helper = new ViewHelper(tipContainer);
                    bindAssistantNotice(helper, memberState.isMember());
                }
            }

            if (renderViewListener != null) {
                renderViewListener.onRenderViewChanged(container);
            }
        } else {
            // Neither a host nor permission to watch: the tip is decided asynchronously, first by
            // a claimable trial membership, then by the free-trial count.
            MemberRepository.getInstance().getTrailMemberByPrefix(tiCourse)
                    .subscribe(new ApiObserverNew<TrailMember>(lifecycleOwner) {
                        @Override
                        public void onSuccess(TrailMember reward) {
                            // A reward counts only when it exists, has a positive period and can
                            // still be drawn.
                            boolean returned = reward != null && reward.getPeriod() > 0 && reward.canDraw();
                            if (returned) {
                                tipContainer.removeAllViews();
                                LayoutInflater.from(activity).inflate(R.layout.solution_member_video_pay, tipContainer, true);
                                new ViewHelper(tipContainer)
                                        .setText(R.id.solution_member_buy, "免费领取")
                                        .setOnClickListener(R.id.solution_member_buy, view12 -> onClaimClick(tiCourse, memberState, view12))
                                        .setText(R.id.solution_member_tip, reward != null ? String.format("会员专享，免费赠送你%s天会员体验", reward.getPeriod()) : "会员专享，免费体验");
                                // This listener call comes after the request returns, later than
                                // the setRenderView at the end of renderMemberVideo.
                                if (MemberVideoRender.this.renderViewListener != null) {
                                    MemberVideoRender.this.renderViewListener.onRenderViewChanged(container);
                                }
                            } else {
                                // 尝试显示免费观看次数
                                FreeTrialVM freeTrialVM = new ViewModelProvider(activity, FreeTrialVM.factory).get(FreeTrialVM.class);
                                if (trialCountObserver == null) {
                                    trialCountObserver = integer -> onTrialCountChanged(freeTrialVM, episode, integer);
                                } else {
                                    freeTrialVM.getTrialCountData().removeObserver(trialCountObserver);
                                }
                                freeTrialVM.getTrialCountData().observe(lifecycleOwner, trialCountObserver);
                                // Does nothing while a request is in flight or once a count is
                                // held.
                                freeTrialVM.fetchTrialCount(memberState.getMemberType());
                            }
                        }

                        private void onTrialCountChanged(FreeTrialVM freeTrialVM, Episode episode, Integer count) {
                            renderFreeTrialTip(freeTrialVM, episode, count);
                        }

                        @SensorsDataInstrumented
                        private void onClaimClick(String tiCourse, UserMemberState memberState, View view) {
                            // Opens the member center and reports the click as a non-trial action
                            // with the current member status.
                            openMemberCenter(tiCourse, paperId);
                            memberCallback.accept(memberState.isMember(), false);
                            ExerciseEventUtils.trackMemberVideoClick(activity, paperId, memberState.isMember(), false);
                            StatisticsLogger.logEvent(10012925L, "member_type", tiCourse);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
        }

        // Added in every branch, after the tip; canWatch tells it whether the user may watch.
        VideoScoreBarView videoScoreBar = new VideoScoreBarView(activity);
        videoScoreBar.bindData(episode, canWatch);
        ScreenUtils.addView(container, videoScoreBar);

        container.setVisibility(View.VISIBLE);
        setRenderView(container);
    }

    /**
     * Free episodes render without a state; otherwise the cached member state is used, or a load
     * starts and rendering waits for the state observer that createView registers.
     */
    public final void renderEpisode(Episode episode) {
        if (episode == null) {
            setRenderView(null);
            return;
        }

        if (canWatchEpisode(episode)) {
            renderMemberVideo(tiCourse, episode, null);
        } else if (memberViewModel.getMemberState(tiCourse) != null) {
            renderMemberVideo(tiCourse, episode, memberViewModel.getMemberState(tiCourse));
        } else {
            // 会员状态加载完成后由状态回调渲染
            memberViewModel.loadMemberState(tiCourse);
        }
    }

    private void renderWithMemberState(UserMemberState memberState) {
        renderMemberVideo(tiCourse, episode, memberState);
    }

    /**
     * Without a registered free-episode checker every episode counts as not free.
     */
    public static boolean canWatchEpisode(Episode episode) {
        if (LogTags.getInstance().getFreeEpisodeChecker() == null) {
            return false;
        }
        return (Boolean) LogTags.getInstance().getFreeEpisodeChecker().apply(episode);
    }

    /**
     * The entrance link serves as both the banner id and the jump URL.
     */
    public static Tracker buildBannerEvent(AssistantEntranceInfo entranceInfo) {
        return Tracker.create()
                .put("current_page", "practice.explanation")
                .put("banner_source", "人工配置")
                .put("banner_belong_area", "题目视频解析")
                .put("banner_name", "视频解析-加辅导员")
                .put("banner_id", entranceInfo.getLink())
                .put("jump_url", entranceInfo.getLink())
                ;
    }

    /**
     * Fills the assistant notice in the given tip views asynchronously: visibility and text follow
     * the response, clicks open the link, and exposure is tracked only when shown.
     */
    public final void bindAssistantNotice(ViewHelper helper, boolean isMember) {
        Mapper<AssistantEntranceInfo, Tracker> eventBuilder = MemberVideoRender::buildBannerEvent;
        AssistantTeacherService.getInstance().getAssistantEntrance(this.tiCourse, isMember).subscribe(new BaseRspObserver<AssistantEntranceInfo>() {
            @Override
            public void onSuccess(@NonNull AssistantEntranceInfo entranceInfo) {
                helper.setVisible(R.id.assistant_notice_group, entranceInfo.isShow());
                // An empty message keeps the text already in the layout.
                if (!TextUtils.isEmpty(entranceInfo.getMsg())) {
                    helper.setText(R.id.assistant_notice_text, entranceInfo.getMsg());
                }
                helper.setOnClickListener(R.id.assistant_notice_text, view -> handleBannerClick(entranceInfo, eventBuilder, view));
                if (entranceInfo.isShow()) {
                    ViewExposureTracker.with(container).observe(helper.getView(R.id.assistant_notice_text), (view) -> handleBannerExposure(eventBuilder, entranceInfo, view), 100L);
                }
            }

            @SensorsDataInstrumented
            private void handleBannerClick(AssistantEntranceInfo entranceInfo, Mapper<AssistantEntranceInfo, Tracker> eventBuilder, View view) {
                String behaviorAssistant = entranceInfo.getLink();
                Router.getInstance().open(view.getContext(), behaviorAssistant);
                eventBuilder.apply(entranceInfo).track("fb_banner_click");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            private void handleBannerExposure(Mapper<AssistantEntranceInfo, Tracker> eventBuilder, AssistantEntranceInfo entranceInfo, View view) {
                eventBuilder.apply(entranceInfo).track("fb_banner_exposure");
            }
        });
    }

    @Override
    public View createView() {
        // Renders immediately when the episode is free or a state was passed to the constructor.
        if (episode != null && (canWatchEpisode(episode) || this.memberState != null)) {
            renderMemberVideo(tiCourse, episode, memberState);
        } else {
            // Each createView call on this branch registers one more observer on the member state
            // subject.
            memberViewModel.getStateSubject(tiCourse).observe(this.lifecycleOwner, this::renderWithMemberState);
            refresh();
        }
        return container;
    }

    @Override
    public void pause() {
        if (videoPlayerView != null) {
            videoPlayerView.getPlayer().pause();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner dc) {
        pause();
    }

    /**
     * After playEpisode, the block is rebuilt only if the inline player had started; a routed page
     * with no inline player leaves pendingReset set.
     */
    @Override
    public void onResume(@NonNull LifecycleOwner dc) {
        if (pendingReset) {
            if (videoPlayerView != null &&
                    videoPlayerView.getPlayer() != null && videoPlayerView.getPlayer().isStarted()) {
                resetRender();
            }
        }
    }

    /**
     * Disposes a pending meta request and releases the player; the subscription field itself is
     * not cleared.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner dc) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        releasePlayer();
    }

    /**
     * Re-renders from the episode and memberState fields, not from the view model's cached state.
     */
    public final void resetRender() {
        releasePlayer();
        renderMemberVideo(tiCourse, episode, memberState);
        pendingReset = false;
        // reset first frame tag, so any first frame rendering will get counted
        firstFrameRendered = false;
        // Runs after the render, so a retry decision made by the caller must be set after this
        // call, as handlePlaybackError does.
        retryType = 0;
    }

    public static void noOpCallback(Boolean aBoolean, Boolean aBoolean2) {
    }

    /**
     * Holds the trial count shared within an activity; fetchRequest doubles as the in-flight
     * guard.
     */
    public static class FreeTrialVM extends BaseViewModel {
        public final ObservableValue<Integer> trialCount = new ObservableValue<>();
        public Observable fetchRequest;
        /**
         * Ignores the requested class and always builds a FreeTrialVM, since its constructor is
         * private.
         */
        public static ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends androidx.lifecycle.ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new FreeTrialVM();
            }
        };

        private FreeTrialVM() {
        }

        public ObservableValue<Integer> getTrialCountData() {
            return trialCount;
        }

        /**
         * No-op until a count exists; floors at zero, so 0 becomes -1 and then 0.
         */
        public void decrementTrialCount() {
            if (trialCount.getValue() == null) return;
            int value;
            value = trialCount.getValue() - 1;
            value = value < 0 ? 0 : value;
            trialCount.postValue(value);
        }

        /**
         * Synchronized so two renders cannot both start a request; fetchRequest is cleared on
         * failure and on a successful response with data.
         */
        public synchronized void fetchTrialCount(int memberType) {
            if (fetchRequest != null) return;
            if (trialCount.getValue() != null) return;
            fetchRequest = ApiFactory.getApi().getFreeTrialInfo(memberType).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            fetchRequest.subscribe(new ApiObserver<BaseRsp<FreeTrialInfo>>() {
                @Override
                public void onFailed(ApiException e) {
                    super.onFailed(e);
                    fetchRequest = null;
                }

                @Override
                public void onSuccess(BaseRsp<FreeTrialInfo> freeTrialInfoBaseRsp) {
                    // An unsuccessful response or missing data returns without clearing
                    // fetchRequest, so later calls stop at the first check.
                    if (!freeTrialInfoBaseRsp.isSuccess()) return;
                    FreeTrialInfo info = freeTrialInfoBaseRsp.getData();
                    if (info == null) return;
                    int value = info.getTrialCount(1);
                    trialCount.postValue(value);
                    fetchRequest = null;
                }
            });
        }
    }
}
