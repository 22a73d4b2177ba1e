/*
 * Pages through a set of wrong-answer questions and lets the user remove the current one from that
 * set with a network request. onCreate parses the ID list and finishes at once if it is empty. It
 * then builds the view models from one factory keyed by course and ID list, and only after that
 * calls initViews. initViews wires the toolbar, the page listener and the adapter, and restores
 * the last position from QuestionIndexCache. Each page change rebinds favorite, header, notice and
 * learning time, and saves a resume point. questionIdList is shared mutable state: a deletion
 * removes the ID from it and from each view model before the adapter is notified.
 */
package com.vallenix.android.gwy.question.practice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.scratch.Scratch;
import com.vallenix.android.business.vip.MemberViewModel;
import com.vallenix.android.common.AppRuntime;
import com.vallenix.android.exercise.objective.solution.NoticeUI;
import com.vallenix.android.exercise.timer.LearnTimeCollecter;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.question.common.extra_service.quick_ask.QuestionQuickAskHelper;
import com.vallenix.android.question.common.view.ExerciseBar;
import com.vallenix.android.question.common.view.MoreMenu;
import com.vallenix.android.question.common.view.QuestionIndexView;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.SolutionPageViewModel;
import unnamed.ApiPaths;
import unnamed.ApiResponse;
import unnamed.ClickEvent;
import unnamed.CollectionHelper;
import unnamed.DeleteWrongRequest;
import unnamed.DensityUtils;
import unnamed.DownloadPolicy;
import unnamed.ExerciseTypeUtils;
import unnamed.ExerciseHost;
import unnamed.ExerciseLimitViewModel;
import unnamed.FavoriteHelper;
import unnamed.IdUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.QuestionModeHelper;
import unnamed.PageChangeListener;
import unnamed.ExerciseViewModels;
import unnamed.QuestionIndexCache;
import unnamed.QuickAskViewModel;
import io.reactivex.schedulers.Schedulers;
import unnamed.RxViews;
import unnamed.ScratchEntrance;
import unnamed.ServiceFactory;
import unnamed.PracticeViewModel;
import unnamed.ToastHelper;
import unnamed.VersionCache;

@Deprecated
@Route("/legacy/{tiCourse}/question/wrong/practice")
public class WrongPracticeActivity extends BasePracticeActivity implements ExerciseHost {

    @BindView(R.id.question_bar_scratch)
    public ImageView scratchView;
    @BindView(R.id.question_bar_delete)
    public ImageView deleteView;
    @BindView(R.id.question_bar_favorite)
    public ImageView favoriteView;
    @BindView(R.id.question_bar_more)
    public ImageView menuView;
    @BindView(R.id.solution_view_pager)
    public ViewPager viewPager;
    @BindView(R.id.question_index)
    public QuestionIndexView questionIndex;
    @BindView(R.id.solution_bar)
    public ExerciseBar titleBar;

    public PracticePagerAdapter pagerAdapter;
    public PracticeViewModel solutionViewModel;
    public SolutionPageViewModel answerViewModel;
    public QuickAskViewModel noteViewModel;
    public ExerciseLimitViewModel collectionViewModel;
    public QuestionQuickAskHelper quickAskHelper;
    public MemberViewModel memberViewModel;
    public LearnTimeCollecter learnTimeCollecter;

    @PathVariable
    public String tiCourse;
    @RequestParam
    public long keypointId;
    @RequestParam
    public String title;

    /**
     * This is the raw ID string. onCreate turns it into questionIdList with IdUtils.parseIdList.
     */
    @RequestParam
    public String questionIds;

    /**
     * Used only as part of the QuestionIndexCache key when saving and restoring the position.
     */
    @RequestParam
    private String order;

    /**
     * The same list object is passed to the view-model factory, the pager adapter and
     * quickAskHelper. Deleting a question mutates it in place.
     */
    public List<Long> questionIdList;

    @Override
    public int getLayoutId() {
        return R.layout.solution_wrong_activity;
    }

