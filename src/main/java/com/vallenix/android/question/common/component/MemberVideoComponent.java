/*
 * Embeds a member-only explanation video into a parent view and chooses, from the viewer's
 * membership, which overlay to show over the player. loadEpisodeMember runs an RxJava chain off
 * the main thread. It stores the episode, fetches its media metadata unless the episode type is 0,
 * then fetches the member state and, for non-members, the trial-member and free-trial data,
 * keeping each result in a field. renderSolutionMember reads those fields to inflate a play,
 * free-claim, trial or pay overlay into solutionContainer. Payment opens through the router with a
 * request code, and the matching activity result triggers a fresh member-state fetch and a
 * re-render.
 */
package com.vallenix.android.question.common.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.business.vip.data.FreeTrialInfo;
import com.vallenix.android.business.vip.data.TrailMember;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.question.common.R;
import com.vallenix.android.question.common.render.MemberVideoRender;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.video.DefaultVideoPlayerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiFactory;
import androidx.lifecycle.LifecycleOwner;
import unnamed.MediaMetaSelector;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ActivityFinder;
import io.reactivex.Observable;
import unnamed.ScreenUtils;
import androidx.lifecycle.DefaultLifecycleObserver;
import unnamed.ViewHelper;
import unnamed.CollectionUtils;
import unnamed.MemberRepository;
import unnamed.Router;
import io.reactivex.schedulers.Schedulers;
import unnamed.RouteRequest;

public class MemberVideoComponent {
    /**
     * Request code attached to the pay screen; onPayResult matches it to ignore unrelated activity
     * results.
     */
    private static final int REQUEST_CODE_PAY_FROM_MEMBER = 3096;

    public DefaultVideoPlayerView videoPlayer;
    public ViewGroup solutionContainer;

    public Context context;
    public String tiCourse;
    public String coursePrefix;
    public int bizType;
    public FbActivity.OnActivityResultListener activityResultListener;
    public FbActivity activity;
    public LifecycleOwner lifecycleOwner;
    public boolean autoPlay;
    /**
     * The episode source is only subscribed when loadEpisodeMember is called.
     */
    public Observable<Episode> episodeObservable;

    // episode state
    public Episode episode;
    /**
     * Filled by checkMediaMetas. It stays null when the episode type is 0, because that path skips
     * the fetch.
     */
    public List<MediaMeta> mediaMetas;

    // member state
    public UserMemberState memberState;

    // trial member state
    public TrailMember trailMember;
    /**
     * Fetched only for users who are neither members nor able to draw a trial membership.
     * Otherwise it stays unset, and a null value makes the trial count read as 0.
     */
    public FreeTrialInfo freeTrialInfo;

    public MemberVideoComponent(ViewGroup parent, LifecycleOwner lifecycleOwner, Observable<Episode> episodeObservable,
                                String coursePrefix, String tiCourse, int bizType) {
        // Delegates with fillParentHeight true and autoPlay false.
        this(parent, lifecycleOwner, episodeObservable, coursePrefix, tiCourse, bizType, true, false);
    }

