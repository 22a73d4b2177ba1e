/*
 * Builds the detail page of one lecture the user owns. The page shows a column of header cards
 * above a paged, expandable tree of episode sets and episodes. The lecture, its summary, live
 * episodes and offline config are fetched in parallel by a zip, and only when all four arrive does
 * initPage create the adapters, cards and scroll listeners and load the first tree page. After
 * that, scroll callbacks drive the sticky set header and loading of child rows. Tag-filter,
 * last-watched and newest-episode actions reload or reposition the tree. A one-shot adapter
 * observer runs each scroll-and-highlight once the tree data changes. Most members dereference
 * state that initPage creates, so they assume it has already run.
 */
package com.vallenix.android.ke.my.detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.business.ke.data.EpisodeWatch;
import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.business.ke.data.NodeWrapper;
import com.vallenix.android.im.IMMessageManager;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.data.AgreementInfo;
import com.vallenix.android.ke.data.LectureSummary;
import com.vallenix.android.ke.databinding.MyLectureDetailActivityBinding;
import com.vallenix.android.ke.my.detail.exercise.ExerciseSummary;
import com.vallenix.android.ke.my.detail.filter.TagFilterView;
import com.vallenix.android.ke.my.detail.filter.TagGroup;
import com.vallenix.android.ke.my.detail.header.MyLectureDetailExerciseListCard;
import com.vallenix.android.ke.my.detail.header.MyLectureDetailLiveListCard;
import com.vallenix.android.ke.my.detail.header.MyLectureDetailTitleCard;
import com.vallenix.android.ke.my.detail.header.MyLectureDetailTotalView;
import com.vallenix.android.ke.my.detail.header.MyLectureLastWatchEpisodeCard;
import com.vallenix.android.ke.my.detail.header.bean.EpisodeStudyProgressData;
import com.vallenix.android.ke.my.detail.offline.OfflineConfig;
import com.vallenix.android.ke.my.detail.offline.OfflineSelectSeatPopupView;
import com.vallenix.android.ke.my.detail.utils.AgreementInfoHelper;
import com.vallenix.android.ke.my.detail.utils.ShowDownloadSelectHelper;
import com.vallenix.android.log.logback.ExternalMarker;
import com.vallenix.android.paging2.LoadType;
import com.vallenix.android.paging2.PagingFooterAdapter;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseApiObserver;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ArrayJoiner;
import unnamed.Callback2;
import unnamed.CollectionUtils;
import unnamed.CouponApi;
import unnamed.LectureApi;
import unnamed.DensityUtils;
import unnamed.TreeUtils;
import unnamed.TreeNode;
import unnamed.EpisodeWatchCache;
import unnamed.GuideBuilder;
import unnamed.GuideManager;
import unnamed.HighlightViewHolder;
import unnamed.LoadState;
import unnamed.LogHolder;
import unnamed.MapUtils;
import unnamed.MessageActionListener;
import unnamed.MessageListenerManager;
import unnamed.HeaderAdapter;
import unnamed.CrashReporter;
import io.reactivex.disposables.Disposable;
import unnamed.EpisodeLauncher;
import unnamed.LectureRecordStore;
import unnamed.OfflineClassActions;
import unnamed.OfflineClassApi;
import unnamed.PagingRecyclerHelper;
import unnamed.PrefStore;
import com.blankj.utilcode.util.ScreenUtils;
import unnamed.EpisodeItemDecoration;
import unnamed.SelectableTag;
import unnamed.StringUtils;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import java.util.function.Supplier;
import com.google.common.base.Throwables;
import unnamed.ToastHelper;
import unnamed.TrackingHelper;
import unnamed.ViewAnimator;

/**
 * Both route patterns carry the kePrefix and lectureId path variables that every request on this
 * page is keyed by.
 */
@Route({"/lecture/mine/detail/{kePrefix}/lecture/{lectureId}", "/{kePrefix}/lecture/{lectureId}/episode/list"})
public class MyLectureDetailActivity extends BaseActivity {

    // Preference key under the "ke" store. Once showDoubleClickGuide writes true to it, the
    // double-click guide is never shown again.
    private final String guideKey = "guide_double_click_return_top";

    // Read right after super.onCreate, so it must already be populated when onCreate reaches its
    // own code.
    @ViewBinding
    private MyLectureDetailActivityBinding binding;

    @PathVariable
    private String kePrefix;

    @PathVariable
    private long lectureId;

    // Optional lecture passed in by the caller. When present, fetchLecture emits it directly
    // instead of requesting it, and initPage then overwrites it with the zipped result.
    @RequestParam
    private Lecture lecture;

    // Read only by trackTagFilter, which maps two known caller names to labels and every other
    // value, including null, to a third label.
    @RequestParam
    private String from;

    // Null until the first load succeeds. reloadAfterResult, toggleTagFilter, loadLastWatchEpisode
    // and onDestroy check it so they do nothing before the page is built.
    private LectureSummary summary;
    private AgreementInfo agreementInfo;
    // Set after the first non-null agreement response, so the sign prompt appears at most once
    // even though loadAgreement runs again on a later activity result.
    private boolean agreementChecked = false;
    private boolean hasUserForm;

    private MyLectureDetailEpisodeTreeVM episodeTreeVM;
    private MyLectureDetailEpisodeTreeAdapter episodeTreeAdapter;
    // Holds the header cards. Its item count is the offset between RecyclerView positions and
    // episodeTreeAdapter positions, and it is subtracted or added wherever the two are converted.
    private HeaderAdapter concatAdapter;

    // titleCard and totalView are created once in initPage. The live, last-watched and exercise
    // cards are created on first data and dropped (set back to null) when their data is empty or
    // null.
    private MyLectureDetailTitleCard titleCard;
    private MyLectureDetailLiveListCard liveListCard;
    private MyLectureLastWatchEpisodeCard lastWatchCard;
    private MyLectureDetailExerciseListCard exerciseListCard;
    private MyLectureDetailTotalView totalView;

    private ShowDownloadSelectHelper downloadHelper;
    private MessageActionListener messageListener;

    // Handle of the 3 s timer that collapses the newest-episode hint; onDestroy disposes it.
    private Disposable disposable;
    // In-flight last-watched request. A new load disposes it first, so only the latest response
    // updates the card.
    private Disposable lastWatchDisposable;
    // Pending delayed reload scheduled after returning from an episode, kept so onDestroy can
    // cancel it.
    private Disposable reloadDisposable;

    private PopupWindow seatPopup;

    // Timestamps of the last accepted click for the three 500 ms windows: the header double-click,
    // episode opening and episode selection. Starting at 0 means the first click always passes.
    private long lastHeaderClickTime;
    private long lastEpisodeClickTime;
    private long lastEpisodeSelectTime;
    private Callback2<Episode> episodeClickCallback;
    // At most one one-shot data observer is registered at a time. registerScrollObserver replaces
    // any previous one, and the observer clears this field after firing.
    private RecyclerView.AdapterDataObserver dataObserver;

    // Single flag for all sets, so only one child-page request is in flight at a time no matter
    // how many parents are partly loaded.
    private boolean loadingMore = false;


    @Override
    public String getPageId() {
        return "coursehour.page";
    }

