/*
 * Shows the detail page of one of the user's lectures as one RecyclerView: header cards (title,
 * live episode list, lesson total, last-watched episode) sit in a HeaderAdapter above a paged
 * episode tree. On create, the lecture, its summary and the live episode list are fetched in
 * parallel. bindLecture then stores them in the activity's fields, builds the view model and
 * adapters, and starts the first page load. Each change to the total count triggers a last-watch
 * fetch, which reads snLecture, so that fetch only works after bindLecture has run. Jumping to an
 * episode registers a one-shot adapter observer, which scrolls to the episode and highlights it
 * once the adapter data changes.
 */
package com.vallenix.android.snke.my.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.business.ke.data.EpisodeWatch;
import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.business.ke.data.NodeWrapper;
import com.vallenix.android.ke.my.detail.MyLectureDetailEpisodeTreeAdapter;
import com.vallenix.android.ke.my.detail.MyLectureDetailEpisodeTreeVM;
import com.vallenix.android.ke.my.detail.header.MyLectureDetailLiveListCard;
import com.vallenix.android.ke.my.detail.header.MyLectureLastWatchEpisodeCard;
import com.vallenix.android.log.logback.ExternalMarker;
import com.vallenix.android.paging2.LoadType;
import com.vallenix.android.paging2.PagingFooterAdapter;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseApiObserver;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.snke.databinding.SnMyLectureDetailActivityBinding;
import com.vallenix.android.snke.my.detail.data.SnLecture;
import com.vallenix.android.snke.my.detail.data.SnLectureSummary;
import com.vallenix.android.snke.my.detail.data.SnStat;
import com.vallenix.android.snke.my.detail.header.SnMyLectureDetailTitleCard;
import com.vallenix.android.snke.my.detail.header.SnMyLectureDetailTotalView;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EpisodeItemDecoration;
import unnamed.CollectionUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.HighlightViewHolder;
import unnamed.EpisodeWatchCache;
import unnamed.StringUtils;
import io.reactivex.Observable;
import unnamed.PrefStore;
import unnamed.Callback2;
import unnamed.DensityUtils;
import unnamed.HeaderAdapter;
import unnamed.TrackingHelper;
import io.reactivex.disposables.Disposable;
import unnamed.SnLectureApi;
import unnamed.LectureRecordStore;
import unnamed.EpisodeLauncher;
import unnamed.TreeNode;
import unnamed.ParentNode;
import unnamed.StatusBarUtils;
import unnamed.TreeUtils;
import unnamed.MapUtils;
import unnamed.PagingRecyclerHelper;
import unnamed.LogHolder;
import io.reactivex.schedulers.Schedulers;
import unnamed.ToastHelper;
import unnamed.LoadState;
import unnamed.CouponApi;
import unnamed.LectureApi;

@Route(value = "/lecture/mine/detail/{kePrefix}/lecture/{lectureId}", priority = 1)
public class SnMyLectureDetailActivity extends BaseActivity {

    @ViewBinding
    private SnMyLectureDetailActivityBinding binding;

    /**
     * If the caller passes the lecture in, loadLecture emits it directly and skips the network
     * request.
     */
    @RequestParam
    private Lecture lecture;
    @PathVariable
    private String kePrefix;
    @RequestParam
    private String from;
    /**
     * Used as the key for every API call and for the stored visit time.
     */
    @PathVariable
    private long lectureId;

    // 所有数据
    public SnLecture snLecture;
    /**
     * stat and lectureSummary are set together in bindLecture; a non-null lectureSummary also
     * makes loadSummary skip its request.
     */
    public SnStat stat;
    public SnLectureSummary lectureSummary;

    /**
     * Null until bindLecture runs, which is why onActivityResult checks it before use.
     */
    public MyLectureDetailEpisodeTreeVM episodeTreeVM;
    public MyLectureDetailEpisodeTreeAdapter episodeTreeAdapter;
    /**
     * Shared by the episode tree adapter and the live list card, so both get the same 500 ms tap
     * debounce.
     */
    public Callback2<Episode> episodeClickListener;
    /**
     * Its item count is the number of header rows, used as the offset between episode indexes and
     * RecyclerView positions.
     */
    public HeaderAdapter concatAdapter;