    public MemberVideoComponent(ViewGroup parent, LifecycleOwner lifecycleOwner, Observable<Episode> episodeObservable,
                                String coursePrefix, String tiCourse, int bizType, boolean fillParentHeight, boolean autoPlay) {
        this.context = parent.getContext();
        this.coursePrefix = coursePrefix;
        this.tiCourse = tiCourse;
        this.bizType = bizType;
        this.lifecycleOwner = lifecycleOwner;
        this.episodeObservable = episodeObservable;
        this.autoPlay = autoPlay;

        // The layout must be inflated first, because the wrapper and the solution container looked
        // up below come from it.
        ScreenUtils.inflateInto(parent, R.layout.solution_member_video_view);

        ViewGroup wrapper = parent.findViewById(R.id.member_video_wrapper);
        videoPlayer = createVideoPlayer(wrapper);
        videoPlayer.getCoverView().setImageResource(R.drawable.member_video_cover_default);
        videoPlayer.showCover();

        solutionContainer = parent.findViewById(R.id.solution_member_container);
        // Raised above the player so that the overlay covers the video until playEpisode hides it.
        solutionContainer.bringToFront();

        // Clearing the 16:9 ratio set in createVideoPlayer lets the player stretch to the full
        // wrapper height.
        if (fillParentHeight) {
            ScreenUtils.setSize(parent.findViewById(R.id.member_video_wrapper), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ConstraintLayout.LayoutParams videoParams = (ConstraintLayout.LayoutParams) videoPlayer.getLayoutParams();
            videoParams.dimensionRatio = null;
            videoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Only an FbActivity host gets the pay-result listener. Otherwise activity stays null, and
        // goToPay still opens the pay screen without registering a listener.
        Activity activity = ActivityFinder.getActivity(videoPlayer);
        if (activity != null && activity instanceof FbActivity) {
            this.activity = (FbActivity) activity;
        }
        // Releases the player when the lifecycle owner is destroyed.
        lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                videoPlayer.getPlayer().release();
            }
        });
    }

    /**
     * Media type 1 plays in place: the URL chosen from mediaMetas for the preferred types is
     * loaded and started, and the overlay is hidden; if nothing matches, nothing happens. Media
     * type 0 instead routes to the episode page with downloads disabled. For example, coursePrefix
     * "math" and id 42 open "/math/episode/42/play".
     */
    public final void playEpisode(Episode episode, boolean isPay, boolean draw) {
        if (1 == episode.getMediaType()) {
            MediaMeta playUrl = MediaMetaSelector.select(mediaMetas, MemberVideoRender.preferredMediaTypes);
            if (playUrl != null) {
                videoPlayer.getPlayer().setSource(playUrl.getUrl(), true);
                videoPlayer.setTitle(episode.getTitle());
                videoPlayer.getPlayer().start();
                solutionContainer.setVisibility(View.GONE);
            }
        } else if (episode.getMediaType() == 0) {
            RouteRequest request = new RouteRequest.Builder()
                    .path(String.format("/%s/episode/%s/play", coursePrefix, episode.getId()))
                    .addParam("bizId", episode.getBizId())
                    .addParam("bizType", episode.getBizType())
                    .addParam("downloadEnable", false)
                    .build();
            Router.getInstance().open(context, request);
        }
    }

    /**
     * Here parent is the wrapper itself, which findViewById returns because its id matches. A
     * height of 0 with the 16:9 ratio lets ConstraintLayout derive the height from the width, so a
     * width of 1280 px gives a height of 720 px.
     */
    public final DefaultVideoPlayerView createVideoPlayer(ViewGroup parent) {
        DefaultVideoPlayerView videoPlayer = new DefaultVideoPlayerView(parent.getContext());
        ViewGroup wrapper = parent.findViewById(R.id.member_video_wrapper);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params.topToTop = 0;
        params.dimensionRatio = "16:9";
        wrapper.addView(videoPlayer, params);
        videoPlayer.getCoverView().setImageResource(R.drawable.member_video_cover_default);
        return videoPlayer;
    }

    public void loadEpisodeMember() {
        // Each step stores its result in a field before the next step runs. Both success and
        // failure render, so a failed media or member lookup still shows an overlay built from
        // whatever fields were set. If the failure comes before any episode has been stored,
        // rendering returns without drawing.
        this.episodeObservable.flatMap(this::checkEpisode)
                .flatMap(this::onEpisodeChecked)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverNew<Boolean>(lifecycleOwner) {
                    @Override
                    public void onSuccess(Boolean statements) {
                        renderSolutionMember(episode, memberState);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        renderSolutionMember(episode, memberState);
                    }
                });
    }

    /**
     * Shared by the initial load and by the refresh after payment; it overwrites memberState and,
     * for non-members, the trial fields.
     */
    public final Observable<Boolean> fetchMemberState() {
        return MemberRepository.getInstance().fetchUserMemberState(tiCourse)
                .flatMap(this::checkMemberOrLoadTrail);
    }

    private Observable<Boolean> checkEpisode(Episode episode) throws Exception {
        if (episode == null) {
            throw new Exception("Episode do not exists");
        }
        this.episode = episode;
        // An episode of type 0 needs no media metadata, so the chain goes straight on to the
        // member check.
        if (episode.getType() == 0) {
            return Observable.just(true);
        }
        return ApiClient.api()
                .getMediaMeta(coursePrefix, episode.getId(), episode.getBizType(), episode.getBizId())
                .flatMap(this::checkMediaMetas);
    }

    /**
     * The Boolean from the episode check is ignored; only the fact that it completed matters.
     */
    private Observable<Boolean> onEpisodeChecked(Boolean episode) throws Exception {
        return fetchMemberState();
    }

    /**
     * A missing or empty list aborts the chain, so onFailed renders the overlay without media
     * metadata.
     */
    private Observable<Boolean> checkMediaMetas(BaseRsp<List<MediaMeta>> response) throws Exception {
        mediaMetas = response.getDataWhenSuccess();
        if (CollectionUtils.isEmptyList(mediaMetas)) {
            throw new Exception("Media meta do not exists");
        }
        return Observable.just(true);
    }

    private Observable<Boolean> checkMemberOrLoadTrail(UserMemberState state) throws Exception {
        memberState = state;
        // Members skip the trial lookups entirely, which leaves trailMember and freeTrialInfo as
        // they were from earlier calls.
        if (state.isMember()) {
            return Observable.just(true);
        }
        return MemberRepository.getInstance().getTrailMemberByPrefix(tiCourse).flatMap((trail) -> loadTrialPrivilege(state, trail));
    }

    private Observable<Boolean> loadTrialPrivilege(UserMemberState state, TrailMember trail) throws Exception {
        this.trailMember = trail;
        // When a trial membership can be drawn, the free-trial count is not fetched.
        if (trail.canDraw()) {
            return Observable.just(true);
        }
        return ApiFactory.getApi().getFreeTrialInfo(state.getMemberType()).map(this::parseTrialInfo);
    }

    /**
     * Only stores the payload and always emits true.
     */
    private Boolean parseTrialInfo(BaseRsp response) throws Exception {
        freeTrialInfo = (FreeTrialInfo) response.getDataWhenSuccess();
        return true;
    }

    /**
     * The branches are checked in priority order: member, then a claimable trial membership, then
     * remaining free trials for bizType, then the plain pay overlay. Each branch clears
     * solutionContainer before inflating, so overlays never stack.
     */
    public void renderSolutionMember(Episode episode, UserMemberState state) {
        if (episode == null) {
            return;
        }
        ViewHelper helper = new ViewHelper(solutionContainer);
        if (state != null && state.isMember()) {
            solutionContainer.removeAllViews();
            ScreenUtils.inflateInto(solutionContainer, R.layout.solution_member_video_play);
            helper.setOnClickListener(R.id.solution_member_container, MemberVideoComponent::onPlayContainerClick)
                    .setOnClickListener(R.id.solution_video_play, view -> {
                        onPlayVideoClick(episode, view);
                    });
            solutionContainer.setVisibility(View.VISIBLE);
            // Autoplay goes through the play button's click handler, so playback and analytics
            // match a manual tap.
            if (this.autoPlay) {
                helper.getView(R.id.solution_video_play).performClick();
            }
            return;
        }
        if (trailMember != null && trailMember.canDraw()) {
            solutionContainer.removeAllViews();
            ScreenUtils.inflateInto(solutionContainer, R.layout.solution_member_video_pay);
            helper.setText(R.id.solution_member_buy, "免费领取")
                    .setOnClickListener(R.id.solution_member_container, MemberVideoComponent::onFreeClaimContainerClick)
                    .setOnClickListener(R.id.solution_member_buy, this::onFreeClaimClick);
            // The trial membership's period is formatted into the tip text.
            helper.setText(R.id.solution_member_tip, String.format("会员专享，免费赠送你%s天会员体验", trailMember.getPeriod()));
            return;
        }
        // Missing trial info counts as zero trials and falls through to the pay overlay. For
        // example, getTrialCount(bizType) returning 3 shows the trial layout with 3 in its count
        // label.
        int trialCount = freeTrialInfo != null ? freeTrialInfo.getTrialCount(bizType) : 0;
        if (trialCount > 0) {
            solutionContainer.removeAllViews();
            ScreenUtils.inflateInto(solutionContainer, R.layout.solution_member_video_free_trial);
            helper.setText(R.id.solution_member_tip, "会员专享，开通会员上万视频免费看")
                    .setText(R.id.solution_member_free_trial_number, String.format("%s次试听", trialCount))
                    .setOnClickListener(R.id.solution_member_free_trial_number, (view) -> onTrialListenClick(episode, state, view))
                    .setText(R.id.solution_member_buy, "开通会员")
                    .setOnClickListener(R.id.solution_member_container, MemberVideoComponent::onTrialContainerClick)
                    .setOnClickListener(R.id.solution_member_buy, this::onTrialBuyClick);
            return;
        }
        solutionContainer.removeAllViews();
        ScreenUtils.inflateInto(solutionContainer, R.layout.solution_member_video_pay);
        helper.setText(R.id.solution_member_tip, "会员专享，观看解析视频请开通会员")
                .setText(R.id.solution_member_buy, "开通会员")
                .setOnClickListener(R.id.solution_member_container, MemberVideoComponent::onPayContainerClick)
                .setOnClickListener(R.id.solution_member_buy, this::onBuyClick);
    }

    /**
     * The result listener is created once and reused. It is registered on the host activity before
     * each navigation so that the result carrying REQUEST_CODE_PAY_FROM_MEMBER reaches
     * onPayResult.
     */
    public final void goToPay(String tiCourse) {
        if (activityResultListener == null) {
            activityResultListener = (requestCode, resultCode, data) -> onPayResult(requestCode, resultCode, data);
        }
        if (this.activity != null) {
            this.activity.setOnActivityResultListener(activityResultListener);
        }
        RouteRequest routeRequest = new RouteRequest.Builder().path("/member/pay")
                .addParam("tiCourse", tiCourse)
                .requestCode(REQUEST_CODE_PAY_FROM_MEMBER)
                .build();
        Router.getInstance().open(context, routeRequest);
    }

    /**
     * Returns false for other request codes. On a match it refetches the member state, re-renders
     * only on success, and returns true.
     */
    private boolean onPayResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_PAY_FROM_MEMBER) {
            return false;
        }
        fetchMemberState().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverNew<Boolean>(lifecycleOwner) {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        renderSolutionMember(episode, memberState);
                    }
                });
        return true;
    }

    @SensorsDataInstrumented
    private void onBuyClick(View v) {
        goToPay(this.tiCourse);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The container click handlers only report the click to analytics and do nothing else.
     */
    @SensorsDataInstrumented
    public static void onPayContainerClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPlayVideoClick(Episode episode, View v) {
        playEpisode(episode, true, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void onPlayContainerClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void onTrialContainerClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTrialBuyClick(View view) {
        goToPay(this.tiCourse);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTrialListenClick(Episode episode, UserMemberState state, View view) {
        playEpisode(episode, false, true);
        ApiFactory.getApi().useFreeTrial(state.getMemberType(), this.bizType)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onFreeClaimContainerClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Claiming the free trial membership opens the same pay route as buying, with tiCourse as its
     * parameter.
     */
    @SensorsDataInstrumented
    private void onFreeClaimClick(View view) {
        goToPay(this.tiCourse);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