    // Stores the first-visit time only when none is recorded (a stored value of 0 or below). Later
    // visits keep the original time.
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (LectureRecordStore.getFirstVisitTime(lectureId) <= 0) {
            LectureRecordStore.setFirstVisitTime(lectureId, System.currentTimeMillis());
        }

        binding.titleBar.getRootView().setOnClickListener(v -> onHeaderClick(v));
        // Everything else on the page waits for this load; no adapter exists until it succeeds.
        loadLectureData();
    }

    private void loadLectureData() {
        getDialogManager().showProgress(getBaseActivity(), "");
        // zip emits once, only after all four sources have emitted. fetchLiveEpisodes and
        // fetchOfflineConfig replace errors with fallbacks, so only a failure of the lecture or
        // summary request reaches onFailed.
        Observable
                .zip(
                        fetchLecture(),
                        fetchLectureSummary(),
                        fetchLiveEpisodes(),
                        fetchOfflineConfig(),
                        this::buildDetailData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseApiObserver<Map<String, Object>>(this) {
                    // Any failure of the combined load closes the page, because nothing can be
                    // shown without a lecture and its summary.
                    @Override
                    public void onFailed(int code, Throwable e) {
                        super.onFailed(code, e);
                        getDialogManager().dismissProgress();
                        finish();
                    }

                    @Override
                    public void onSuccess(@NonNull Map<String, Object> role) {
                        getDialogManager().dismissProgress();
                        // Keys must match those written in buildDetailData; a mismatched key
                        // yields null here.
                        Lecture lecture = (Lecture) role.get("lecture");
                        LectureSummary summary = (LectureSummary) role.get("lecture_extra_info");
                        List<Episode> liveEpisodes = (List<Episode>) role.get("live_episode_list");
                        OfflineConfig offlineConfig = (OfflineConfig) role.get("offline_config");
                        // A missing lecture or summary shows a toast and closes the page. Live
                        // episodes and offline config may be null and are handled by their
                        // consumers.
                        if (lecture == null || summary == null) {
                            ToastHelper.show("获取课程信息失败");
                            finish();
                            return;
                        }
                        initPage(lecture, summary, liveEpisodes, offlineConfig);
                        // Study progress is fetched only for lectures whose summary has a
                        // watch-stat panel.
                        if (summary.hasWatchStatPanel()) {
                            loadStudyProgress();
                        }
                    }
                });
    }

    // Order matters here. episodeClickCallback must be set before updateLiveList binds the live
    // card. titleCard must exist before applyOfflineConfig and subscribeGroupMessages use it.
    // Listeners and headers are in place before loadFirstPage.
    private void initPage(@NonNull Lecture lecture, @NonNull LectureSummary summary,
                          @Nullable List<Episode> liveEpisodes, @Nullable OfflineConfig offlineConfig) {
        this.lecture = lecture;
        this.summary = summary;

        // The helper pages its data through fetchDownloadSelectData and shows it inside
        // downloadSelectContainer; onBackPressed closes it first if it is showing.
        downloadHelper = new ShowDownloadSelectHelper(kePrefix, this::fetchDownloadSelectData, getSupportFragmentManager(), binding.downloadSelectContainer);
        binding.downloadView.setOnClickListener(v -> onDownloadClick(lecture, v));
        TrackingHelper.trackExposure(kePrefix, lecture.getTitle(), lecture.getId(), -1L, "course.download");

        // The filter button and its panel are wired only when the summary enables tags. Otherwise
        // the button stays hidden and setupTagFilter is never called.
        if (summary.isEnabledTag()) {
            setupTagFilter();
            binding.filterView.setVisibility(View.VISIBLE);
            binding.filterView.setOnClickListener(v -> onSelectCourseClick(lecture, v));
            TrackingHelper.trackExposure(kePrefix, lecture.getTitle(), lecture.getId(), -1L, "course.select");
        } else {
            binding.filterView.setVisibility(View.GONE);
        }

        episodeClickCallback = episode -> openEpisode(episode);
        episodeTreeVM = new MyLectureDetailEpisodeTreeVM(kePrefix, lectureId, summary.getMainEpisodeSetId(), false);
        episodeTreeAdapter = new MyLectureDetailEpisodeTreeAdapter(getBaseActivity(), kePrefix, lecture, episodeClickCallback);
        // The expand listener gets the same view model and adapter, so expanding a set mutates the
        // same tree the adapter shows.
        episodeTreeAdapter.setOnExpandClickListener(new MyLectureDetailEpisodeTreeAdapter.DefaultOnExpandClickListener(
                episodeTreeVM, episodeTreeAdapter, kePrefix, lectureId, summary.getMainEpisodeSetId()
        ));
        concatAdapter = new HeaderAdapter();

        // The decoration gets both adapters, so it can tell header rows from tree rows when
        // drawing.
        EpisodeItemDecoration sectionItemDecoration = new EpisodeItemDecoration();
        sectionItemDecoration.setAdapters(concatAdapter, episodeTreeAdapter);
        binding.recyclerView.addItemDecoration(sectionItemDecoration);
        // Auto-loading is off, so the first page is requested explicitly at the end of initPage,
        // after headers and scroll listeners are attached.
        PagingRecyclerHelper pagingRecyclerHelper = new PagingRecyclerHelper.Builder()
                .setLifecycleOwner(this)
                .setRecyclerView(binding.recyclerView)
                .setPagingViewModel(episodeTreeVM)
                .addHeaderAdapter(concatAdapter)
                .setPagingAdapter(episodeTreeAdapter)
                .setFooterViewHolderCreator(new PagingFooterAdapter.FooterCreator() {
                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, @NonNull LayoutInflater inflater) {
                        // Keeps the default footer and only pads its text view, by 30 dp
                        // horizontally and 40 dp vertically, when that view exists in the layout.
                        RecyclerView.ViewHolder viewHolder = super.createViewHolder(parent, inflater);
                        TextView text = viewHolder.itemView.findViewById(R.id.text);
                        if (text != null) {
                            text.setPadding(DensityUtils.dp2px(30), DensityUtils.dp2px(40), DensityUtils.dp2px(30), DensityUtils.dp2px(40));
                        }
                        return viewHolder;
                    }

                    // Footer text shown when the tree has no rows, for example when a confirmed
                    // tag filter matches nothing.
                    @NonNull
                    @Override
                    public String getEmptyText() {
                        return "无此类型课程，看看其他课吧";
                    }

                    @NonNull
                    @Override
                    public String getNoMoreText() {
                        return "没有更多课程了";
                    }
                })
                .setAutoLoadAtOnce(false)
                .build();

        titleCard = new MyLectureDetailTitleCard(getBaseActivity());
        // The agreement action reads the agreementInfo field when clicked, so it sees whatever the
        // latest loadAgreement stored, possibly null.
        titleCard.bindLecture(kePrefix, lecture, summary, offlineConfig, v -> openAgreement(v), false);
        // For group type 2 the page listens for new IM messages, re-queries the unread count on
        // each batch and also once now. onDestroy removes the listener under the same condition.
        if (summary.getGroupType() == 2) {
            messageListener = new MessageActionListener() {
                @Override
                public void onNewMessages(List<TIMMessage> msgList) {
                    subscribeGroupMessages();
                }
            };
            MessageListenerManager.getInstance().addListener(messageListener);
            subscribeGroupMessages();
        }
        concatAdapter.addHeader(titleCard);

        // These checks fire async loads that only update titleCard flags (and agreementInfo). They
        // may complete in any order.
        if (summary.isNeedAgreement()) {
            loadAgreement();
        }
        if (summary.isHasUserFormAfterOrder()) {
            loadUserForm();
        }

        // Seat state and the live list are set from the zipped data; later activity results
        // refresh them separately.
        applyOfflineConfig(offlineConfig);
        updateLiveList(liveEpisodes);

        if (summary.isHasUserLectureExercise()) {
            loadExerciseSummary();
        }
        // The total view is added after the title card and the live card (when present), and its
        // click always opens the replay notice dialog.
        totalView = new MyLectureDetailTotalView(getBaseActivity());
        totalView.setOnClickCallback(v -> onTotalViewAction(v));
        concatAdapter.addHeader(totalView);


        // Fires each time the view model posts a total count, so the last-watched card and newest
        // hint are refreshed after every page load, filtered reloads included.
        episodeTreeVM.getTotalCount().observe(this, episodeCount -> {
            onEpisodeCountChanged(summary, episodeCount);
        });

        addHeaderScrollListener();
        addEpisodeLoadMoreListener();
        pagingRecyclerHelper.loadFirstPage();

        showDoubleClickGuide();
        trackTagFilter(null); // 埋点：页面曝光
    }

    // Also triggers loadLastWatchEpisode, which cancels any previous request, so repeated count
    // changes leave only one last-watched request running.
    private void onEpisodeCountChanged(LectureSummary summary, Integer episodeCount) {
        totalView.setEpisodeCount(episodeCount);
        loadLastWatchEpisode();
        if (summary.isEnableLatestPlayableEpisode()) {
            loadNewestEpisodeHint();
        }
    }

    // A null episode removes the card if present. Otherwise the card is created and added once,
    // then rebound on every call.
    private void showLastWatchEpisode(@Nullable Episode episode) {
        if (episode == null) {
            if (lastWatchCard != null) {
                concatAdapter.removeHeader(lastWatchCard);
                lastWatchCard = null;
            }
            return;
        }
        if (lastWatchCard == null) {
            lastWatchCard = new MyLectureLastWatchEpisodeCard(getBaseActivity());
            concatAdapter.addHeader(lastWatchCard);
        }
        lastWatchCard.bindEpisode(kePrefix, lecture, episode, this::onLastWatchClick);
    }

    // Same add-once, rebind, remove-when-empty pattern as the last-watched card. Null and empty
    // lists both remove the card.
    private void updateLiveList(@Nullable List<Episode> liveEpisodes) {
        if (CollectionUtils.isEmpty(liveEpisodes)) {
            if (liveListCard != null) {
                concatAdapter.removeHeader(liveListCard);
                liveListCard = null;
            }
            return;
        }
        if (liveListCard == null) {
            liveListCard = new MyLectureDetailLiveListCard(getBaseActivity());
            concatAdapter.addHeader(liveListCard);
        }
        liveListCard.bind(kePrefix, lecture, liveEpisodes, episodeClickCallback);
    }

    // Seat times are compared directly with System.currentTimeMillis, so they are used as epoch
    // milliseconds. With open 1000, close 2000: at now 1500 the flag is set and the popup may show
    // as started. At now 2500 the flag is cleared and nothing shows. At now 500 the flag is
    // cleared but a not-started popup may still show.
    private void applyOfflineConfig(@Nullable OfflineConfig config) {
        if (config == null) {
            return;
        }
        // Nothing happens when there is no seat config or seating is disabled; an earlier checked
        // flag on titleCard is left as it was.
        if (config.getSeatConfig() == null || !config.getSeatConfig().isEnable()) {
            return;
        }
        // A seat already chosen closes any open popup and clears the title card's seat flag
        // through dismissSeatPopup.
        if (config.getSeatConfig().getSelectedSeat() != null) {
            dismissSeatPopup();
            return;
        }
        long now = System.currentTimeMillis();
        boolean inTime = now >= config.getSeatConfig().getOpenTime();
        boolean expired = now >= config.getSeatConfig().getCloseTime();
        titleCard.setOfflineSeatChecked(inTime && !expired);

        // The tip is keyed by started state and class id, so the not-started and started popups
        // are each shown until the user dismisses that variant.
        if (expired || OfflineClassActions.isSeatTipShown(inTime, config.getOfflineClassId())) {
            return;
        }
        if (getBaseActivity() == null || isDestroyed()) {
            return;
        }
        // The popup is shown after 1 s rather than right away, when the title card's child view
        // used as the anchor is expected to be laid out. showSeatPopup returns without showing if
        // that view is missing or the page is gone by then.
        new Handler()
                .postDelayed(() -> showSeatPopup(config, inTime), 1000);
    }

    // Called with null for the page view and with comma-joined group names after a filter is
    // confirmed.
    private void trackTagFilter(String tagNames) {
        String type;
        if (StringUtils.isEqual(from, "MyLectureHomeActivity")) {
            type = "我的课程";
        } else if (StringUtils.isEqual(from, "CalendarCompactActivity")) {
            type = "课程日历";
        } else {
            type = "其它";
        }
        TrackingHelper.trackPageView(kePrefix, lecture.getTitle(), lecture.getId(), tagNames, type);
    }

    // Toggles the tag panel and records both the custom click event and the auto-tracked view
    // click.
    @SensorsDataInstrumented
    private void onSelectCourseClick(Lecture lecture, View view) {
        toggleTagFilter();
        TrackingHelper.trackClick(kePrefix, lecture.getTitle(), lecture.getId(), -1L, "course.select");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Drives the sticky set header from the first visible row. Subtracting the header count turns
    // the RecyclerView position into a tree index.
    private void addHeaderScrollListener() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A layout manager of another type would fail this cast; the page assumes a
                // LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                TreeNode<EpisodeNode> node = episodeTreeAdapter.getNode(firstVisiblePosition - concatAdapter.getItemCount());
                if (node == null) {
                    binding.stickyHeader.setVisibility(View.GONE);
                    return;
                }
                // Top-level row: the header shows only for an expanded node of type 1, and only
                // once that row has scrolled far enough up.
                if (node.getLevel() == 0) {
                    EpisodeNode episodeNode = node.getData();

                    if (episodeNode == null || episodeNode.getNodeType() != 1 || !node.isExpanded()) {
                        binding.stickyHeader.setVisibility(View.GONE);
                        return;
                    }

                    View firstChild = layoutManager.findViewByPosition(firstVisiblePosition);
                    if (firstChild == null) {
                        binding.stickyHeader.setVisibility(View.GONE);
                        return;
                    }
                    int[] loc1 = new int[2];
                    firstChild.getLocationInWindow(loc1);
                    int[] loc2 = new int[2];
                    binding.titleBar.getLocationInWindow(loc2);

                    // Compares the row's top plus 50 dp with the title bar top plus the title card
                    // height. Example: title bar at 100 px and card 300 px give a threshold of
                    // 400. At density 3 (50 dp = 150 px), a row top of 240 gives 390, so the
                    // header shows; a row top of 260 gives 410, so it hides.
                    if (loc1[1] + DensityUtils.dp2px(50) < loc2[1] + titleCard.getHeight()) {
                        binding.stickyHeader.bindEpisodeSet(episodeNode.getEpisodeSet());
                        binding.stickyHeader.setVisibility(View.VISIBLE);
                    } else {
                        binding.stickyHeader.setVisibility(View.GONE);
                    }
                } else {
                    // A child row always shows its root set in the sticky header, whatever its
                    // offset.
                    TreeNode<EpisodeNode> cursor = node.getRoot();
                    EpisodeNode episodeNode = null;
                    if (cursor != null) {
                        episodeNode = cursor.getData();
                    }

                    if (episodeNode != null) {
                        binding.stickyHeader.bindEpisodeSet(episodeNode.getEpisodeSet());
                        binding.stickyHeader.setVisibility(View.VISIBLE);
                    } else {
                        binding.stickyHeader.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    // Loads one more page of children when the last visible row belongs to a set whose children
    // are not all loaded. The offset sent is the number of children the parent already holds.
    private void addEpisodeLoadMoreListener() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                TreeNode<EpisodeNode> episodeTreeNode = episodeTreeAdapter.getNode(lastVisibleItemPosition - concatAdapter.getItemCount());
                if (episodeTreeNode == null) {
                    return;
                }
                // Only child rows qualify, since getParent is read here; loadingMore keeps a
                // second scroll event from firing a duplicate request.
                if (episodeTreeNode.getLevel() > 0 && !episodeTreeNode.getParent().isChildrenLoaded() && !loadingMore) {
                    loadingMore = true;
                    TreeNode<EpisodeNode> episodeTreeNodeParent = episodeTreeNode.getParent();
                    episodeTreeVM.loadChildren(kePrefix, lectureId, summary.getMainEpisodeSetId(),
                            episodeTreeNodeParent.getData().getEpisodeSet().getId(),
                            episodeTreeVM.getFilterParam(), episodeTreeNodeParent.getChildren().size()
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseApiObserver<List<EpisodeNode>>(getBaseActivity()) {
                        @Override
                        public void onFailed(int code, Throwable e) {
                            super.onFailed(code, e);
                            loadingMore = false;
                        }

                        @Override
                        public void onSuccess(@NonNull List<EpisodeNode> children) {
                            // The parent's position is read before the tree changes, so the insert
                            // position is computed from its current place.
                            int parentPosition = episodeTreeVM.indexOfNode(episodeTreeNodeParent);

                            List list = new ArrayList<>();
                            List prevChildren = episodeTreeNodeParent.getChildren();

                            List newChildren = new ArrayList<>();
                            if (!CollectionUtils.isEmpty(prevChildren)) {
                                list.addAll(prevChildren);
                            }
                            if (!CollectionUtils.isEmpty(children)) {
                                newChildren = TreeUtils.createChildNodes(children, episodeTreeNodeParent.getLevel() + 1, episodeTreeNodeParent);
                                list.addAll(newChildren);
                            }
                            // The parent's children become the old ones followed by the new ones.
                            // An empty or null response leaves the list as it was.
                            episodeTreeNodeParent.setChildren(list);

                            // New rows go straight after the parent's existing children. Example:
                            // parent at index 4 with 10 children, so 5 new rows are inserted
                            // starting at 15.
                            if (!CollectionUtils.isEmpty(newChildren)) {
                                int position = parentPosition + 1;

                                if (!CollectionUtils.isEmpty(prevChildren)) {
                                    position += prevChildren.size();
                                }
                                episodeTreeVM.insertItems(position, newChildren, episodeTreeVM.getNextKey());
                            }
                            // After one extra page the parent is marked loaded, so no further
                            // child request is made for it from this listener.
                            episodeTreeNodeParent.setChildrenLoaded(true);
                            loadingMore = false;
                        }
                    });
                }
            }
        });
    }

    // Runs 300 ms after returning from an episode. The destroyed and null-summary checks stop a
    // late emission from touching a page that is gone or never built.
    private void reloadAfterResult(Integer integer) throws Exception {
        if (isDestroyed()) {
            return;
        }
        if (summary == null) {
            return;
        }

        if (summary.hasWatchStatPanel()) {
            loadStudyProgress();
        }
        // Live episodes and the last-watched episode are re-fetched together, so both cards update
        // in the same main-thread callback.
        Observable
                .zip(fetchLiveEpisodes(),
                        fetchLastWatchEpisode(),
                        (liveEpisodes, lastWatchEpisode) -> {
                            Map<String, Object> data = new HashMap<>();
                            data.put("live_episode_list", liveEpisodes);
                            data.put("last_watch_episode", lastWatchEpisode);
                            return data;
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseApiObserver<Map<String, Object>>(getBaseActivity()) {
                    @Override
                    public void onSuccess(@NonNull Map<String, Object> role) {
                        List<Episode> liveEpisodes = (List<Episode>) role.get("live_episode_list");
                        BaseRsp<Episode> lastWatchEpisodeRsp = (BaseRsp<Episode>) role.get("last_watch_episode");
                        // Each card update is guarded separately, so an IllegalArgumentException
                        // in one still lets the other run; each is reported with its own code.
                        try {
                            updateLiveList(liveEpisodes);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            CrashReporter.report(2, Throwables.getStackTraceAsString(e));
                        }
                        try {
                            showLastWatchEpisode(lastWatchEpisodeRsp != null ? lastWatchEpisodeRsp.getData() : null);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            CrashReporter.report(3, Throwables.getStackTraceAsString(e));
                        }
                    }
                });
    }

    // The total view's only action is the replay notice dialog.
    private void onTotalViewAction(Void v) {
        showReplayNotSupportedDialog();
    }

    // Clicks within 500 ms of the last accepted one are ignored. Example: clicks at 1000 and 1300
    // open once, and a click at 1600 opens again.
    private void openEpisode(Episode episode) {
        if (System.currentTimeMillis() - lastEpisodeClickTime < 500) {
            return;
        }
        lastEpisodeClickTime = System.currentTimeMillis();
        EpisodeLauncher.launch(getBaseActivity(), kePrefix, episode.getId(), episode.getBizType(), episode.getBizId());
    }

    // 双击回到列表顶部
    @SensorsDataInstrumented
    private void onHeaderClick(View view) {
        // A second tap within 500 ms scrolls to the top and resets the time to 0, so a third tap
        // starts a new pair rather than scrolling again.
        if (System.currentTimeMillis() - lastHeaderClickTime < 500) {
            binding.recyclerView.scrollToPosition(0);
            lastHeaderClickTime = 0;
        } else {
            lastHeaderClickTime = System.currentTimeMillis();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Jumps to the episode in the tree rather than opening it, then records the click with the
    // episode id.
    private void onLastWatchClick(Long episodeId) {
        selectEpisode(episodeId);
        TrackingHelper.trackClick(kePrefix, lecture.getTitle(), lecture.getId(), episodeId, "course.lastview");
    }

    // agreementInfo may still be null when tapped before loadAgreement has succeeded; it is passed
    // through as is.
    private void openAgreement(Void v) {
        AgreementInfoHelper.showAgreement(getBaseActivity(), kePrefix, agreementInfo);
    }

    @SensorsDataInstrumented
    private void onDownloadClick(Lecture lecture, View view) {
        downloadHelper.show();
        TrackingHelper.trackClick(kePrefix, lecture.getTitle(), lecture.getId(), -1L, "course.download");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private Observable<BaseRsp<EpisodeStudyProgressData>> fetchStudyProgress() {
        return CouponApi.getInstance().getStudyProgress(kePrefix, lectureId);
    }

    // Reuses the lecture passed by the caller. Only without one does it hit the network,
    // unwrapping BaseRsp.
    private Observable<Lecture> fetchLecture() {
        if (lecture != null) {
            return Observable.just(lecture);
        }
        return CouponApi.getInstance()
                .getLecture(kePrefix, lectureId)
                .map(BaseRsp::getData);
    }

    // Same reuse for the summary, which is null on the first load, so in practice it is requested.
    private Observable<LectureSummary> fetchLectureSummary() {
        if (summary != null) {
            return Observable.just(summary);
        }
        return CouponApi.getInstance().getLectureSummary(kePrefix, lectureId).map(BaseRsp::getData);
    }

    // An error is turned into an empty list, so a failed live request still lets the main zip and
    // the reload zip succeed.
    private Observable<List<Episode>> fetchLiveEpisodes() {
        return LectureApi.getInstance()
                .getLectureEpisodes(kePrefix, lectureId, 2, 0, 20)
                .onErrorReturn(e -> {
                    BaseRsp<List<Episode>> rsp = new BaseRsp<>();
                    rsp.setCode(1);
                    rsp.setData(new ArrayList<>());
                    return rsp;
                })
                .map(BaseRsp::getData);
    }

    // Dereferences summary, so callers must run after the first load succeeded;
    // loadLastWatchEpisode checks this first.
    private Observable<BaseRsp<Episode>> fetchLastWatchEpisode() {
        return LectureApi.getInstance()
                .getLastWatchEpisode(kePrefix, lectureId, summary.getMainEpisodeSetId());
    }

    // Errors become an empty OfflineConfig, so the zip and loadOfflineConfig still get a value to
    // pass to applyOfflineConfig.
    public Observable<OfflineConfig> fetchOfflineConfig() {
        return OfflineClassApi.getInstance()
                .getOfflineConfig(1L, lectureId)
                .onErrorReturn(e -> {
                    BaseRsp<OfflineConfig> rsp = new BaseRsp<>();
                    rsp.setCode(1);
                    rsp.setData(new OfflineConfig());
                    return rsp;
                })
                .map(BaseRsp::getData);
    }

    private Observable fetchDownloadSelectData(int episodeCount, int page, int type) {
        return CouponApi.getInstance().listDownloadEpisodes(kePrefix, lectureId, episodeCount, page, type);
    }

    // Packs the four zipped results under fixed keys that loadLectureData's onSuccess reads back.
    private Map<String, Object> buildDetailData(Lecture lecture, LectureSummary summary,
                                                List<Episode> liveEpisodes, OfflineConfig offlineConfig) throws Exception {
        Map<String, Object> data = new HashMap<>();
        data.put("lecture", lecture);
        data.put("lecture_extra_info", summary);
        data.put("live_episode_list", liveEpisodes);
        data.put("offline_config", offlineConfig);
        return data;
    }

    // Tolerates null and already-disposed handles, so it can be called for subscriptions that were
    // never started or have finished.
    private void disposeIfActive(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void showDoubleClickGuide() {
        // The flag is written before the guide is built, so the guide is shown at most once even
        // if showing it is interrupted.
        if (PrefStore.get("ke", guideKey, false)) {
            return;
        }
        PrefStore.put("ke", guideKey, true);

        GuideBuilder builder = new GuideBuilder();
        Path p = new Path();
        // The highlight path is the full screen rectangle, so the whole screen counts as the
        // highlighted area.
        RectF rect = new RectF(
                0, 0,
                ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenHeight()
        );
        p.moveTo(rect.left, rect.top);
        {
            p.lineTo(rect.right, rect.top);
            p.lineTo(rect.right, rect.bottom);
            p.lineTo(rect.left, rect.bottom);
            p.lineTo(rect.left, rect.top);
        }
        p.close();
        builder.setHighlightPath(p);

        ImageView guideView = new ImageView(this);
        guideView.setImageResource(R.drawable.my_lecture_detail_double_click_guide);
        // A 260 × 151 dp image centred horizontally, 50 dp below the top of the guide layer.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(260), DensityUtils.dp2px(151));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        layoutParams.topMargin = DensityUtils.dp2px(50);
        guideView.setLayoutParams(layoutParams);
        builder.addGuideView(guideView);

        GuideManager guideManager = new GuideManager(this);
        guideManager.show(Collections.singletonList(builder));
    }

    private void loadAgreement() {
        CouponApi.getInstance()
                .getAgreementInfo(kePrefix, lectureId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<AgreementInfo>(this) {
                    // The field is always overwritten, but the sign prompt is only considered
                    // once, when the first non-null info arrives.
                    @Override
                    public void onSuccess(@NonNull AgreementInfo agreementInfo) {
                        MyLectureDetailActivity.this.agreementInfo = agreementInfo;
                        if (agreementInfo != null && !agreementChecked) {
                            if (agreementInfo.getSignStatus() == 1) {
                                AgreementInfoHelper.promptSign(getBaseActivity(), kePrefix, agreementInfo);
                            }
                            agreementChecked = true;
                        }
                        // The title card flag is refreshed on every response. It is true only for
                        // sign status 1 and false for a null info.
                        if (titleCard != null) {
                            titleCard.setAgreementChecked(agreementInfo != null && agreementInfo.getSignStatus() == 1);
                        }
                    }
                });
    }

    // Fills the title card's progress display with the unwrapped progress data.
    private void loadStudyProgress() {
        fetchStudyProgress()
                .map(rsp -> rsp.getData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseApiObserver<EpisodeStudyProgressData>(this) {
                    @Override
                    public void onSuccess(EpisodeStudyProgressData episodeStudyProgressData) {
                        titleCard.bindEpisodeProgress(episodeStudyProgressData);
                    }
                });
    }

    private void loadUserForm() {
        CouponApi.getInstance()
                .hasUserForm(kePrefix, lectureId, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<Boolean>(this) {
                    @Override
                    public void onSuccess(@NonNull Boolean required) {
                        // The title card flag is the inverse of the response: true when no form is
                        // required.
                        hasUserForm = required;
                        if (titleCard != null) {
                            titleCard.setUserInfoChecked(!hasUserForm);
                        }
                    }
                });
    }

    // Only sets the title card's IM flag when the unread count is above zero; a count of zero
    // leaves the flag as it was.
    private void subscribeGroupMessages() {
        if (titleCard == null) {
            return;
        }
        if (summary.getGroupType() == 2) {
            IMMessageManager.getInstance().fetchUnreadCount(summary.getImGroupId(), unreadCount -> {
                if (unreadCount > 0) {
                    titleCard.setImGroupChecked(true);
                }
                return true;
            });
        }
    }

    // Defers the scroll by 100 ms, so the lookup runs after the adapter change that triggered the
    // observer has been handled.
    private void scheduleScrollToEpisode(long episodeId, Void v) {
        new Handler().postDelayed(() -> scrollToEpisodeDeferred(episodeId), 100);
    }

    private void scrollToEpisodeDeferred(long episodeId) {
        scrollToEpisodeAndHighlight(episodeId);
    }

    // A repeat within 500 ms is ignored. If the episode is already in the tree, a full data-change
    // notification fires the one-shot observer, which then scrolls to it. Otherwise the path to it
    // is fetched and loaded as a fresh first page.
    private void selectEpisode(long episodeId) {
        if (System.currentTimeMillis() - lastEpisodeSelectTime < 500) {
            return;
        }
        lastEpisodeSelectTime = System.currentTimeMillis();

        if (episodeTreeVM.isEpisodeLoaded(episodeId)) {
            registerScrollObserver(v -> scheduleScrollToEpisode(episodeId, v));
            episodeTreeAdapter.notifyDataSetChanged();
        } else {
            LectureApi.getInstance()
                    .getEpisodeNodePathTree(kePrefix, lectureId, summary.getMainEpisodeSetId(), episodeId)
                    .subscribe(new BaseRspObserver<NodeWrapper<EpisodeNode>>(getBaseActivity()) {
                        @Override
                        public void onSuccess(@NonNull NodeWrapper<EpisodeNode> episodeNodeNodeWrapper) {
                            // Flattens the returned path tree from level 0 and registers the
                            // scroll observer only when the episode is among the flattened nodes.
                            int count = episodeNodeNodeWrapper.getChildren().size();
                            List episodeNodes = TreeUtils.flatten(episodeNodeNodeWrapper.getChildren(), 0, null);
                            if (episodeTreeVM.locateEpisode(episodeId, episodeNodes) != null) {
                                registerScrollObserver(v -> scheduleScrollToEpisode(episodeId, v));
                            }

                            // Replaces the tree with the path result as an INIT load. Its change
                            // notification triggers the observer registered above.
                            episodeTreeVM.onPageLoaded(episodeNodes, count,
                                    new LoadState.Loaded(LoadType.INIT, !CollectionUtils.isEmpty(episodeNodes), true));
                            // The path tree is unfiltered, so the stored tag filter is cleared and
                            // the filter button is shown unselected.
                            episodeTreeVM.setFilterTagIds(null);
                            binding.filterView.setSelected(false);
                        }
                    });
        }
    }

    // Turns the episode's tree index into a RecyclerView position and highlights it. Off-screen
    // rows are scrolled to first and highlighted once the scroll starts.
    private void scrollToEpisodeAndHighlight(long episodeId) {
        if (isDestroyed()) {
            LogHolder.logger.debug(ExternalMarker.create("scroll_to_last_watch_episode_error"), "scrollToEpisodeAndHighlight but the page is destroyed");
            return;
        }
        int episodePosition = episodeTreeVM.indexOfEpisode(episodeId);
        if (episodePosition < 0) {
            return;
        }
        // Example: tree index 3 with 4 header rows gives RecyclerView position 7.
        int position = episodePosition + concatAdapter.getItemCount();
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        boolean isInView = position >= layoutManager.findFirstVisibleItemPosition() &&
                position <= layoutManager.findLastVisibleItemPosition();
        boolean isCompletelyInView = position >= layoutManager.findFirstCompletelyVisibleItemPosition() &&
                position <= layoutManager.findLastCompletelyVisibleItemPosition();

        // A fully or partly visible row is highlighted at once. A partly visible row is still
        // scrolled into the middle by the shared scroll step.
        if (isCompletelyInView) {
            highlightEpisodeAt(position);
        } else {
            if (isInView) {
                highlightEpisodeAt(position);
            } else {
                // One-shot listener: on the first scroll callback it queues the highlight 100 ms
                // later and removes itself.
                RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        new Handler().postDelayed(() -> highlight(position), 100);
                        recyclerView.removeOnScrollListener(this);
                    }

                    private void highlight(int position) {
                        highlightEpisodeAt(position);
                    }
                };
                binding.recyclerView.addOnScrollListener(scrollListener);
            }
            // Offset that places the row near the vertical centre. Example: height 2000 px and 143
            // dp = 429 px at density 3 give (2000 − 429) / 2 = 785.
            int scrollY = (binding.recyclerView.getHeight() - DensityUtils.dp2px(143)) / 2;
            try {
                layoutManager.scrollToPositionWithOffset(position, scrollY);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                CrashReporter.report(4, Throwables.getStackTraceAsString(e));
            }
        }
    }

    private void highlightEpisodeAt(int position) {
        if (isDestroyed()) {
            LogHolder.logger.debug(ExternalMarker.create("scroll_to_last_watch_episode_error"), "renderHighlight but the page is destroyed");
            return;
        }
        // A row that is not laid out, or whose holder does not implement HighlightViewHolder, is
        // left without a highlight.
        RecyclerView.ViewHolder viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof HighlightViewHolder) {
            ((HighlightViewHolder) viewHolder).highlight();
        }
    }

    private void setupTagFilter() {
        binding.tagFilterView.setListener(new TagFilterView.OnTagFilterListener() {

            // Each tag tap re-requests the groups with the panel's current picks, so the server
            // can refresh which tags are enabled.
            @Override
            public void onTagClick(SelectableTag<TagGroup.Tag> tag) {
                loadTagGroups(this::currentTagIdsSnapshot);
            }

            @Override
            public void onReset() {
                loadTagGroups(this::currentTagIds);
            }

            // Applying the filter stores the ids, marks the button, switches the adapter's filter
            // mode and reloads from the first page. The observer jumps to the first tree row once
            // new data arrives.
            @Override
            public void onConfirm() {
                // An empty selection counts as no filter, so the button is unselected and filter
                // mode is turned off.
                boolean tagSelect = !StringUtils.isEmpty(binding.tagFilterView.getSelectedTagIds());
                episodeTreeVM.setFilterTagIds(binding.tagFilterView.getSelectedTagIds());
                binding.filterView.setSelected(tagSelect);
                registerScrollObserver(this::scrollToBottom);
                episodeTreeAdapter.setFilterMode(tagSelect);
                episodeTreeVM.loadInitialPage(false);
                if (tagSelect) {
                    trackTagFilter(ArrayJoiner.join(binding.tagFilterView.getSelectedTagGroupNames(), ","));
                }
            }

            @Override
            public void onCancel() {

            }

            // Position equal to the header count, which is the first tree row after the headers.
            private void scrollToBottom(Void v) {
                binding.recyclerView.scrollToPosition(concatAdapter.getItemCount());
            }

            private List<String> currentTagIdsSnapshot() {
                return binding.tagFilterView.getSelectedTagIds();
            }

            private List<String> currentTagIds() {
                return binding.tagFilterView.getSelectedTagIds();
            }
        });
    }

    // A visible panel is simply hidden. Otherwise groups are loaded and marked from the filter the
    // view model last applied, not from unconfirmed picks.
    private void toggleTagFilter() {
        if (summary == null) {
            return;
        }

        if (binding.tagFilterView.getVisibility() == View.VISIBLE) {
            binding.tagFilterView.setVisibility(View.GONE);
        } else {
            loadTagGroups(() -> getCurrentFilterTags());
        }
    }

    // The provider is read several times, each read giving the current selection. A null or empty
    // selection sends null tag ids.
    private void loadTagGroups(Supplier<List<String>> tagIdsProvider) {
        String tagIds = null;
        if (!CollectionUtils.isEmpty(tagIdsProvider.get())) {
            tagIds = ArrayJoiner.join(tagIdsProvider.get(), ",");
        }
        CouponApi.getInstance().listTagGroups(kePrefix, summary.getMainEpisodeSetId(), tagIds)
                .subscribe(new BaseRspObserver<List<TagGroup>>() {
                    @Override
                    public void onSuccess(@NonNull List<TagGroup> tagGroups) {
                        // An empty result shows a toast and leaves the panel in its current state.
                        if (CollectionUtils.isEmpty(tagGroups)) {
                            ToastHelper.show("标签列表为空");
                            return;
                        }
                        for (TagGroup tagGroup : tagGroups) {
                            boolean groupSelect = false;
                            List<SelectableTag<TagGroup.Tag>> selectableList = new ArrayList<>();
                            // Each group gets a synthetic, enabled "ALL" option placed first in
                            // its list.
                            TagGroup.Tag allTag = new TagGroup.Tag("ALL", "全部", true);
                            SelectableTag<TagGroup.Tag> selectableAllTag = new SelectableTag<>();
                            selectableAllTag.setData(allTag);
                            selectableAllTag.setEnabled(allTag.isEnabled());
                            selectableAllTag.setAllOption(true);
                            selectableList.add(selectableAllTag);
                            if (!StringUtils.isNull(tagGroup)) {
                                for (TagGroup.Tag tag : tagGroup.getTags()) {
                                    SelectableTag<TagGroup.Tag> selectableTag = new SelectableTag<>();
                                    selectableTag.setData(tag);
                                    selectableTag.setEnabled(tag.isEnabled());
                                    // Example: group tags A and B with selected ids [B] marks B
                                    // only and leaves ALL unselected. With no ids, no tag is
                                    // marked and ALL is selected.
                                    boolean select = tagIdsProvider.get() != null && tagIdsProvider.get().contains(tag.getId());
                                    groupSelect = groupSelect || select;
                                    selectableTag.setSelected(select);
                                    selectableList.add(selectableTag);
                                }
                            }
                            selectableAllTag.setSelected(!groupSelect);
                            tagGroup.setSelectableList(selectableList);
                        }
                        binding.tagFilterView.setTagGroups(tagGroups);
                        binding.tagFilterView.setVisibility(View.VISIBLE);
                    }
                });
    }

    // Returns the ids last stored on the view model by a confirm or a reset.
    private List<String> getCurrentFilterTags() {
        return episodeTreeVM.getFilterTagIds();
    }

    // The negative button gets empty text; the dialog's only action is confirm.
    private void showReplayNotSupportedDialog() {
        new ConfirmDialog.Builder(getBaseActivity())
                .setDialogManager(getBaseActivity().getDialogManager())
                .setMessage("部分线下课时不支持回放")
                .setPositiveButton(R.string.confirm)
                .setNegativeButton("")
                .build()
                .show();
    }

    // Registers a data observer that runs the callback once, on the first onChanged, insert or
    // remove, and then unregisters itself. Other change types do not trigger it.
    private void registerScrollObserver(Callback2<Void> callback) {
        // Replacing the observer means only the latest pending scroll survives; an earlier
        // callback is dropped unfired.
        if (dataObserver != null) {
            episodeTreeAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                onDataReady();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                onDataReady();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                onDataReady();
            }

            // The null check stops a second notification from running the callback again after the
            // observer has finished.
            private void onDataReady() {
                if (dataObserver == null) {
                    return;
                }
                if (callback != null) {
                    callback.accept(null);
                    episodeTreeAdapter.unregisterAdapterDataObserver(dataObserver);
                    dataObserver = null;
                }
            }
        };
        episodeTreeAdapter.registerAdapterDataObserver(dataObserver);
    }

    // Clears the title card's seat flag even when no popup is showing.
    private void dismissSeatPopup() {
        titleCard.setOfflineSeatChecked(false);
        if (seatPopup != null && seatPopup.isShowing()) {
            seatPopup.dismiss();
            seatPopup = null;
        }
    }

    // Shows the seat popup under the title card's child view at index 2. It returns without
    // showing if that view is absent or the activity is destroyed.
    private void showSeatPopup(OfflineConfig config, boolean isStarted) {
        View attachView = titleCard.getChildView(2);
        if (attachView == null || isDestroyed()) {
            return;
        }
        seatPopup = new PopupWindow(getBaseActivity());
        seatPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        seatPopup.setOutsideTouchable(true);
        OfflineSelectSeatPopupView popupView = new OfflineSelectSeatPopupView(getBaseActivity());
        // Both buttons record the tip as shown for this started state and class, so
        // applyOfflineConfig will not show this variant again. The primary button also opens seat
        // selection.
        popupView.bindSeatConfig(config.getSeatConfig(), new OfflineSelectSeatPopupView.SeatClickListener() {
            @Override
            public void onPrimaryClick() {
                OfflineClassActions.setSeatTipShown(isStarted, config.getOfflineClassId(), true);
                OfflineClassActions.openSelectSeat(getBaseActivity(), config.getOfflineClassId());
                seatPopup.dismiss();
            }

            @Override
            public void onSecondaryClick() {
                OfflineClassActions.setSeatTipShown(isStarted, config.getOfflineClassId(), true);
                seatPopup.dismiss();
            }
        });
        seatPopup.setContentView(popupView);

        // Measured unconstrained so the popup's width is known before its x position is chosen.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // xOffset is how much wider the popup is than the anchor; half of it overhangs each side
        // when centred.
        int xOffset = popupView.getMeasuredWidth() - attachView.getWidth();
        int[] loc = new int[2];
        attachView.getLocationInWindow(loc);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The popup's top sits 1 dp below the anchor's bottom in window coordinates.
        int yPos = loc[1] + attachView.getHeight() + DensityUtils.dp2px(1);
        // Anchor too near the left edge to centre the popup: the popup is pinned 15 dp from the
        // left and the arrow is shifted to point at the anchor's centre.
        if (attachView.getLeft() < xOffset / 2) {
            int leftMargin = DensityUtils.dp2px(15);
            popupView.setArrowGravity(Gravity.LEFT, attachView.getWidth() / 2 -
                    popupView.getArrowView().getMeasuredWidth() / 2 + (attachView.getLeft() - leftMargin));
            int actualOffset = leftMargin - popupView.getRoot().getPaddingLeft();
            seatPopup.showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, actualOffset, yPos);
        } else if (ScreenUtils.getScreenWidth() - attachView.getRight() < xOffset / 2) {
            // Anchor too near the right edge: the popup is right-aligned 15 dp from the screen
            // edge and the arrow offset is measured from the right.
            int rightMargin = DensityUtils.dp2px(15);
            popupView.setArrowGravity(Gravity.RIGHT, attachView.getWidth() / 2 -
                    popupView.getArrowView().getMeasuredWidth() / 2 +
                    (dm.widthPixels - attachView.getRight() - rightMargin));
            int arrowMargin = DensityUtils.dp2px(15) - popupView.getRoot().getPaddingRight();
            seatPopup.showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY,
                    dm.widthPixels - arrowMargin - popupView.getMeasuredWidth(), yPos);
        } else {
            // Centred case. Example: popup 600 px, anchor 200 px wide at left 500 gives xOffset
            // 400, so x = 300 and the popup spans 300–900, centred on the anchor's 500–700.
            popupView.setArrowGravity(Gravity.CENTER_HORIZONTAL, attachView.getWidth());
            seatPopup.showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY,
                    attachView.getLeft() - xOffset / 2, yPos);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                // 回写观看记录，并延迟刷新直播列表和上次观看
                try {
                    // Cached watch records are written into the tree, then the cache is cleared so
                    // they are not applied again. Null entries are skipped.
                    if (!MapUtils.isEmpty(EpisodeWatchCache.watchesById) && episodeTreeVM != null) {
                        for (Map.Entry<Long, EpisodeWatch> entry : EpisodeWatchCache.watchesById.entrySet()) {
                            if (entry == null || entry.getValue() == null) {
                                continue;
                            }
                            episodeTreeVM.updateEpisodeWatch(entry.getKey(), entry.getValue());
                        }
                        EpisodeWatchCache.watchesById.clear();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    CrashReporter.report(1, Throwables.getStackTraceAsString(e));
                }

                // The live list and last-watched card reload 300 ms after returning. reloadDisposable
                // is kept so onDestroy can cancel a reload still pending.
                reloadDisposable = Observable.just(1)
                        .delay(300, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::reloadAfterResult);
                break;
            // The remaining request codes each refresh just one part of the page by re-running its
            // loader.
            case 1234:
                loadAgreement();
                break;
            case 1237:
                loadOfflineConfig();
                break;
            case 1235:
                loadUserForm();
                break;
            case 1236:
                loadExerciseSummary();
                break;
        }
    }

    // Back first closes the download selector if it is open; only otherwise does the activity
    // handle back.
    @Override
    public void onBackPressed() {
        if (downloadHelper != null && downloadHelper.isShowing()) {
            downloadHelper.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Mirrors the condition under which initPage registered the listener.
        if (summary != null && summary.getGroupType() == 2) {
            MessageListenerManager.getInstance().removeListener(messageListener);
        }
        // Cancels the pending reload, the last-watched request and the hint timer, so none of them
        // runs on a destroyed page.
        disposeIfActive(reloadDisposable);
        disposeIfActive(lastWatchDisposable);
        disposeIfActive(disposable);
        super.onDestroy();
    }

    private void loadLastWatchEpisode() {
        if (summary == null) {
            return;
        }
        // Disposes the previous request first, so an older response cannot overwrite a newer card.
        disposeIfActive(lastWatchDisposable);
        fetchLastWatchEpisode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<Episode>(this) {

                    // The handle is stored as soon as the subscription starts, so a later call or
                    // onDestroy can cancel it.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        lastWatchDisposable = d;
                    }

                    @Override
                    public void onFailed(int code, Throwable e) {
                        super.onFailed(code, e);
                        disposeIfActive(lastWatchDisposable);
                    }

                    @Override
                    public void onSuccess(@NonNull Episode episode) {
                        showLastWatchEpisode(episode);
                        disposeIfActive(lastWatchDisposable);
                    }
                });
    }

    private void loadNewestEpisodeHint() {
        LectureApi.getInstance()
                .getLatestPlayableEpisode(kePrefix, lectureId, summary.getMainEpisodeSetId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<Long>() {
                    @Override
                    public void onFailed(int code, Throwable e) {
                        super.onFailed(code, e);
                    }

                    @Override
                    public void onSuccess(@NonNull Long episodeId) {
                        // A non-positive id shows nothing. Otherwise the hint is shown, wired to
                        // jump to that episode, and collapsed after 3 s.
                        if (episodeId > 0) {
                            binding.newestEpisodeHint.getRoot().setOnClickListener(v -> onHintClick(episodeId, v));
                            binding.newestEpisodeHint.getRoot().setVisibility(View.VISIBLE);
                            // The timer handle replaces any earlier one in the field; collapseHint
                            // disposes it once it has fired.
                            disposable = Observable.timer(3000, TimeUnit.MILLISECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(l -> collapseHint(l));

                            TrackingHelper.trackExposure(kePrefix, lecture.getTitle(), lecture.getId(), episodeId, "course.newest");
                        }
                    }

                    @SensorsDataInstrumented
                    private void onHintClick(Long episodeId, View view) {
                        jumpToEpisode(episodeId);
                        TrackingHelper.trackClick(kePrefix, lecture.getTitle(), lecture.getId(), episodeId, "course.newest");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }

                    // Collapses the hint to the content's current width and hides the content when
                    // the animation ends.
                    private void collapseHint(Long l) throws Exception {
                        ViewAnimator.collapse(binding.newestEpisodeHint.getRoot(), binding.newestEpisodeHint.content.getWidth(), animation -> {
                            hideHintContent(animation);
                        });
                        disposeIfActive(disposable);
                    }

                    private void hideHintContent(Animation animation) {
                        binding.newestEpisodeHint.content.setVisibility(View.GONE);
                    }
                });
    }

    // Routes through selectEpisode, so the same 500 ms guard and tree lookup apply.
    private void jumpToEpisode(Long l) {
        selectEpisode(l);
    }

    private void loadExerciseSummary() {
        CouponApi.getInstance().getExerciseSummary(kePrefix, lectureId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<ExerciseSummary>(this) {
                    @Override
                    public void onSuccess(@NonNull ExerciseSummary exerciseSummary) {
                        if (exerciseSummary != null) {
                            // A non-empty list adds the card once and rebinds it. An empty list
                            // leaves any existing card as it is, while the title flag still
                            // follows the unfinished count.
                            if (!CollectionUtils.isEmpty(exerciseSummary.getUserLectureExercises())) {
                                if (exerciseListCard == null) {
                                    exerciseListCard = new MyLectureDetailExerciseListCard(getExerciseCardContext());
                                    concatAdapter.addHeader(exerciseListCard);
                                }
                                exerciseListCard.bind(kePrefix, lecture, exerciseSummary);
                            }
                            if (titleCard != null) {
                                titleCard.setExerciseChecked(exerciseSummary.getUnfinishedCount() > 0);
                            }
                        } else {
                            // A null summary removes the card and clears the title card's exercise
                            // flag.
                            if (exerciseListCard != null) {
                                concatAdapter.removeHeader(exerciseListCard);
                                exerciseListCard = null;
                            }
                            if (titleCard != null) {
                                titleCard.setExerciseChecked(false);
                            }
                        }
                    }

                    private BaseActivity getExerciseCardContext() {
                        return MyLectureDetailActivity.this.getBaseActivity();
                    }
                });
    }

    // Re-reads the offline config after its result code and re-applies it; errors reach
    // applyOfflineConfig as an empty config through the fallback.
    private void loadOfflineConfig() {
        fetchOfflineConfig()
                .subscribe(new BaseApiObserver<OfflineConfig>() {
                    @Override
                    public void onSuccess(@NonNull OfflineConfig offlineConfig) {
                        applyOfflineConfig(offlineConfig);
                    }
                });
    }
}