    public SnMyLectureDetailTitleCard titleCard;
    public MyLectureDetailLiveListCard liveListCard;
    public MyLectureLastWatchEpisodeCard lastWatchCard;
    public SnMyLectureDetailTotalView totalView;
    public Disposable initDisposable;
    /**
     * Holds the in-flight last-watch request so a newer request or onDestroy can cancel it.
     */
    public Disposable episodeDisposable;
    public Disposable subscribeDisposable;
    /**
     * At most one one-shot observer is registered at a time; it clears this field itself after
     * firing.
     */
    public RecyclerView.AdapterDataObserver scrollObserver;
    /**
     * Time of the last accepted jump to an episode, for the 500 ms debounce in
     * expandAndScrollToEpisode.
     */
    public long lastWatchClickTime;
    /**
     * Time of the previous root tap, used to detect a double tap; reset to 0 once a double tap
     * fires.
     */
    public long lastTopClickTime;
    public long lastEpisodeClickTime;

    /**
     * Preference key in the "ke" store that records whether the double-tap guide was dismissed.
     */
    public final String guideKey = "guide_double_click_return_top";


    /**
     * Emits the lecture passed in, or else fetches it and unwraps the response data.
     */
    public final Observable<Lecture> loadLecture() {
        if (lecture != null) {
            return Observable.just(lecture);
        }
        return CouponApi.getInstance().getLecture(kePrefix, lectureId).map(line -> line.getData());
    }

    /**
     * Emits the cached summary if present, or else fetches it and unwraps the response data.
     */
    public final Observable<SnLectureSummary> loadSummary() {
        if (lectureSummary != null) {
            return Observable.just(lectureSummary);
        }
        return SnLectureApi.getInstance().getLectureSummary(kePrefix, lectureId).map(line -> line.getData());
    }

    /**
     * Reads snLecture, so it needs bindLecture to have run first; both callers check snLecture
     * before calling.
     */
    public final Observable<BaseRsp<Episode>> loadLastWatchEpisode() {
        return LectureApi.getInstance().getLastWatchEpisode(kePrefix, lectureId, snLecture.getMainEpisodeSetId());
    }


    /**
     * Errors on this stream are replaced by an empty-list response, so a failed episode request
     * cannot fail the zip in loadLectureData or refreshLiveAndLastWatch; the screen just shows no
     * live card.
     */
    public final Observable<List<Episode>> loadEpisodes() {
        return LectureApi.getInstance().getLectureEpisodes(kePrefix, lectureId, 2, 0, 20).onErrorReturn(t -> (BaseRsp<List<Episode>>) fallbackOnError(t)).map(line -> line.getData());
    }

    /**
     * Builds a response with code 1 and an empty data list; the raw return type lets loadEpisodes
     * cast it to its own response type.
     */
    public static BaseRsp fallbackOnError(Throwable t) throws Exception {
        BaseRsp<List<Void>> _default = new BaseRsp<>();
        _default.setCode(1);
        _default.setData(new ArrayList<>());
        return _default;
    }

    /**
     * zip waits for one item from each of the three streams. An error from the lecture or summary
     * stream goes to onFailed, which closes the page after dismissing the progress dialog.
     */
    public final void loadLectureData() {
        getDialogManager().showProgress(getActivity(), "");
        Observable.zip(
                        loadLecture(),
                        loadSummary(),
                        loadEpisodes(),
                        (lecture, lectureSummary, episodes) -> zipLectureData(lecture, lectureSummary, episodes)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseApiObserver<Map<String, Object>>(this) {

                    @Override
                    public void onFailed(int code, Throwable t) {
                        super.onFailed(code, t);
                        getDialogManager().dismissProgress();
                        finish();
                    }

                    @Override
                    public void onSuccess(@androidx.annotation.NonNull Map<String, Object> result) {
                        getDialogManager().dismissProgress();
                        Lecture lecture = (Lecture) result.get("lecture");
                        SnLectureSummary lectureSummary = (SnLectureSummary) result.get("lecture_summary");
                        List<Episode> episodes = (List<Episode>) result.get("live_episode_list");
                        // The summary's inner lecture is required as well, because bindLecture
                        // reads snLecture right away.
                        if (lecture == null || lectureSummary == null || lectureSummary.getLecture() == null) {
                            ToastHelper.show("获取课程信息失败");
                            finish();
                        } else {
                            bindLecture(lecture, lectureSummary, episodes);
                        }
                    }
                });
    }