    /**
     * Needs questionIdList, the view models, scratch and learnTimeCollecter to be set, which
     * onCreate does before calling it.
     */
    public final void initViews() {

        new ScratchEntrance(ExerciseTypeUtils.getScratchConfig(tiCourse), scratch).bindView(scratchView,
                this::showScratch);

        // throttleFirst lets only the first tap in each one-second window through, so quick
        // repeated taps do not send duplicate delete requests.
        RxViews.clicks(deleteView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::deleteCurrentQuestion);

        menuView.setOnClickListener(this::onMenuClick);

        NoticeUI noticeUI = new NoticeUI(tiCourse, this);
        noticeUI.bindExerciseBar(titleBar);
        // The guard keeps get() from running with an index past the list.
        if (getCurrentIndex() < questionIdList.size()) {
            noticeUI.refreshNotice(questionIdList.get(getCurrentIndex()));
        }

        // Two listeners are attached: the shared PageChangeListener, and this screen's own one
        // below.
        viewPager.addOnPageChangeListener(new PageChangeListener(viewPager));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position < questionIdList.size()) {
                    long questionId = questionIdList.get(position);
                    FavoriteHelper.bindFavorite(answerViewModel, favoriteView, questionId, getBaseActivity());
                    questionIndex.update(title, questionIdList.size(), position, getQuestionIndexMode(position));
                    scratchView.setVisibility(View.VISIBLE);
                    favoriteView.setVisibility(View.VISIBLE);
                    deleteView.setVisibility(View.VISIBLE);
                    noticeUI.refreshNotice(questionId);
                    learnTimeCollecter.recordQuestion(questionId, VersionCache.getCachedVersionCode());

                    // The resume point is the question after the one now shown, clamped to the
                    // last. With 5 questions, position 2 saves the ID at index 3, and position 4
                    // gives min(5, 4) = 4, which saves the last question itself.
                    long nextQuestionId = questionIdList.get(Math.min(position + 1, questionIdList.size() - 1));
                    QuestionIndexCache.saveQuestionIndex(tiCourse, keypointId, "wrong", order, nextQuestionId);
                } else {
                    // A position past the last question shows a zero count, hides the three
                    // question icons and clears the notice with ID 0.
                    questionIndex.update(title, 0, position, QuestionIndexView.Mode.SOLUTION_NO_ANSWER);
                    scratchView.setVisibility(View.GONE);
                    favoriteView.setVisibility(View.GONE);
                    deleteView.setVisibility(View.GONE);
                    noticeUI.refreshNotice(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pagerAdapter = createPagerAdapter(getSupportFragmentManager(), tiCourse, questionIdList, title, true);
        viewPager.setAdapter(pagerAdapter);

        // Looks up the saved position with course, keypoint, order and the "wrong" tag.
        int indexOfWrongPractice = QuestionIndexCache.findQuestionIndex(questionIdList, tiCourse, keypointId, order, "wrong");
        viewPager.setCurrentItem(indexOfWrongPractice);

        // setCurrentItem may not dispatch onPageSelected when the item is already current, for
        // example index 0, so the header is updated directly here.
        questionIndex.update(title, questionIdList.size(), indexOfWrongPractice, getQuestionIndexMode(indexOfWrongPractice));

        quickAskHelper.attach(questionIdList, viewPager);

        // The favorite icon is bound once for the starting question, because the page listener
        // only runs on later changes.
        FavoriteHelper.bindFavorite(answerViewModel, favoriteView, getCurrentQuestionId(), this);
    }

    /**
     * For course "abc", keypoint 12 and question 345 this gives "wrong_abc_12_345", so each
     * scratch pad is tied to one question in one keypoint.
     */
    public final String buildScratchKey(String course, long keypointId, long questionId) {
        return String.format("wrong_%s_%s_%s", course, keypointId, questionId);
    }

    private void showScratch(Scratch scratch) {
        String key = buildScratchKey(tiCourse, keypointId, getCurrentQuestionId());
        scratch.show(this, viewPager, key);
    }

    /**
     * The ID is captured when the tap is handled. The removal in onSuccess therefore targets that
     * question, while currentIndex is read only when the response arrives.
     */
    private void deleteCurrentQuestion(ClickEvent clickEvent) throws Exception {
        loadingDialogHelper.showProgress(getBaseActivity(), "正在删除");
        long currentQuestionId = getCurrentQuestionId();
        //网络请求
        ServiceFactory.instance().create(ApiPaths.questionPath(tiCourse), DeleteWrongRequest.class)
                .setQuestionId(currentQuestionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResponse<Void>>() {
                    @Override
                    public void onSuccess(ApiResponse<Void> voidApiResult) {
                        //删除当前题目
                        loadingDialogHelper.dismissProgress();
                        ToastUtils.showShort("上一题已移除");
                        // The broadcast is sent before local state changes, so other listeners
                        // hear of the change even if this screen then finishes.
                        AppRuntime.getInstance().sendBroadcast("question.wrong.changed");

                        int currentIndex = getCurrentIndex();
                        // The long argument boxes to Long, which selects List.remove(Object). The
                        // question is removed by value, not by position.
                        questionIdList.remove(currentQuestionId);

                        solutionViewModel.removeQuestion(currentQuestionId);
                        answerViewModel.removeQuestion(currentQuestionId);
                        noteViewModel.removeQuestion(currentQuestionId);
                        quickAskHelper.removeQuestion(currentQuestionId);

                        // The index is clamped when the last item was deleted. With 3 questions,
                        // deleting at index 2 leaves 2, so the index becomes 1. An emptied list
                        // gives -1, but the empty branch below finishes without using it.
                        if (currentIndex >= questionIdList.size()) {
                            currentIndex = questionIdList.size() - 1;
                        }
                        // The adapter is notified before the list is checked for emptiness, so the
                        // pager reflects the shorter list either way.
                        pagerAdapter.notifyDataSetChanged();
                        if (CollectionHelper.isEmpty(questionIdList)) {
                            ToastHelper.show("没有错题了");
                            finish();
                        } else {
                            viewPager.setCurrentItem(currentIndex);
                            questionIndex.update(title, questionIdList.size(),
                                    currentIndex, getQuestionIndexMode(currentIndex));
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        // The loading dialog is dismissed on both paths, so a failed request does
                        // not leave the progress indicator showing.
                        loadingDialogHelper.dismissProgress();
                        ToastUtils.showShort("删除失败");
                    }
                });
    }

    @SensorsDataInstrumented
    private void onMenuClick(View menu) {
        new MoreMenu.Builder().build(getBaseActivity())
                .showAsDropDown(menuView, 0, DensityUtils.dp(6.0f));
        SensorsDataAutoTrackHelper.trackViewOnClick(menu);
    }

    /**
     * Returns QUESTION when the list is empty, when the index is past its end, or when the
     * solution or user answer is not loaded yet. Only when both are present does
     * QuestionModeHelper decide the mode.
     */
    public final QuestionIndexView.Mode getQuestionIndexMode(int index) {
        if (CollectionHelper.isEmpty(questionIdList) || index >= questionIdList.size()) {
            return QuestionIndexView.Mode.QUESTION;
        }

        Long questionId = questionIdList.get(index);
        Solution solution = solutionViewModel.getSolution(questionId);
        UserAnswer userAnswer = solutionViewModel.getUserAnswer(questionId);
        if (solution == null || userAnswer == null) {
            return QuestionIndexView.Mode.QUESTION;
        }
        return QuestionModeHelper.getMode(solution, userAnswer.getAnswer(), solutionViewModel.getAnswerState(questionId));
    }

    public BasePracticeActivity.PracticePagerAdapter createPagerAdapter(FragmentManager fragmentManager,
                                                                        String tiCourse,
                                                                        List<Long> questionIds,
                                                                        String accessory,
                                                                        boolean answer) {
        return new PracticePagerAdapter(fragmentManager, tiCourse, questionIds, accessory, answer);
    }


    /**
     * Code 2000 is acted on only with RESULT_OK and a positive question ID in the extra. Codes
     * 2001 and 2002 refetch whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (2000 == requestCode) {
            if (Activity.RESULT_OK != resultCode) {
                return;
            }
            // The default of 0 stands for an absent extra, and the positive check below skips it.
            long questionId = data.getLongExtra("key.question.id", 0L);
            if (questionId > 0) {
                noteViewModel.reloadQuestion(questionId);
            }
        } else if (2001 == requestCode) {
            collectionViewModel.fetchExerciseLimit();
        } else if (2002 == requestCode) {
            memberViewModel.loadMemberState(getTiCourse());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the route to have injected questionIds, which happens once super.onCreate has
        // run. On an empty result the early return leaves every view model and helper unset.
        questionIdList = IdUtils.parseIdList(this.questionIds);
        if (CollectionHelper.isEmpty(questionIdList)) {
            ToastUtils.showShort("Illegal param!");
            finish();
            return;
        }
        // One factory serves the view models that take parameters, so they all work on the same
        // course and ID list.
        ExerciseViewModels.Factory factory = new ExerciseViewModels.Factory(tiCourse, questionIdList);
        solutionViewModel = createSolutionViewModel(factory);
        answerViewModel = new ViewModelProvider(this, factory).get(SolutionPageViewModel.class);
        // This view model is keyed by tiCourse, so each course gets its own instance within this
        // activity.
        noteViewModel = new ViewModelProvider(this, factory).get(tiCourse, QuickAskViewModel.class);
        collectionViewModel = new ViewModelProvider(this).get(ExerciseLimitViewModel.class);
        memberViewModel = new ViewModelProvider(this).get(MemberViewModel.class);
        quickAskHelper = new QuestionQuickAskHelper(this, tiCourse);
        scratch = new Scratch(String.valueOf(keypointId));
        learnTimeCollecter = new LearnTimeCollecter(tiCourse, this);
        learnTimeCollecter.attach(VersionCache.getCachedVersionCode());
        initViews();
    }

    /**
     * Clears the stored answers and installs a fresh adapter on the same list, then returns to the
     * first page. The header is set directly because moving to page 0 may not trigger the
     * listener.
     */
    @Override
    public void refresh() {
        solutionViewModel.clearAnswers();
        pagerAdapter = new PracticePagerAdapter(getSupportFragmentManager(), tiCourse, questionIdList, title, true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        questionIndex.update(title, questionIdList.size(), 0, getQuestionIndexMode(0));
    }

    @Override
    public int getCurrentIndex() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void setCurrentIndex(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public List<Long> getQuestionIds() {
        return questionIdList;
    }

    @Override
    public String getTiCourse() {
        return tiCourse;
    }

    /**
     * This view model is built through an overridable method, while the others are created inline
     * in onCreate.
     */
    public PracticeViewModel createSolutionViewModel(ExerciseViewModels.Factory practiceParamsFactory) {
        return new ViewModelProvider(this, practiceParamsFactory).get(PracticeViewModel.class);
    }

    /**
     * Valid only while the pager is on a question, that is, while the current index is below
     * questionIdList.size().
     */
    public final long getCurrentQuestionId() {
        return questionIdList.get(getCurrentIndex());
    }
}
