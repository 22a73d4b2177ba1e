/*
 * Shows a paged list of audio articles for the member types passed in through the fragment
 * arguments, with a header that holds a play button, a member banner, two tabs and a year/month
 * timeline filter, plus a popup menu for the push-notice switch and clearing read records. The
 * flow starts in afterViewsInflated: initViews reads the arguments and picks a header, then
 * initViewModel builds the view model, adapter and paging helper and calls loadMemberStatus. That
 * call chains through loadMemberStates, onMemberStatesLoaded and loadMemberInfo to refreshList,
 * which loads the first page once the member flag is known. Pull-to-refresh inserts newer entries
 * at the top. Playback callbacks and a member-status broadcast redraw the list or reload the
 * member state.
 */
package com.vallenix.android.module.vip.article;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.business.moment.auido.AudioPlaybackManager;
import com.vallenix.android.business.moment.auido.FloatingAudioViewManager;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Audio;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.vip.R;
import com.vallenix.android.module.vip.article.data.ArticleListBean;
import com.vallenix.android.module.vip.article.data.ArticleTimeLine;
import com.vallenix.android.module.vip.article.data.MemberInfoBean;
import com.vallenix.android.module.vip.databinding.VipArticleListMorningFragmentBinding;
import com.vallenix.android.module.vip.databinding.VipArticleMorningHeaderBinding;
import com.vallenix.android.module.vip.utils.VipEventUtils;
import com.vallenix.android.network.api2.exception.ApiFailException;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ArticleHeaderAdapter;
import unnamed.ArrayJoiner;
import unnamed.AudioPlayer;
import unnamed.Analytics;
import unnamed.BroadcastRegistration;
import unnamed.CancelListenerDefaults;
import unnamed.ClickListenerDefaults;
import unnamed.CollectionUtils;
import unnamed.IndexedClickListener;
import unnamed.MemberRepository;
import unnamed.PagingDataSource;
import unnamed.PagingRecyclerHelper;
import unnamed.StringUtils;
import unnamed.ValueCallback2;
import unnamed.ArticleMenuPopup;
import unnamed.VipUserApis;

/**
 * Registers itself as a playback listener in afterViewsInflated and unregisters in onDestroy, so
 * the shared playback manager stops calling back into a destroyed fragment.
 */
public class ArticleAudioFragment extends BaseFragment implements AudioPlaybackManager.AudioListener {

    @ViewBinding
    private VipArticleListMorningFragmentBinding binding;
    /**
     * Points either at the header embedded in the layout (articleType 1) or at a separately
     * inflated header that initViewModel adds to the recycler as a header adapter.
     */
    public VipArticleMorningHeaderBinding headerBinding;
    /**
     * 文章会员id
     */
    @RequestParam
    private int[] memberTypes;

    public ArticleListViewModel viewModel;
    public ArticleAudioListAdapter adapter;
    public ArticleMenuPopup morePopup;
    /**
     * Read from the arguments in initViews; the value 1 keeps the header in the fixed layout, and
     * any other value puts it inside the scrolling list.
     */
    public int articleType;
    /**
     * Read from the arguments; the value 2 hides the non-member tip and picks the banner text, and
     * the value is sent to every server call made here.
     */
    public int displayLoc;
    public ArticleTimeLineView timeLineView;
    /**
     * Receives the tab clicks; the tabs are wired only if this is set before bindHeaderViews runs.
     */
    public IndexedClickListener listener;
    //是否有会员权限（如果有至少一个会员是用户的会员态）
    public boolean isMember;
    //选中的会员类型，取第一个
    public int memberType;
    /**
     * Invoked with true only when the member-info request succeeds; nothing in this class passes
     * false.
     */
    public ValueCallback2<Boolean> memberCallback;
    //floating 相关
    public FloatingAudioViewManager floatingAudioManager;
    //当前最新阅读的文章
    public Article lastReadArticle;
    //时间轴筛选的年月
    public int year;
    public int month;
    //加载更多时防止重复发请求
    public boolean loadingMore = false;