    /**
     * The keys must match the ones read back in loadLectureData's onSuccess, or those casts yield
     * null.
     */
    public static Map<String, Object> zipLectureData(Lecture lecture, SnLectureSummary lectureSummary, List<Episode> episodes) throws Exception {
        Map<String, Object> result = new HashMap<>();
        result.put("lecture", lecture);
        result.put("lecture_summary", lectureSummary);
        result.put("live_episode_list", episodes);
        return result;
    }

    /**
     * The fields are assigned first because the click listener, the view model, the cards and
     * later refreshes all read them.
     */
    public final void bindLecture(@NonNull Lecture lecture, @NonNull SnLectureSummary lectureSummary, @Nullable List<Episode> liveList) {
        this.lecture = lecture;
        this.lectureSummary = lectureSummary;
        this.snLecture = lectureSummary.getLecture();
        this.stat = lectureSummary.getStat();

        // 创建 ViewModel 和 Adapter
        episodeClickListener = new Callback2<Episode>() {
            @Override
            public void accept(Episode episode) {
                // 防止重复点击
                if (System.currentTimeMillis() - lastEpisodeClickTime < 500) {
                    return;
                }
                lastEpisodeClickTime = System.currentTimeMillis();
                EpisodeLauncher.launch(getActivity(), kePrefix,
                        episode.getId(),
                        episode.getBizType(),
                        episode.getBizId());
            }
        };
        // The view model and the expand listener both get the main episode set id from the
        // summary's lecture.
        episodeTreeVM = new MyLectureDetailEpisodeTreeVM(kePrefix, lectureId, snLecture.getMainEpisodeSetId(), false);
        episodeTreeAdapter = new MyLectureDetailEpisodeTreeAdapter(getActivity(), kePrefix, lecture, episodeClickListener);
        episodeTreeAdapter.setOnExpandClickListener(new MyLectureDetailEpisodeTreeAdapter.DefaultOnExpandClickListener(episodeTreeVM, episodeTreeAdapter, kePrefix, lectureId, snLecture.getMainEpisodeSetId()));

        concatAdapter = new HeaderAdapter();

        // RecyclerView 配置
        binding.recyclerView.setItemAnimator(null);
        EpisodeItemDecoration itemDecoration = new EpisodeItemDecoration();
        itemDecoration.setAdapters(concatAdapter, episodeTreeAdapter);
        binding.recyclerView.addItemDecoration(itemDecoration);

        // PagingRecyclerHelper
        PagingRecyclerHelper pagingHelper = new PagingRecyclerHelper.Builder()
                .setLifecycleOwner(this)
                .setRecyclerView(binding.recyclerView)
                .setPagingViewModel(episodeTreeVM)
                .addHeaderAdapter(concatAdapter)
                .setPagingAdapter(episodeTreeAdapter)
                .setFooterViewHolderCreator(new PagingFooterAdapter.FooterConfig() {
                    @Override
                    public String footerText() {
                        return "没有更多课程了";
                    }

                    @Override
                    public String getEmptyHint() {
                        return "无此类型课程，看看其他课吧";
                    }
                })
                .setAutoLoadAtOnce(false)
                .build();

        // 添加 Header
        titleCard = new SnMyLectureDetailTitleCard(getActivity());
        titleCard.bind(kePrefix, lecture, snLecture, stat);
        concatAdapter.addHeader(titleCard);

        showLiveListCard(liveList);

        totalView = new SnMyLectureDetailTotalView(getActivity());
        concatAdapter.addHeader(totalView);

        // Each total update sets the lesson count and starts a new last-watch request.
        episodeTreeVM.getTotalCount().observe(this, this::onTotalChanged);

        // Sticky Header
        addStickyHeaderListener();

        // Called only after everything it depends on is set up, because auto-load was turned off.
        pagingHelper.loadFirstPage();

        // 初始化双击指引
        initDoubleClickGuide();

        // 数据加载完后再上报
        trackLecturePageView(null);
    }

