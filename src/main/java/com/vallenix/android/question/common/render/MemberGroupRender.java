/*
 * Builds the member-only solution group: a demonstration answer played as audio or video, followed
 * by labelled text sections whose content is cut short for users without membership or access.
 * Control starts at initObservers, which subscribes to member-state and access updates and then
 * calls loadEpisodes; that resolves the episode, fetchMediaMeta looks up its media, and
 * refreshMemberState chooses between the member rendering and the non-member path. Each
 * asynchronous answer re-enters renderSections, which rebuilds the group's content from scratch,
 * so it may run many times. The nested SfzdRender owns the players and their lifecycle observer,
 * and renderSections tears them down before replacing it.
 */
package com.vallenix.android.question.common.render;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.audio.FbAudioView;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.business.question.data.accessory.Accessory;
import com.vallenix.android.business.question.data.accessory.LabelContentAccessory;
import com.vallenix.android.business.vip.MemberViewModel;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.question.common.R;
import com.vallenix.android.question.common.view.UbbMarkProcessor;
import com.vallenix.android.question.common.view.VideoScoreBarView;
import com.vallenix.android.question.common.view.common.SectionHeadView;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.video.VideoPlayerManager;
import com.vallenix.android.videoplayer.FbVideoPlayerView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.AccessViewModel;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ApiClient;
import unnamed.AccessoryUtils;
import unnamed.AudioViewListener;
import unnamed.ContentRender;
import unnamed.DimenUtils;
import unnamed.LegacyMnmsViewModel;
import unnamed.ExerciseHost;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MediaRender;
import androidx.lifecycle.Observer;
import androidx.lifecycle.DefaultLifecycleObserver;
import unnamed.Refreshable;
import unnamed.RenderVisibility;
import unnamed.Router;
import unnamed.RouteRequest;
import io.reactivex.schedulers.Schedulers;
import unnamed.ScreenUtils;
import unnamed.StringUtils;
import unnamed.ViewHelper;

/**
 * 会员解析分组：示范作答（音频或视频）以及 {@link #fillLabelKeys(List)} 中配置的标签内容。
 * 非会员时展示开通入口，标签内容按权限截断。
 */
public class MemberGroupRender extends BaseRender implements Refreshable {
    /**
     * Sentinel compared by identity, not by value: when the episode is this instance, loadEpisodes
     * skips the media lookup and renderSections adds no demonstration section.
     */
    public static final Episode emptyEpisode = new Episode();
    /**
     * Current demonstration render; kept so its player and lifecycle observer can be released when
     * the sections are rebuilt or paused.
     */
    public SfzdRender sfzdRender;
    @Deprecated
    public LegacyMnmsViewModel episodeViewModel;
    public MemberViewModel memberViewModel;
    public AccessViewModel accessViewModel;
    public FragmentActivity activity;
    public LifecycleOwner lifecycleOwner;
    public String courseKey;
    public long episodeId;
    public boolean showAll;
    public Accessory[] accessories;
    public ViewGroup container;

    public Episode episode;
    public MediaMeta mediaMeta;
    public View headView;
    public final VideoPlayerManager videoManager;