    /**
     * The bundle keys must match the ones initViews reads, because the fields are filled there and
     * not here.
     */
    public static ArticleAudioFragment newInstance(int[] memberTypes, int displayLoc, int articleType) {
        ArticleAudioFragment frag = new ArticleAudioFragment();
        Bundle b = new Bundle();
        b.putIntArray("memberTypes", memberTypes);
        b.putInt("displayLoc", displayLoc);
        b.putInt("articleType", articleType);
        frag.setArguments(b);
        return frag;
    }

    /**
     * The first tab reports index 0 to the listener.
     */
    private void onTabOneClick(View view) {
        this.listener.onClick(view, 0);
    }

    /**
     * The second tab reports index 1 to the listener.
     */
    private void onTabZeroClick(View view) {
        this.listener.onClick(view, 1);
    }

    /**
     * Opens the member center with a source tag built from the selected type; for example,
     * memberType 3 gives "dailyreading_index_3".
     */
    private void onArticleClick(View view) {
        ArticleHelper.toMemberCenter(view.getContext(), memberType, "dailyreading_index_" + memberType);
        Analytics.trackEvent(40011703L);
    }

    /**
     * Non-members are sent to the article screen with id 0. Members play the current article, or
     * the last-read article, or failing both the first list item, starting from the audio's saved
     * breakpoint.
     */
    private void onPlayClick(View view) {
        if (!this.isMember) {
            this.openArticle(this.getFbActivity(), memberType, 0);
        } else {
            Article currentArticle = getCurrentArticle();
            if (currentArticle == null && !CollectionUtils.isEmpty(viewModel.getItems())) {
                ArticleListBean article = adapter.getItem(0);
                currentArticle = article.getArticleSummary();
            }
            if (currentArticle != null) {
                headerBinding.content.playButton.setText(R.string.vip_article_play_resume);
                AudioPlayer.getInstance().play(getContext(), currentArticle, currentArticle.getAudio().getBreakpoint());
            }
        }
        Analytics.trackEvent(40012000L);
    }

    private void onTimelineClick(View view) {
        this.toggleTimeLine();
    }

    /**
     * Tapping the mask around the timeline panel closes it without changing the filter.
     */
    private void onTimelineMaskClick(View view) {
        this.binding.timeLineContainer.setVisibility(View.GONE);
    }

    /**
     * Marks the returned article as read; when the result has no "articleId" extra, 0 is passed.
     */
    private void onEditResult(ActivityResult result) {
        Intent intent = result.getData();

        if (result.getResultCode() == FbActivity.RESULT_OK && intent != null) {
            viewModel.markRead(intent.getLongExtra("articleId", 0));
        }
    }

    private void onLoadMoreRequested() {
        loadMoreArticles();
    }

    /**
     * Resets isMember first, so a reload after membership has lapsed does not keep an earlier
     * true.
     */
    private void onMemberStatesLoaded(Collection<UserMemberState> memberStates) {
        isMember = false;
        if (StringUtils.isNotEmpty(memberStates)) {
            for (UserMemberState memberState : memberStates) {
                //会员类型为 6 的不算会员
                if (memberState != null && memberState.isMember() && memberState.getMemberType() != 6) {
                    isMember = true;
                    break;
                }
            }
        }

        Analytics.trackEventWithParam(40011700L, "member", isMember);
        // Members and non-members go through loadMemberInfo, which calls refreshList itself after
        // a failed request or when the data is present.
        loadMemberInfo(isMember);
        //跟踪会员权益状态
        trackMemberState(memberStates);
    }

    /**
     * Passed as a method reference to runOnUiThread by onAudioChanged.
     */
    private void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Clearing the list first is required, because refreshList only requests a page and applies
     * the new year and month when the list is empty.
     */
    private void onTimeLineSelected(ArticleTimeLine timeLine) {
        this.year = timeLine.year;
        this.month = timeLine.month;
        clearArticleList();
        refreshList(isMember);
        //隐藏时间轴面板
        binding.timeLineContainer.setVisibility(View.GONE);
        Analytics.trackEvent(40012001L);
    }

    /**
     * Runs on the UI thread after playback stops: it brings back the floating view and rebinds
     * every row.
     */
    private void onAudioRestored() {
        floatingAudioManager.restore();
        adapter.notifyDataSetChanged();
    }