    /**
     * refreshLastWatch cancels any earlier request still running, so quick successive totals leave
     * only the last request active.
     */
    private void onTotalChanged(Integer count) {
        totalView.setLessonCount(count);
        refreshLastWatch();
    }

    /**
     * A null episode removes any existing card; otherwise the card is created and added once, then
     * rebound in place.
     */
    public final void showLastWatchCard(@Nullable Episode lastWatchEpisode) {
        if (lastWatchEpisode == null) {
            if (lastWatchCard != null) {
                concatAdapter.removeHeader(lastWatchCard);
                lastWatchCard = null;
            }
            return;
        }

        if (lastWatchCard == null) {
            lastWatchCard = new MyLectureLastWatchEpisodeCard(getActivity());
            concatAdapter.addHeader(lastWatchCard);
        }
        lastWatchCard.bindEpisode(kePrefix, lecture, lastWatchEpisode, this::onLastWatchClicked);
    }

    /**
     * Tracking happens even when expandAndScrollToEpisode returns early because of its debounce.
     */
    private void onLastWatchClicked(Long episodeId) {
        expandAndScrollToEpisode(episodeId);

        TrackingHelper.trackLastWatchClick(kePrefix, lecture.getTitle(), lecture.getId(), episodeId, "course.lastview");
    }

    public final void trackLecturePageView(String episodeId) {
        // "MyLectureHomeActivity" maps to 我的课程, "CalendarCompactActivity" maps to 课程日历, and any
        // other value maps to 其它.
        String fromValue = StringUtils.isEqual(from, "MyLectureHomeActivity") ? "我的课程" : StringUtils.isEqual(from, "CalendarCompactActivity") ? "课程日历" : "其它";
        TrackingHelper.trackPageView(kePrefix, lecture.getTitle(), lecture.getId(), episodeId, fromValue);
    }

    /**
     * Mirrors showLastWatchCard: a non-empty list creates the card once and then rebinds it, and
     * an empty list removes it.
     */
    public final void showLiveListCard(@Nullable List<Episode> episodes) {
        if (!CollectionUtils.isEmpty(episodes)) {
            if (liveListCard == null) {
                liveListCard = new MyLectureDetailLiveListCard(getActivity());
                concatAdapter.addHeader(liveListCard);
            }
            liveListCard.bindEpisodes(kePrefix, lecture, episodes, episodeClickListener);
        } else {
            if (liveListCard != null) {
                concatAdapter.removeHeader(liveListCard);
                liveListCard = null;
            }
        }
    }

    /**
     * If the episode is already in the loaded tree, the observer is registered and the adapter is
     * notified, which fires it at once. Otherwise the path tree leading to the episode is fetched
     * and loaded as a fresh INIT page, and the observer fires on the change that load causes.
     */
    public final void expandAndScrollToEpisode(long episodeId) {
        // 防止重复点击
        if (System.currentTimeMillis() - lastWatchClickTime < 500) {
            return;
        }
        lastWatchClickTime = System.currentTimeMillis();

        if (episodeTreeVM.isEpisodeLoaded(episodeId)) {
            // Registered before the notify call so that the notify itself triggers the scroll.
            registerScrollObserver((dummy) -> scrollToEpisodeDelayed(episodeId, dummy));
            episodeTreeAdapter.notifyDataSetChanged();
        } else {
            LectureApi.getInstance()
                    .getEpisodeNodePathTree(kePrefix, lectureId, snLecture.getMainEpisodeSetId(), episodeId)
                    .subscribe(new BaseRspObserver<NodeWrapper<EpisodeNode>>(getActivity()) {
                        @Override
                        public void onSuccess(@androidx.annotation.NonNull NodeWrapper<EpisodeNode> node) {
                            // The total passed to the view model is the number of top-level
                            // children in the returned tree.
                            int total = node.getChildren().size();
                            List list = TreeUtils.flatten(node.getChildren(), 0, null);
                            registerScrollObserver((dummy) -> scrollToEpisodeDelayed(episodeId, dummy));
                            // The second LoadState flag is true only when the flattened list has
                            // rows.
                            episodeTreeVM.onPageLoaded(list, total, new LoadState.Loaded(LoadType.INIT, CollectionUtils.isEmpty(list) == false, true));
                            episodeTreeVM.setExpandingNode(null);
                        }
                    });
        }
    }

