/*
 * Shows a user's question lists in one RecyclerView behind a three-tab radio switcher, with each
 * tab backed by its own paging view model scoped to the hosting activity. onActivityCreated reads
 * the user id and replier flag, builds the three view models and then the switcher. The switcher's
 * first setChecked call fires a tab listener, which binds that tab's view model and a new adapter
 * to the shared PagingHelper and refreshes it. currentTab keeps the last bound index, and the
 * empty-state view reads it to choose its hint. Like clicks from any tab go through one
 * ExploreActionViewModel, and its result updates the tapped Question in place.
 */
package com.vallenix.android.moment.post.homepage.question;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.moment.R;
import com.vallenix.android.paging.PagingHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.AnswerListRequest;
import unnamed.BottomBarConfig;
import unnamed.CallbackResult;
import unnamed.DimensionUtils;
import unnamed.ListStateViews;
import unnamed.ExploreActionViewModel;
import unnamed.PagingViewModel;
import unnamed.QuestionListAdapter;
import unnamed.QuestionListRequest;
import unnamed.WatchListRequest;
import unnamed.AccountManager;
import unnamed.PullRefreshToggle;

public class UserQuestionsFragment extends FbFragment implements PullRefreshToggle {

    @BindView(R.id.pull_refresh_container)
    public PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.list_view)
    public RecyclerView recyclerView;
    @BindView(R.id.switcher)
    public RadioGroup switcher;
    @BindView(R.id.root_container)
    public ViewGroup rootContainer;
    /**
     * The three tabs are built in initSwitcher rather than bound from the layout.
     */
    public RadioButton questionTab;
    public RadioButton answerTab;
    public RadioButton watchTab;
    /**
     * Read from the "is.replier" argument; it decides both the tab order and which tab starts
     * checked.
     */
    public boolean isReplier;
    /**
     * Tab index passed to switchTab (0 ask, 1 answer, 2 watch). It is set only after binding and
     * is read through getTab by the empty-state hint.
     */
    public int currentTab;

    /**
     * One PagingHelper serves every tab; each tab switch rebinds it to another view model and
     * adapter.
     */
    public PagingHelper pager = new PagingHelper();
    public QuestionListRequest askViewModel;
    public AnswerListRequest answerViewModel;
    public WatchListRequest watchViewModel;
    /**
     * Shared by likes from all three tabs.
     */
    public ExploreActionViewModel questionRequester = new ExploreActionViewModel();

    /**
     * Replaced with a new adapter on every tab switch.
     */
    public QuestionListAdapter listAdapter;

    @Override
    public void setRefreshEnabled(boolean enabled) {
        ptrFrameLayout.setEnabled(enabled);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be non-null here; getLong gives 0 when "user.id" is absent.
        long userId = getArguments().getLong("user.id");
        isReplier = getArguments().getBoolean("is.replier", false);
        boolean isSelf = userId == AccountManager.getInstance().getUserId();
        // The view models must exist before initSwitcher, because its setChecked call runs
        // switchTab, which uses them.
        initViewModels(userId);
        initSwitcher(isSelf, isReplier);
        // The state views are attached only after the first tab has already been bound.
        pager.setStateViews(createEmptyView(rootContainer));
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return pager.inflate(inflater, container, R.layout.moment_user_question_fragment);
    }

    @NonNull
    public final ListStateViews createEmptyView(View rootView) {
        // Wraps the pull-refresh, loading and hint views found under rootView, and overrides
        // renderEmpty to choose the empty text by tab.
        return new ListStateViews(
                rootView.findViewById(R.id.pull_refresh_container),
                rootView.findViewById(R.id.loading),
                rootView.findViewById(R.id.hint)
        ) {
            @Override
            public void renderEmpty(View pullRefreshView) {
                super.renderEmpty(pullRefreshView);
                String hint = "\u6ca1\u6709\u5185\u5bb9";
                // For example, after the watch tab is checked currentTab is 2, so the third hint
                // is shown; any index other than 0 to 2 keeps the default text.
                switch (getTab(UserQuestionsFragment.this)) {
                    case 0:
                        hint = "\u8fd8\u6ca1\u6709\u63d0\u51fa\u4efb\u4f55\u95ee\u9898";
                        break;
                    case 1:
                        hint = "\u8fd8\u6ca1\u6709\u56de\u7b54\u4efb\u4f55\u95ee\u9898";
                        break;
                    case 2:
                        hint = "\u8fd8\u6ca1\u6709\u56f4\u89c2\u4efb\u4f55\u95ee\u9898";
                        break;
                }
                renderHint(pullRefreshView, hint, R.drawable.list_empty);
            }
        };
    }

    public final void initViewModels(long userId) {
        // ViewModelProvider on the activity returns the existing instance of a class if there is
        // one, so the factory's userId only takes effect when the instance is first created.
        askViewModel = new ViewModelProvider(getActivity(), new QuestionListRequest.QuestionListFactory(userId)).get(QuestionListRequest.class);
        answerViewModel = new ViewModelProvider(getActivity(), new AnswerListRequest.AnswerListFactory(userId)).get(AnswerListRequest.class);
        watchViewModel = new ViewModelProvider(getActivity(), new WatchListRequest.WatchListFactory(userId)).get(WatchListRequest.class);
    }

    public final void initSwitcher(boolean isSelf, boolean isReplier) {
        // Width 0 with weight 1 splits the switcher's width evenly across the three tabs.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same params object is reused for all three addView calls.
        layoutParams.weight = 1;
        questionTab = createSwitcherButton();
        questionTab.setText("\u6211\u7684\u7591\u95ee");
        // Listeners are set before the buttons are checked, so the initial check loads a list.
        questionTab.setOnCheckedChangeListener(this::onAskTabChecked);
        answerTab = createSwitcherButton();
        answerTab.setText("\u6211\u7684\u56de\u590d");
        answerTab.setOnCheckedChangeListener(this::onAnswerTabChecked);
        watchTab = createSwitcherButton();
        watchTab.setText("\u6211\u7684\u56f4\u89c2");
        watchTab.setOnCheckedChangeListener(this::onWatchTabChecked);
        // Replier order is answer, watch, question, with answer checked; otherwise it is watch,
        // question, answer, with watch checked. Position in the group is not the switchTab index.
        if (isReplier) {
            switcher.addView(answerTab, 0, layoutParams);
            switcher.addView(watchTab, 1, layoutParams);
            switcher.addView(questionTab, 2, layoutParams);
            // Fires onAnswerTabChecked, which calls switchTab(1).
            answerTab.setChecked(true);
        } else {
            switcher.addView(watchTab, 0, layoutParams);
            switcher.addView(questionTab, 1, layoutParams);
            switcher.addView(answerTab, 2, layoutParams);
            watchTab.setChecked(true);
        }

    }

    /**
     * The like callback carries the tab's source tag into requestLike, and the adapter asks the
     * given view model for further pages. The new adapter is also stored in listAdapter.
     */
    public final QuestionListAdapter createListAdapter(PagingViewModel askViewModel, String source) {
        BottomBarConfig config = new BottomBarConfig.Builder()
                .onLikeClick(question -> onLikeAction(source, question))
                .build(this);
        listAdapter = new QuestionListAdapter(
                askViewModel::loadNextPage,
                config);
        return listAdapter;
    }

    /**
     * A RadioGroup switch fires this listener for the newly checked button with true and for the
     * previous one with false; only true switches tabs, but the click is tracked in both cases.
     */
    @SensorsDataInstrumented
    private void onAskTabChecked(CompoundButton view, boolean checked) {
        if (checked) {
            switchTab(0);
            // The checked tab is drawn in fb_dark and the others in fb_manatee, replacing the
            // moment_switcher color set at creation.
            questionTab.setTextColor(getResources().getColor(R.color.fb_dark));
            answerTab.setTextColor(getResources().getColor(R.color.fb_manatee));
            watchTab.setTextColor(getResources().getColor(R.color.fb_manatee));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAnswerTabChecked(CompoundButton view, boolean checked) {
        if (checked) {
            switchTab(1);
            questionTab.setTextColor(getResources().getColor(R.color.fb_manatee));
            answerTab.setTextColor(getResources().getColor(R.color.fb_dark));
            watchTab.setTextColor(getResources().getColor(R.color.fb_manatee));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onWatchTabChecked(CompoundButton view, boolean checked) {
        if (checked) {
            switchTab(2);
            questionTab.setTextColor(getResources().getColor(R.color.fb_manatee));
            answerTab.setTextColor(getResources().getColor(R.color.fb_manatee));
            watchTab.setTextColor(getResources().getColor(R.color.fb_dark));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final RadioButton createSwitcherButton() {
        // The button has no radio indicator, centered bold 15sp text, a transparent background and
        // 14dp padding on every side.
        RadioButton button = new RadioButton(getContext());
        button.setButtonDrawable(null);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(getResources().getColor(R.color.moment_switcher));
        button.setTypeface(button.getTypeface(), Typeface.BOLD);
        button.setTextSize(15);
        button.setBackgroundResource(R.color.transparent);
        int dimens = DimensionUtils.dpToPx(14.0F);
        button.setPadding(dimens, dimens, dimens, dimens);
        return button;
    }

    /**
     * Every call binds a new adapter and refreshes, even if the same tab is chosen again. An index
     * outside 0 to 2 binds nothing but still updates currentTab.
     */
    public final void switchTab(int index) {
        switch (index) {
            case 0:
                pager.bind(this, askViewModel, createListAdapter(askViewModel, getAskType()), false);
                askViewModel.refresh();
                break;
            case 1:
                pager.bind(this, answerViewModel, createListAdapter(answerViewModel, getAnswerType()), false);
                answerViewModel.refresh();
                break;
            case 2: {
                pager.bind(this, watchViewModel, createListAdapter(watchViewModel, getWatchType()), false);
                watchViewModel.refresh();
                break;
            }
        }
        currentTab = index;
    }

    /**
     * These source tags go with like requests from the matching tab.
     */
    public final String getAnswerType() {
        return "vallenix.feeds.personal.qa.answer";
    }

    public final String getWatchType() {
        return "vallenix.feeds.personal.qa.watch";
    }

    public final String getAskType() {
        return "vallenix.feeds.personal.qa.ask";
    }

    /**
     * Static accessor used by the anonymous ListStateViews in createEmptyView.
     */
    public static int getTab(UserQuestionsFragment fragment) {
        return fragment.currentTab;
    }

    /**
     * Always reports TRUE back to the bottom bar callback.
     */
    private Boolean onLikeAction(String tag, Question question) {
        requestLike(question, tag);
        return Boolean.TRUE;
    }

    public final void requestLike(Question question, String source) {
        // Observers from earlier taps are removed before this question's observer is attached, so
        // the results of earlier taps are not applied again.
        questionRequester.getLikeLiveData(false).removeObservers(this);
        questionRequester.getLikeLiveData(true).observe(this, (CallbackResult result) -> onLikeResult(question, result));
        // reqId is -1 when the question has no extend info.
        long reqId = question.getExtendInfo() != null ? question.getExtendInfo().getReqId() : -1;
        // The current liked state is passed in so the requester knows which way to toggle.
        questionRequester.toggleLike(question.getIsLiked(), question.getId(), 5, reqId, source);
    }

    private void onLikeResult(Question question, CallbackResult result) {
        // State 1 flips the liked flag and moves the count; for example, unliked with 10 likes
        // becomes liked with 11. State 2 shows a failure toast chosen by the unchanged liked flag.
        // Both remove the observer; other states keep it waiting.
        switch (result.getState()) {
            case 1:
                question.setIsLiked(!question.getIsLiked());
                question.setLikeNum(question.getLikeNum() + (question.getIsLiked() ? 1 : -1));
                questionRequester.getLikeLiveData(false).removeObservers(this);
                break;
            case 2:
                String message = question.getIsLiked() ? "\u53d6\u6d88\u70b9\u8d5e\u5931\u8d25" : "\u70b9\u8d5e\u5931\u8d25";
                ToastUtils.showShort(message);
                questionRequester.getLikeLiveData(false).removeObservers(this);
                break;
        }
    }
}