    //刷新列表
    public final void refreshList(boolean isMember) {
        headerBinding.content.actionBar.setVisibility(View.VISIBLE);

        memberType = 0;
        if (memberTypes != null && memberTypes.length > 0) {
            memberType = memberTypes[0];
        }
        adapter.setMember(isMember);
        adapter.setMemberType(memberType);
        adapter.notifyDataSetChanged();
        if (CollectionUtils.isEmpty(viewModel.getItems())) {
            viewModel.setYearMonth(year, month);
            viewModel.loadInitial();
        }
    }

    /**
     * Sends 1 for open and 0 for close. The popup's notice state changes only when the server
     * returns true, and the progress dialog is dismissed on both success and error.
     */
    public void updateReminderSwitch(boolean open) {
        getDialogManager().showProgress(getFbActivity(), getString(R.string.loading));
        VipUserApis.get().updateNoticeReminder(open ? 1 : 0, displayLoc)
                .subscribe(new ApiObserver<BaseRsp<Boolean>>(this) {
                    @Override
                    public void onSuccess(BaseRsp<Boolean> rsp) {
                        getDialogManager().dismissProgress();
                        boolean success = rsp.getData();
                        if (success && open) {
                            morePopup.setPushNotice(true);
                        } else if (success) {
                            morePopup.setPushNotice(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getDialogManager().dismissProgress();
                    }
                });
    }

    /**
     * Progress ticks are ignored; the list redraws only when the audio changes or stops.
     */
    @Override
    public void onProgress(int index, int duration) {

    }

    /**
     * Adapter changes must happen on the main thread, so the redraw is posted through the
     * activity.
     */
    @Override
    public void onAudioChanged(Audio audio) {
        getFbActivity().runOnUiThread(this::notifyAdapterChanged);
    }

    @Override
    public void onArticleChanged(Article article) {

    }

    @Override
    public void onAudioStopped(Audio audio) {
        this.getFbActivity().runOnUiThread(this::onAudioRestored);
    }

    public void setListener(IndexedClickListener listener) {
        this.listener = listener;
    }

    public void setMemberCallback(ValueCallback2<Boolean> memberCallback) {
        this.memberCallback = memberCallback;
    }

    /**
     * The popup is null before initViews and after onDestroy, so calls at those times do nothing.
     */
    public void showPopupMenu(View any) {
        if (morePopup != null) {
            morePopup.showAsDropDown(any);
        }
    }

    /**
     * Kept separate from the helper call so subclasses can override it; onPlayClick passes id 0
     * for non-members.
     */
    public void openArticle(FbActivity activity, int memberType, long articleId) {
        ArticleHelper.openArticle(activity, memberType, articleId);
    }

    /**
     * 加载用户会员权益态
     */
    public final void loadMemberStates(ValueCallback2<Collection<UserMemberState>> callback) {
        getDialogManager().showProgress(this.getFbActivity(), "");

        // Boxes the int array into a list; a null or empty array sends an empty list.
        List<Integer> memberTypes = new ArrayList<>();
        if (StringUtils.isNotEmpty(this.memberTypes)) {
            for (int memberType : this.memberTypes) {
                memberTypes.add(memberType);
            }
        }
        MemberRepository.getInstance().getMemberStatesByTypes(memberTypes)
                .subscribe(new ApiObserverNew<Collection<UserMemberState>>(this) {
                    @Override
                    public void onSuccess(Collection<UserMemberState> userMemberStates) {
                        getDialogManager().dismissProgress();
                        callback.accept(userMemberStates);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        super.onFailed(throwable);
                        getDialogManager().dismissProgress();
                        // On failure the callback receives null instead of a collection, so
                        // callers must accept null.
                        callback.accept(null);
                    }
                });
    }

    /**
     * Empties the current list in place, then resets the view model with a new empty list while
     * keeping its next key.
     */
    public final void clearArticleList() {
        if (!CollectionUtils.isEmpty(viewModel.getItems())) {
            viewModel.getItems().clear();
        }
        viewModel.reset(new ArrayList<>(), viewModel.getNextKey(), null);
    }

    /**
     * The positive button turns notices off through updateReminderSwitch; the other buttons use
     * the shared default handlers. initPopupMenu builds it once and reuses it.
     */
    public final ConfirmDialog createCloseDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog.Builder(getActivity())
                .setTitle(getString(R.string.vip_article_list_close_push_dialog_title))
                .setMessage(getString(R.string.vip_article_list_close_push_dialog_message))
                .setPositiveButton(getString(R.string.vip_article_list_close_push_dialog_function_close_button))
                .setNegativeButton(getString(R.string.vip_article_list_close_push_dialog_function_cancel_button))
                .setCancelable(true)
                .setDialogManager(getDialogManager()).setListener(new ConfirmDialog.DialogListener() {
                    @Override
                    public void onPositiveClick() {
                        updateReminderSwitch(false);
                    }

                    @Override
                    public void onNegativeClick() {
                        ClickListenerDefaults.onNegativeClick(this);
                    }

                    @Override
                    public void onCancel() {
                        CancelListenerDefaults.onCancel(this);
                    }

                    @Override
                    public void onDismiss() {
                        CancelListenerDefaults.onDismiss(this);
                    }
                }).build();

        return confirmDialog;
    }

    /**
     * Opening push notices calls the server at once, while closing them first shows the
     * confirmation dialog. Clearing records observes the view model's result with this fragment as
     * lifecycle owner.
     */
    public final void initPopupMenu() {
        ConfirmDialog dialog = createCloseDialog();
        morePopup = new ArticleMenuPopup(getFbActivity(), new ArticleMenuPopup.Callback() {
            @Override
            public void onOpenPush() {
                updateReminderSwitch(true);
            }

            @Override
            public void onClosePush() {
                dialog.show();
            }

            @Override
            public void onClearRecord() {
                getDialogManager().showProgress(getFbActivity(), getString(R.string.loading));

                viewModel.allRead(displayLoc).observe(ArticleAudioFragment.this, this::onClearResult);
            }

            // Marks every row read only on an explicit true; a null or false result only dismisses
            // the progress dialog.
            private void onClearResult(Boolean success) {
                if (success != null && success) {
                    viewModel.markAllRead();
                }
                getDialogManager().dismissProgress();
            }
        });
    }

    /**
     * Loading here pulls entries newer than the top of the list. Every exit path clears
     * loadingMore and calls stopRefresh; a path that skipped this would block all later loads and
     * leave the refresh indicator running.
     */
    public final void loadMoreArticles() {
        // Returns at once while a request is in flight, so repeated pull gestures send only one
        // request.
        if (loadingMore) {
            return;
        }

        this.loadingMore = true;
        // A null list cannot give an anchor, so the flag and the refresh indicator are reset
        // before returning.
        List<ArticleListBean> list = viewModel.getItems();
        if (list == null) {
            this.loadingMore = false;
            this.binding.refreshContainer.stopRefresh();
            return;
        }

        if (list.size() > 0) {
            // The top item's score is the cursor for entries newer than the current head of the
            // list.
            long lastAudioId = list.get(0).getArticleSummary().getScore();
            viewModel.loadArticles(lastAudioId, new PagingDataSource.PageLoadCallback<ArticleListBean>() {

                @Override
                public void onSuccess(List<? extends ArticleListBean> result) {
                    if (result.size() == 0) {
                        ToastUtils.showShort(R.string.vip_has_no_more_data);
                    } else {
                        // Inserts at position 0 so the fetched entries appear above the existing
                        // rows; an empty result only shows the no-more-data toast.
                        viewModel.insertItems(0, result, viewModel.getNextKey());
                    }
                    loadingMore = false;
                    binding.refreshContainer.stopRefresh();
                }

                @Override
                public void onError(Throwable throwable) {
                    loadingMore = false;
                    binding.refreshContainer.stopRefresh();
                }
            }, this);
        } else {
            loadingMore = false;
            binding.refreshContainer.stopRefresh();
        }
    }

    @Nullable
    public final Article getCurrentArticle() {
        Article currentArticle = AudioPlaybackManager.getInstance().getCurrentArticle();
        //没有正在播放的文章时，取最近阅读的文章
        if (currentArticle == null) {
            currentArticle = lastReadArticle;
        }

        return currentArticle;
    }

    public final void registerAudioListener() {
        AudioPlaybackManager.getInstance().addListener(this);
    }

    /**
     * Attached to the fragment lifecycle, so the floating view follows it without manual teardown.
     */
    public final void initFloatingAudio() {
        floatingAudioManager = new FloatingAudioViewManager();
        floatingAudioManager.attach(getFbActivity(), getLifecycle(), binding.floatingAudioContainer);
    }

    /**
     * Wires the tabs only when a listener is already set, and picks the banner text from
     * displayLoc.
     */
    public final void bindHeaderViews() {
        if (listener != null) {
            headerBinding.content.firstTab.setOnClickListener(this::onTabOneClick);
            headerBinding.content.secondTab.setOnClickListener(this::onTabZeroClick);
        }
        String desc = displayLoc == 2 ? "成为星辰会员 每日晨读免费听" : "成为星辰会员 备考电台免费听";
        headerBinding.content.memberBanner.bannerText.setText(desc);
    }

    /**
     * Must run before initViewModel, which needs memberTypes, displayLoc and headerBinding. It
     * overwrites the injected memberTypes with the argument value and relies on getArguments being
     * set, as newInstance does.
     */
    public final void initViews() {
        articleType = getArguments().getInt("articleType");
        memberTypes = getArguments().getIntArray("memberTypes");
        displayLoc = getArguments().getInt("displayLoc");
        if (articleType == 1) {
            binding.header.getRoot().setVisibility(View.VISIBLE);
            headerBinding = binding.header;
        } else {
            binding.header.getRoot().setVisibility(View.GONE);
            headerBinding = VipArticleMorningHeaderBinding.bind(LayoutInflater.from(getContext()).inflate(R.layout.vip_article_morning_header, null, false));
        }
        if (displayLoc == 2) {
            headerBinding.content.nonMemberTip.setVisibility(View.GONE);
        } else {
            headerBinding.content.nonMemberTip.setVisibility(View.VISIBLE);
        }

        initPopupMenu();
        // Kept invisible, but still taking up space, until refreshList runs after the member data
        // has been handled.
        headerBinding.content.actionBar.setVisibility(View.INVISIBLE);
        headerBinding.content.memberBanner.getRoot().setOnClickListener(this::onArticleClick);
        headerBinding.content.playButton.setOnClickListener(this::onPlayClick);
        headerBinding.content.timeLineButton.setOnClickListener(this::onTimelineClick);
        binding.timeLineContainer.setOnClickListener(this::onTimelineMaskClick);

        initFloatingAudio();
    }

    /**
     * Builds the paging pieces and then starts the member-status chain that ends in the first page
     * load.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ArticleListViewModel.class);
        viewModel.setMemberTypes(memberTypes, displayLoc);

        adapter = createAdapter(getFbActivity(), displayLoc);
        adapter.setOnEditResultListener(this::onEditResult);

        // Pull-to-refresh goes to loadMoreArticles, which fetches newer entries instead of
        // reloading the list.
        binding.refreshContainer.setRefreshListener(() -> this.onLoadMoreRequested());
        PagingRecyclerHelper helper = new PagingRecyclerHelper.Builder<ArticleListBean, Long, ArticleAudioListAdapter.ArticleViewHolder>().setLifecycleOwner(this)
                .setRecyclerView(binding.recyclerView).setPagingViewModel(viewModel).setPagingAdapter(adapter).build();
        // Only the separately inflated header goes into the list; the embedded one is already part
        // of the layout.
        if (articleType != 1) {
            helper.addHeaderAdapter(new ArticleHeaderAdapter(headerBinding.getRoot()));
        }
        bindHeaderViews();
        loadMemberStatus();
    }

    /**
     * Subscribes to the member-status sync broadcast so that status changes made elsewhere reach
     * this list.
     */
    @Override
    public BroadcastRegistration createBroadcastRegistration() {
        return super.createBroadcastRegistration().addReceiver("sync.member.status", this);
    }

    @Override
    public void onBroadcast(Intent intent) {
        // Reloads the member state, which redraws the header and passes the new flag to the
        // adapter.
        if (intent.getAction().equals("sync.member.status")) {
            loadMemberStatus();
        }
    }

    /**
     * Dismisses and releases the popup and nulls it, so later showPopupMenu calls do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (morePopup != null) {
            morePopup.dismiss();
            morePopup.release();
            morePopup = null;
        }
        AudioPlaybackManager.getInstance().removeListener(this);
    }

    /**
     * Closes the popup so it does not stay on screen over another page.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (morePopup != null) {
            morePopup.dismiss();
        }
    }

    /**
     * The order matters: the views and arguments, then the view model and adapter, then the
     * playback listener.
     */
    @Override
    public void afterViewsInflated() {
        super.afterViewsInflated();

        initViews();
        initViewModel();
        registerAudioListener();
    }

    /**
     * A hook for subclasses that need a different adapter.
     */
    public ArticleAudioListAdapter createAdapter(FbActivity activity, int displayLoc) {
        return new ArticleAudioListAdapter(activity, displayLoc);
    }

    public final void loadMemberStatus() {
        loadMemberStates(this::onMemberStatesLoaded);
    }

    /**
     * Sends the types as a bracketed list, so {3,5} becomes "[3,5]". A successful response with
     * null data updates neither the header nor the list.
     */
    public void loadMemberInfo(boolean isMember) {
        String memberTypesValue = "[" + ArrayJoiner.join(memberTypes, ',') + "]";
        VipUserApis.get().memberInfo(memberTypesValue, displayLoc).subscribe(new ApiObserver<BaseRsp<MemberInfoBean>>(this) {
            @Override
            public void onSuccess(BaseRsp<MemberInfoBean> rsp) {
                if (memberCallback != null) {
                    memberCallback.accept(true);
                }
                MemberInfoBean memberInfo = rsp.getData();
                if (memberInfo != null) {
                    morePopup.setPushNotice(memberInfo.isPushNotice());
                    morePopup.setExplainUrl(memberInfo.getExplainUrl());
                    headerBinding.content.updateCountText.setText(String.format(getString(R.string.has_update_article_count), memberInfo.getTotalCount()));
                    // Non-members always see play-all; members see resume only when a last-read
                    // article was returned.
                    if (!isMember) {

                        headerBinding.content.playButton.setText(R.string.vip_article_play_all);
                    } else {
                        if (memberInfo.getLastReadArticle() == null) {
                            headerBinding.content.playButton.setText(R.string.vip_article_play_all);
                        } else {
                            headerBinding.content.playButton.setText(R.string.vip_article_play_resume);
                        }
                    }
                    lastReadArticle = memberInfo.getLastReadArticle();
                    refreshList(isMember);

                }
            }

            @Override
            public void onError(Throwable e) {
                // Shows the server message for API failures and a generic message otherwise, then
                // still loads the list so the page is not left empty.
                if (e instanceof ApiFailException) {
                    ToastUtils.showShort(((ApiFailException) e).getMsg());
                } else {
                    ToastUtils.showShort("加载失败");
                }
                refreshList(isMember);
            }

        });
    }

    /**
     * Keeps the last state that is a member, and falls back to the first state when none is: [A
     * non, B member, C non] gives B, and [A non, B non] gives A. A null collection sends a null
     * state.
     */
    public final void trackMemberState(Collection<UserMemberState> memberStates) {
        UserMemberState state = null;
        if (memberStates != null) {
            for (UserMemberState memberState : memberStates) {
                if (memberState.isMember() || state == null) {
                    state = memberState;
                }
            }
        }

        VipEventUtils.buildVipRightsProps("每日晨读", state).track("fb_vip_morningread_listpage");
    }

    /**
     * 显示或隐藏时间轴面板
     */
    public final void toggleTimeLine() {
        // The timeline view is created on first use and reused after that.
        if (timeLineView == null) {
            timeLineView = new ArticleTimeLineView(getFbActivity(), binding.timeLineContainer, this::onTimeLineSelected);
        }
        //设置初始化位置
        int bottom = headerBinding.getRoot().getBottom();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.timeLineContainer.getLayoutParams();
        layoutParams.topMargin = bottom;
        binding.timeLineContainer.setLayoutParams(layoutParams);
        if (binding.timeLineContainer.getVisibility() != View.VISIBLE) {
            binding.timeLineContainer.setVisibility(View.VISIBLE);
            // Data is requested only the first time the panel opens and has not finished loading.
            if (!timeLineView.isLoaded()) {
                timeLineView.loadData(memberTypes, displayLoc);
            }
        } else {
            binding.timeLineContainer.setVisibility(View.GONE);
        }
    }
}