    /**
     * Any earlier observer is unregistered first, so only the latest jump target gets scrolled to.
     * The new observer reacts to a full change, an insert or a removal; range changes and moves do
     * not trigger it.
     */
    public final void registerScrollObserver(Callback2<Void> callback) {
        if (SnMyLectureDetailActivity.this.scrollObserver != null) {
            episodeTreeAdapter.unregisterAdapterDataObserver(scrollObserver);
        }

        scrollObserver = new RecyclerView.AdapterDataObserver() {
            private void onDataChanged() {
                // Firing clears the field, so later notifications before unregistering cannot run
                // the callback a second time.
                if (SnMyLectureDetailActivity.this.scrollObserver != null && callback != null) {
                    callback.accept(null);
                    episodeTreeAdapter.unregisterAdapterDataObserver(SnMyLectureDetailActivity.this.scrollObserver);
                    SnMyLectureDetailActivity.this.scrollObserver = null;
                }
            }

            @Override
            public void onChanged() {
                super.onChanged();
                onDataChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                onDataChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                onDataChanged();
            }
        };
        episodeTreeAdapter.registerAdapterDataObserver(scrollObserver);
    }

    @Override
    public void setupStatusBar() {
        // The status bar is made transparent (color 0 is fully transparent) and set to light mode.
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setStatusBarColor(getWindow(), 0);
        StatusBarUtils.setLightStatusBar(getWindow());
    }

    private void scrollToEpisodeNow(long episodeId) {
        scrollToEpisode(episodeId);
    }

    /**
     * The scroll is delayed by 100 ms so the data change that fired the observer can lay out
     * first, because the visibility checks read laid-out positions.
     */
    private void scrollToEpisodeDelayed(long episodeId, Void dummy) {
        new Handler().postDelayed(() -> scrollToEpisodeNow(episodeId), 100);
    }