    /**
     * The episode is supplied up front, so loadEpisodes goes straight to fetchMediaMeta (or to
     * refreshMemberState for emptyEpisode). The video manager is shared with the caller rather
     * than created here.
     */
    public MemberGroupRender(FragmentActivity activity, LifecycleOwner lifecycleOwner, Accessory[] accessories,
                             String courseKey, long episodeId, boolean showAll, ViewGroup container,
                             @NonNull Episode episode, VideoPlayerManager videoManager) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.courseKey = courseKey;
        this.episodeId = episodeId;
        this.showAll = showAll;
        this.accessories = accessories;
        this.container = container;
        this.episode = episode;
        memberViewModel = new ViewModelProvider(activity).get(MemberViewModel.class);
        accessViewModel = new ViewModelProvider(activity).get(AccessViewModel.class);
        this.videoManager = videoManager;
        // The access model needs the course key before showNonMemberView can query or load access.
        accessViewModel.setCourseKey(courseKey);
    }

    /**
     * Leaves episode null so that loadEpisodes resolves it through the episode view model. When
     * the activity is not an ExerciseHost it returns before giving the course key to either view
     * model.
     */
    @Deprecated
    public MemberGroupRender(FragmentActivity activity,
                             LifecycleOwner lifecycleOwner,
                             Accessory[] accessories, String courseKey,
                             long episodeId, boolean showAll,
                             ScrollView container) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.courseKey = courseKey;
        this.episodeId = episodeId;
        this.showAll = showAll;
        this.accessories = accessories;
        this.container = container;
        videoManager = new VideoPlayerManager();
        episodeViewModel = new ViewModelProvider(activity).get(LegacyMnmsViewModel.class);
        memberViewModel = new ViewModelProvider(activity).get(MemberViewModel.class);
        accessViewModel = new ViewModelProvider(activity).get(AccessViewModel.class);
        if (!(activity instanceof ExerciseHost)) {
            return;
        }
        episodeViewModel.setTiCourse(courseKey);
        episodeViewModel.setExercise(((ExerciseHost) activity).getExercise());
        accessViewModel.setCourseKey(courseKey);
    }

    /**
     * Last known state: read from the cache in refreshMemberState and replaced by each update in
     * onMemberStateChanged; null until one arrives.
     */
    public UserMemberState memberState;

    /**
     * Decides how to render. If the member state is not cached yet, it only starts a load, and the
     * result comes back through the observer registered in initObservers, which calls
     * onMemberStateChanged.
     */
    public final void refreshMemberState() {
        if (MemberVideoRender.canWatchEpisode(episode)) {
            // 有权限不需要会员状态
            renderSections(true, episode, mediaMeta, showAll);
            return;
        }
        memberState = memberViewModel.getMemberState(courseKey);
        if (memberState == null) {
            memberViewModel.loadMemberState(courseKey);
        } else if (memberState.isMember()) {
            renderSections(memberState.isMember(), episode, mediaMeta, showAll);
        } else {
            showNonMemberView();
        }
    }

    /**
     * Non-member path: renders with truncated content unless access or showAll is set. While
     * access is unknown it only triggers a load, whose result arrives in onAccessChanged.
     */
    public final void showNonMemberView() {
        if (accessViewModel == null) {
            return;
        }
        Boolean access = accessViewModel.hasAccess();
        if (access != null) {
            // Access is folded into the showAll argument, so a user with access sees full label
            // text but keeps the non-member pay button and locked players.
            renderSections(false, episode, mediaMeta, access || showAll);
        } else {
            accessViewModel.loadAccess();
        }
    }

    /**
     * Rebuilds the whole group on every call: the head view is reused, its content is emptied and
     * every section is recreated. The group is hidden through setRenderView(null) when nothing
     * ends up shown.
     */
    public void renderSections(boolean isMember, Episode episode, MediaMeta mediaMeta, boolean showAll) {
        if (headView == null) {
            headView = LayoutInflater.from(activity).inflate(R.layout.solution_member_group_head_view, null);
        }
        ViewHelper vh = new ViewHelper(headView);
        // 非vip展示开通按钮，vip展示已开通
        vh.setImageResource(R.id.pay_member, isMember ? R.drawable.solution_member_paid : R.drawable.solution_member_pay)
                .setOnClickListener(R.id.pay_member, this::onPayClick);
        LinearLayout content = (LinearLayout) vh.getView(R.id.container);
        // Without this clear, each re-render after a member or access update would append a second
        // copy of every section.
        content.removeAllViews();
        // An episode the user may already watch hides the member-only block and forces the content
        // area visible.
        if (MemberVideoRender.canWatchEpisode(episode)) {
            vh.setVisibility(R.id.member_views_group, View.GONE);
            ScreenUtils.setVisible(content, true);
        }
        List<BaseRender> renders = new LinkedList<>();
        // Decides whether players are enabled and whether underline marks are attached; showAll
        // does not affect this flag.
        final boolean visible = isMember || (episode != null && episode.isHasPermission());
        // 添加示范作答
        if (sfzdRender != null) {
            // The old audio view is set not to release on detach, so it must be released here, and
            // its observer removed, before a new SfzdRender replaces it.
            sfzdRender.removeLifecycleObserver();
            if (sfzdRender.audioView != null) {
                sfzdRender.audioView.release();
            }
        }
        // For example, a null episode still gets a demonstration section; SfzdRender.getView then
        // returns null and the section's view is skipped below.
        if (episode != emptyEpisode) {
            sfzdRender = new SfzdRender(activity, lifecycleOwner, episode, mediaMeta,
                    videoManager, visible,
                    courseKey);
            MemberSectionRender section = new MemberSectionRender(activity, "示范作答",
                    sfzdRender);
            renders.add(section);
        }

        // 获取要展示的内容
        List<String> keys = new ArrayList<>();
        // Key order sets section order; an override of fillLabelKeys changes both what is shown
        // and what hasContent checks.
        fillLabelKeys(keys);

        for (String key : keys) {
            LabelContentAccessory accessory = AccessoryUtils.findLabelAccessoryInArray(accessories, key);
            // Labels with no accessory in the array are skipped, so any subset of the keys may
            // produce sections.
            if (accessory == null) {
                continue;
            }
            // 划线数据按标签和 episodeId 区分
            UbbMarkProcessor.MarkOptions mark = new UbbMarkProcessor.MarkOptions(String.format("member_%s_%s", key, episodeId));
            UbbMarkProcessor processor = new UbbMarkProcessor(activity, mark);
            UbbMarkProcessor.bindMarks(activity, courseKey, episodeId, processor);
            // The "swdt" label keeps its full content even without permission and collapses by
            // visibility. The other labels collapse by height and are cut by truncateContent
            // unless visible or showAll is set.
            if (key == "swdt") {
                SectionRender section = new MemberSectionRender(activity,
                        LabelContentAccessory.getLabelName(key),
                        new ContentRender(activity, accessory.getContent(),
                                visible ?
                                        processor : null, container),
                        new SectionRender.VisibilityCollapseStyle(), visible || showAll, true);

                renders.add(section);
            } else {
                SectionRender section = new MemberSectionRender(activity,
                        LabelContentAccessory.getLabelName(key),
                        new ContentRender(activity, visible || showAll ?
                                accessory.getContent() :
                                truncateContent(accessory.getContent()),
                                visible ? processor : null, container),
                        new SectionRender.HeightCollapseStyle(), visible || showAll, true);
                renders.add(section);
            }
        }
        if (StringUtils.isEmpty(renders)) {
            setRenderView(null);
            return;
        }
        // Margins of 8dp separate sections, with none at the outer edges: with three renders, i=0
        // gets top 0 and bottom 8, i=1 gets 8 and 8, and i=2 gets 8 and 0. The indices count
        // renders, even those whose view is null.
        for (int i = 0; i < renders.size(); i++) {
            BaseRender sectionContent = renders.get(i);
            View view = sectionContent.getView();
            if (view != null) {
                ScreenUtils.addView(content, view);
                ScreenUtils.setMargins(view, 0,
                        i == 0 ? 0 : DimenUtils.dpToPx(8),
                        0,
                        i == renders.size() - 1 ? 0 : DimenUtils.dpToPx(8));
            }
        }
        // Checked again because sections returning a null view add nothing, so a non-empty render
        // list can still leave no content.
        if (content.getChildCount() <= 0) {
            setRenderView(null);
        } else {
            setRenderView(headView);
        }
    }

    @Override
    public View getView() {
        // Inflates the same layout renderSections uses, so either may run first and both share one
        // head view.
        if (headView == null) {
            headView = LayoutInflater.from(activity).inflate(R.layout.solution_member_group_head_view, null);
        }
        return headView;
    }

    @Override
    public void pause() {
        if (sfzdRender != null) {
            sfzdRender.pause();
        }
    }

    /**
     * Demonstration answer render. It builds a video player when the episode's media type is 1 and
     * an audio player otherwise, and enables playback only when hasPermission is set.
     */
    public static class SfzdRender extends MediaRender implements Refreshable {
        public FbAudioView audioView;
        public FbVideoPlayerView videoView;
        public final LifecycleOwner lifecycleOwner;
        public Episode episode;
        public boolean hasPermission;
        public String courseKey;
        public MediaMeta mediaMeta;
        public FragmentActivity activity;
        public final VideoPlayerManager videoManager;
        /**
         * Registered on both the fragment-level owner and the activity; null when no audio view is
         * live.
         */
        private DefaultLifecycleObserver audioLifecycleObserver;

        /**
         * Removes the observer from both lifecycles it was added to, so a later destroy event
         * cannot release an audio view that has been replaced.
         */
        private void removeLifecycleObserver() {
            if (audioLifecycleObserver != null) {
                lifecycleOwner.getLifecycle().removeObserver(audioLifecycleObserver);
                activity.getLifecycle().removeObserver(audioLifecycleObserver);
                audioLifecycleObserver = null;
            }
        }

        public SfzdRender(FragmentActivity activity, LifecycleOwner lifecycleOwner,
                          Episode episode, MediaMeta mediaMeta, VideoPlayerManager videoManager,
                          boolean hasPermission, String courseKey) {
            this.activity = activity;
            this.lifecycleOwner = lifecycleOwner;
            this.episode = episode;
            this.mediaMeta = mediaMeta;
            this.hasPermission = hasPermission;
            this.videoManager = videoManager;
            this.courseKey = courseKey;
        }

        @Override
        public View getView() {
            // Players from an earlier getView call are released before new ones are built, so
            // repeated calls do not leave playback running.
            if (audioView != null) {
                audioView.release();
            }
            if (videoView != null) {
                videoView.release();
            }
            // A null episode yields no view, and the parent group then skips this section.
            if (episode == null) {
                return null;
            }
            if (episode.getMediaType() == 1) {
                return createVideoView();
            }
            return createAudioView();
        }

        @Override
        public void pause() {
            if (audioView != null) {
                audioView.pause();
            }
            if (videoView != null) {
                videoView.pause();
            }
        }


        public final View createAudioView() {
            View view = LayoutInflater.from(activity).inflate(R.layout.question_solution_ypdt, null);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            ViewHelper vh = new ViewHelper(view);
            vh.setText(R.id.audio_title, episode.getTitle());
            audioView = view.findViewById(R.id.audio);
            // Not released on detach, so content.removeAllViews does not tear it down. Release
            // happens in onDestroy of the observer below, or when the sections are rebuilt.
            audioView.setReleaseOnDetach(false);
            videoManager.attach(new AudioViewListener(audioView));
            if (episode != null) {
                // Shows the episode's duration with an empty address first; when media metadata is
                // present, the next call replaces both with the real address and duration.
                audioView.setAudio("", episode.getDuration());
            }
            if (mediaMeta != null) {
                audioView.setAudio(mediaMeta.getUrl(), mediaMeta.getDuration());
            }
            // Without permission the player stays visible but disabled, and the score bar is told
            // the same permission.
            audioView.setEnabled(hasPermission);
            ScreenUtils.addView(layout, view);
            VideoScoreBarView scoreBarView = new VideoScoreBarView(activity);
            scoreBarView.bind(episode, hasPermission);
            ScreenUtils.addView(layout, scoreBarView);
            DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {

                @Override
                public void onPause(@NonNull LifecycleOwner owner) {
                    if (audioView != null) {
                        audioView.pause();
                    }
                }

                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    if (audioView != null) {
                        audioView.release();
                    }
                }
            };
            // Drops any observer from an earlier call before registering the new one, so at most
            // one observer holds this render's audio view.
            removeLifecycleObserver();
            audioLifecycleObserver = lifecycleObserver;
            lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
            activity.getLifecycle().addObserver(lifecycleObserver);
            return layout;
        }

        public final View createVideoView() {
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            View view = LayoutInflater.from(activity).inflate(R.layout.question_solution_sfzd_video_view, null);
            videoView = view.findViewById(R.id.sfzd_video);
            ViewHelper vh = new ViewHelper(view);
            // INVISIBLE rather than GONE keeps the player's space in the layout, so the pay cover
            // overlays an area of the same size.
            vh.setVisibility(R.id.sfzd_video, hasPermission ?
                    View.VISIBLE : View.INVISIBLE)
                    .setVisibility(R.id.no_member_cover, !hasPermission ?
                            View.VISIBLE : View.INVISIBLE)
                    .setOnClickListener(R.id.to_member, this::onToMemberClick);
            // The video source is set only with permission and known metadata; otherwise the
            // player stays empty under the cover.
            if (hasPermission && mediaMeta != null) {
                videoView.setCover(R.drawable.member_video_cover_default);
                videoView.setVideo(episode.getTitle(), mediaMeta.getUrl(), 0, null);
            }
            layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            VideoScoreBarView scoreBarView = new VideoScoreBarView(activity);
            scoreBarView.bind(episode, hasPermission);
            layout.addView(scoreBarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return layout;
        }

        private void onToMemberClick(View view) {
            openPayPage(activity, courseKey);
        }

        @Override
        public void visible() {
            RenderVisibility.onVisible(this);
        }
    }


    @Override
    public void initObservers() {
        // 会员状态
        memberViewModel.getStateSubject(courseKey).observe(lifecycleOwner,
                this::onMemberStateChanged);
        accessViewModel.getAccessLiveData().observe(lifecycleOwner, this::onAccessChanged);
        // Called after both observers are registered, so the loads it starts cannot report back
        // before anything is listening.
        loadEpisodes();
    }

    public Observer<Map<Integer, Episode>> episodeObserver;

    /**
     * Resolves the episode in one of three ways: the sentinel goes straight to rendering, a known
     * episode goes to the media lookup, and otherwise the deprecated episode view model is read
     * from its cache or asked to load.
     */
    public final void loadEpisodes() {
        if (episode == emptyEpisode) {
            refreshMemberState();
            return;
        }
        if (episode != null) {
            fetchMediaMeta(episode);
            return;
        }
        if (episodeObserver == null) {
            // Created once and reused, so repeated calls pass the same observer instance to the
            // live data.
            episodeObserver = this::onEpisodesLoaded;
        }
        if (episodeViewModel.hasEpisodes(episodeId)) {
            // Uses the entry keyed 2, the same key onEpisodesLoaded reads from a freshly loaded
            // map.
            episode = episodeViewModel.getEpisode(episodeId, 2);
            fetchMediaMeta(episode);
        } else {
            episodeViewModel.getEpisodesLiveData(episodeId).observe(lifecycleOwner, episodeObserver);
            episodeViewModel.loadEpisodes(episodeId);
        }
    }

    private void onEpisodesLoaded(Map<Integer, Episode> episodeMap) {
        // An empty or missing map still renders, using whatever episode is already set.
        if (StringUtils.isEmpty(episodeMap)) {
            refreshMemberState();
        } else {
            Episode episode = episodeMap.get(2);
            this.episode = episode;
            fetchMediaMeta(episode);
        }
    }

    /**
     * Media metadata is fetched off the main thread and handled on it, bound to lifecycleOwner.
     * Every result ends in refreshMemberState, whether or not it carried media; a null episode
     * skips the request and renders at once.
     */
    public final void fetchMediaMeta(Episode episode) {
        if (episode != null) {
            ApiClient.api()
                    .getMediaMeta("gwy", episode.getId(), episode.getBizType(), episode.getBizId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<BaseRsp<List<MediaMeta>>>(lifecycleOwner) {
                        @Override
                        public void onResult(BaseRsp<List<MediaMeta>> rsp) {
                            if (rsp.isSuccess() && !StringUtils.isEmpty(rsp.getData())) {
                                // Only the first entry of the returned list is used; on failure or
                                // an empty list the earlier mediaMeta is kept.
                                mediaMeta = rsp.getData().get(0);
                            }
                            refreshMemberState();
                        }
                    });
        } else {
            refreshMemberState();
        }
    }

    /**
     * Text must be non-null. Short text keeps half its length and longer text keeps 40 characters:
     * 30 characters become 15, 100 become 40, and an empty string stays empty.
     */
    public static String truncateContent(String text) {
        int length = text.length();
        return text.substring(0, length < 40 ? length / 2 : 40);
    }

    /**
     * Section render restyled with the member head: leading icon, member title colour, bold type
     * and title background.
     */
    public static class MemberSectionRender extends SectionRender {

        public MemberSectionRender(Context context,
                                   String title, BaseRender content) {
            // Short form used for the demonstration section: no collapse style, no collapsing and
            // the head not shown.
            this(context, title, content, null, false, false);
        }

        public MemberSectionRender(Context context, String title, BaseRender content,
                                   CollapseStyle collapseStyle, boolean hasCollapse, boolean showHead) {
            super(context, title, content, collapseStyle, hasCollapse, showHead);
            // Runs after the superclass constructor so it styles the head view that constructor
            // set up.
            applyMemberStyle(headView);
        }

        public static void applyMemberStyle(SectionHeadView headView) {
            Resources resources = headView.getResources();
            int textColor = resources.getColor(R.color.solution_member_item_title);
            ImageView leadingIcon = headView.findViewById(R.id.section_head_tip);
            leadingIcon.setImageResource(R.drawable.question_solution_member_section_leading);
            TextView titleView = headView.findViewById(R.id.section_head_title);
            titleView.setTextColor(textColor);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setBackgroundResource(R.drawable.solution_member_group_title_bg);
        }
    }

    /**
     * 填入要显示的标签 key
     */
    public void fillLabelKeys(List<String> keys) {
        keys.add("dphy");
        keys.add("grcs");
        keys.add("zytl");
        keys.add("swdt");
        keys.add("sfdt");
    }

    /**
     * True as soon as any listed label has text; the demonstration episode is not considered, so
     * it can be false while a demonstration section would still render.
     */
    public boolean hasContent() {
        List<String> keys = new ArrayList<>();
        fillLabelKeys(keys);
        for (String key : keys) {
            LabelContentAccessory accessory = AccessoryUtils.findLabelAccessoryInArray(accessories, key);
            if (accessory == null) {
                continue;
            }
            if (StringUtils.hasText(accessory.getContent())) {
                return true;
            }
        }
        return false;
    }


    private void onPayClick(View view) {
        openPayPage(view.getContext(), courseKey);
    }

    /**
     * Opens the pay route for the course, passing the key as the "tiCourse" extra together with a
     * fixed request code.
     */
    public static void openPayPage(Context context, String courseKey) {
        RouteRequest request = new RouteRequest.Builder()
                .path("/member/pay")
                .extra("tiCourse", courseKey)
                .requestCode(2002)
                .build();
        Router.getInstance().open(context, request);
    }

    private void onMemberStateChanged(UserMemberState memberState) {
        this.memberState = memberState;
        // A null state is treated like a non-member, so the group falls back to the access check.
        if (memberState == null || !memberState.isMember()) {
            showNonMemberView();
        } else {
            renderSections(this.memberState.isMember(), episode, mediaMeta, showAll);
        }
    }

    private void onAccessChanged(Boolean access) {
        // Membership comes from the last known state, so an access update that arrives before
        // member state renders as a non-member.
        renderSections(memberState != null && memberState.isMember(),
                episode, mediaMeta, access || showAll);
    }

    @Override
    public void visible() {
        RenderVisibility.onVisible(this);
    }
}