    /**
     * The episode index plus the header count gives the adapter position; for example, 3 headers
     * and episode index 5 give position 8. Episodes not found in the tree (index below 0) are
     * ignored.
     */
    public final void scrollToEpisode(long episodeId) {
        if (isDestroyed()) {
            LogHolder.logger.debug(ExternalMarker.create("scroll_to_last_watch_episode_error"), "scrollToEpisodeAndHighlight but the page is destroyed");
            return;
        }
        int episodeIndex = episodeTreeVM.indexOfEpisode(episodeId);
        if (episodeIndex < 0) {
            return;
        }

        // 转换为 RecyclerView 的实际索引
        int itemPosition = episodeIndex + concatAdapter.getItemCount();

        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        boolean isPartiallyVisible =
                itemPosition >= layoutManager.findFirstVisibleItemPosition()
                        && itemPosition <= layoutManager.findLastVisibleItemPosition();
        boolean isFullyVisible =
                itemPosition >= layoutManager.findFirstCompletelyVisibleItemPosition()
                        && itemPosition <= layoutManager.findLastCompletelyVisibleItemPosition();

        // A fully visible item is only highlighted. A partially visible item is highlighted right
        // away and also scrolled to the offset below.
        if (isFullyVisible) {
            highlightEpisodeItem(itemPosition);
        } else {
            if (isPartiallyVisible) {
                highlightEpisodeItem(itemPosition);
            } else {
                // For items off screen, the highlight waits for the first scroll callback and then
                // another 100 ms, so the view holder exists. The listener removes itself after
                // that first callback.
                RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
                    private void highlightAfterScroll(int scrolledItemPosition) {
                        highlightEpisodeItem(scrolledItemPosition);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        new Handler().postDelayed(() -> highlightAfterScroll(itemPosition), 100);
                        recyclerView.removeOnScrollListener(this);
                    }
                };
                binding.recyclerView.addOnScrollListener(scrollListener);
            }

            // Example: a 1000 px list with 143 dp at 2x density (286 px) gives (1000 - 286) / 2 =
            // 357 px from the top.
            int offset = (binding.recyclerView.getHeight() - DensityUtils.dpToPx(83 + 30 + 30)) / 2;
            layoutManager.scrollToPositionWithOffset(itemPosition, offset);
        }
    }

    public final void highlightEpisodeItem(int position) {
        if (isDestroyed()) {
            LogHolder.logger.debug(ExternalMarker.create("scroll_to_last_watch_episode_error"), "renderHighlight but the page is destroyed");
            return;
        }
        // Returns null when the position is not laid out; the instanceof check then skips it,
        // along with holders that cannot highlight.
        RecyclerView.ViewHolder viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof HighlightViewHolder) {
            HighlightViewHolder episodeViewHolder = (HighlightViewHolder) viewHolder;
            episodeViewHolder.highlight();
        }
    }

    /**
     * The snLecture guard covers total updates that arrive before bindLecture has set the lecture.
     */
    public final void refreshLastWatch() {
        if (snLecture == null) return;

        disposeQuietly(episodeDisposable);

        loadLastWatchEpisode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<Episode>(this) {
                    @Override
                    public void onSuccess(@androidx.annotation.NonNull Episode episode) {
                        showLastWatchCard(episode);
                        disposeQuietly(episodeDisposable);
                    }

                    @Override
                    public void onFailed(int errCode, Throwable error) {
                        super.onFailed(errCode, error);
                        disposeQuietly(episodeDisposable);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Captured on subscribe so that the next refresh, onDestroy or the
                        // completion callbacks can dispose it.
                        episodeDisposable = d;
                    }
                });
    }

    /**
     * Shows the episode set of the first visible row in a pinned header. For a child row (level
     * not 0), the set comes from the parent node. For an expanded top-level node of type 1, the
     * header appears once that row has scrolled far enough up. In every other case the header is
     * hidden.
     */
    public final void addStickyHeaderListener() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // For header rows this index is negative.
                int episodePosition = firstVisiblePosition - concatAdapter.getItemCount();
                TreeNode<EpisodeNode> episodeItem = episodeTreeAdapter.getNode(episodePosition);

                if (episodeItem == null) {
                    binding.stickyHeader.setVisibility(View.GONE);
                    return;
                }

                if (episodeItem.getLevel() != 0) {
                    ParentNode parentPath = episodeItem.getParent();
                    EpisodeNode episode = null;
                    if (parentPath != null) {
                        episode = (EpisodeNode) parentPath.getValue();
                    }
                    if (episode != null) {
                        binding.stickyHeader.bindEpisodeSet(episode.getEpisodeSet());
                        binding.stickyHeader.setVisibility(View.VISIBLE);
                    } else {
                        binding.stickyHeader.setVisibility(View.GONE);
                    }
                } else {
                    EpisodeNode episode = episodeItem.getData();
                    if (episode != null
                            && episode.getNodeType() == 1
                            && episodeItem.isExpanded()) {
                        View itemView = layoutManager.findViewByPosition(firstVisiblePosition);
                        if (itemView == null) {
                            binding.stickyHeader.setVisibility(View.GONE);
                            return;
                        }
                        int[] itemLocation = new int[2];
                        itemView.getLocationInWindow(itemLocation);
                        int[] anchorLocation = new int[2];
                        binding.contentContainer.getLocationInWindow(anchorLocation);
                        // Example at 2x density: a row top at 200 px plus 100 px is 300, which is
                        // less than a container top of 0 plus a 400 px title card, so the header
                        // is shown.
                        if (itemLocation[1] + DensityUtils.dpToPx(50) < anchorLocation[1] + titleCard.getHeight()) {
                            binding.stickyHeader.bindEpisodeSet(episode.getEpisodeSet());
                            binding.stickyHeader.setVisibility(View.VISIBLE);
                        } else {
                            binding.stickyHeader.setVisibility(View.GONE);
                        }
                    } else {
                        binding.stickyHeader.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The guide stays visible on every visit until it is tapped once; the tap stores the flag.
     */
    public final void initDoubleClickGuide() {
        Boolean isGuideShown = PrefStore.get("ke", guideKey, false);
        if (!isGuideShown) {
            binding.doubleClickGuide.setVisibility(View.VISIBLE);
            binding.doubleClickGuide.setOnClickListener(this::onGuideDismissed);
        }
    }

    @SensorsDataInstrumented
    private void onGuideDismissed(View view) {
        PrefStore.put("ke", guideKey, true);
        binding.doubleClickGuide.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDoubleClickScrollToTop(View view) {
        // Example: taps at 1000 ms and 1300 ms scroll to the top and reset the time to 0; a third
        // tap at 1400 ms then just records 1400 ms instead of scrolling again.
        if (System.currentTimeMillis() - lastTopClickTime < 500) {
            binding.recyclerView.scrollToPosition(0);
            lastTopClickTime = 0;
        } else {
            lastTopClickTime = System.currentTimeMillis();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Null or already-disposed handles are ignored, so this can be called repeatedly.
     */
    public final void disposeQuietly(Disposable disposable) {
        if (disposable != null
                && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stores the visit time only when no positive time is recorded yet, so the first visit's
        // time is kept.
        if (LectureRecordStore.getVisitTime(lectureId) <= 0) {
            LectureRecordStore.setVisitTime(lectureId, System.currentTimeMillis());
        }

        // Every tap on the root view goes through the double-tap check.
        binding.contentContainer.getRootView().setOnClickListener((v) -> {
            onDoubleClickScrollToTop(v);
        });
        loadLectureData();
    }

    @Override
    public void onDestroy() {
        disposeQuietly(initDisposable);
        disposeQuietly(episodeDisposable);
        disposeQuietly(subscribeDisposable);
        super.onDestroy();
    }

    /**
     * Reloads the live list and the last-watched episode together. The guards skip the refresh if
     * the page is destroyed or the lecture was never bound.
     */
    private void refreshLiveAndLastWatch() {
        if (isDestroyed() || snLecture == null) return;
        Observable.zip(
                        loadEpisodes(),
                        loadLastWatchEpisode(),
                        SnMyLectureDetailActivity::zipLiveAndLastWatch
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseApiObserver<Map<String, Object>>(this) {
                    @Override
                    public void onSuccess(@androidx.annotation.NonNull Map<String, Object> result) {
                        getDialogManager().dismissProgress();
                        List<Episode> episodes = (List<Episode>) result.get("live_episode_list");
                        BaseRsp<Episode> resp = (BaseRsp<Episode>) result.get("last_watch_episode");
                        showLiveListCard(episodes);
                        // A present response with null data removes the last-watch card through
                        // showLastWatchCard.
                        if (resp != null) {
                            showLastWatchCard(resp.getData());
                        }
                    }
                });
    }

    /**
     * The keys must match the ones read back in refreshLiveAndLastWatch's onSuccess.
     */
    public static Map<String, Object> zipLiveAndLastWatch(List<Episode> episodes, BaseRsp<Episode> lastWatchResp) throws Exception {
        Map<String, Object> result = new HashMap<>();
        result.put("live_episode_list", episodes);
        result.put("last_watch_episode", lastWatchResp);
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            // Cached watch progress is applied to the tree, skipping null entries. The cache is
            // cleared only in this branch, so an empty cache or a null view model leaves it
            // untouched.
            if (!MapUtils.isEmpty(EpisodeWatchCache.watchesById) && episodeTreeVM != null) {
                for (Map.Entry<Long, EpisodeWatch> entry : EpisodeWatchCache.watchesById.entrySet()) {
                    if (entry != null
                            && entry.getValue() != null) {
                        episodeTreeVM.updateEpisodeWatch(entry.getKey(), entry.getValue());
                    }
                }
                EpisodeWatchCache.watchesById.clear();
            }
            // The live list and last-watched episode are refreshed 300 ms later, whether or not
            // any watch entries were applied.
            new Handler().postDelayed(this::refreshLiveAndLastWatch, 300);
        }
    }

    @Override
    public String getPageId() {
        return "shouna.lecture.details";
    }
}
