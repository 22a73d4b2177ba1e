/*
 * Runs a practice session over favorited questions whose ids arrive as one string in the route.
 * onCreate parses the ids and finishes with a toast if none parse. It then builds the view models
 * from one factory keyed by course and ids, creates the scratch pad, and calls setupViews, which
 * needs all of them. setupViews wires the toolbar, installs the pager adapter, reopens the last
 * question saved in QuestionIndexCache, and keeps the favorite icon, index bar, notice and saved
 * position in step with each page change. refresh clears answers and rebuilds the adapter with
 * removal of correctly answered questions turned on, starting again at the first page.
 */
package com.vallenix.android.gwy.question.practice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.scratch.Scratch;
import com.vallenix.android.business.vip.MemberViewModel;
import com.vallenix.android.exercise.objective.solution.NoticeUI;
import com.vallenix.android.exercise.timer.LearnTimeCollecter;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.question.common.extra_service.quick_ask.QuestionQuickAskHelper;
import com.vallenix.android.question.common.fragment.PageSeekDialogFragment;
import com.vallenix.android.question.common.view.ExerciseBar;
import com.vallenix.android.question.common.view.MoreMenu;
import com.vallenix.android.question.common.view.QuestionIndexView;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.DensityUtil;
import unnamed.EventLogger;
import unnamed.ExerciseHost;
import unnamed.ExerciseLimitViewModel;
import unnamed.ExerciseTypeUtils;
import unnamed.ExerciseViewModels;
import unnamed.FavoriteHelper;
import unnamed.SolutionPageViewModel;
import unnamed.IdUtils;
import unnamed.PageChangeListener;
import unnamed.PracticeViewModel;
import unnamed.QuestionIndexCache;
import unnamed.QuestionModeHelper;
import unnamed.QuickAskViewModel;
import unnamed.ScratchEntrance;

@Deprecated
@Route("/legacy/{tiCourse}/question/favorite/practice")
public class FavoritePracticeActivity extends com.vallenix.android.gwy.question.practice.BasePracticeActivity implements ExerciseHost {
    @PathVariable
    public String tiCourse;

    @RequestParam
    public String questionIds;

    /**
     * Part of the saved-index key and the scratch key, and used as the name of the scratch pad.
     */
    @RequestParam
    public long keypointId;

    /**
     * Also part of the saved-index key, so each order remembers its own position.
     */
    @RequestParam
    private String order;

    @RequestParam
    public String title;

    @BindView(R.id.solution_view_pager)
    public ViewPager viewPager;

    @BindView(R.id.question_bar_progress)
    public ImageView progressView;

    @BindView(R.id.question_bar_scratch)
    public ImageView scratchView;

    @BindView(R.id.question_bar_favorite)
    public ImageView favoriteView;

    @BindView(R.id.question_bar_more)
    public ImageView menuView;

    @BindView(R.id.solution_bar)
    public ExerciseBar titleBar;

    @BindView(R.id.question_index)
    public QuestionIndexView questionIndex;

    public PracticePagerAdapter pagerAdapter;
    /**
     * Set in onCreate and never empty once onCreate gets past its check.
     */
    public List<Long> questionIdList;
    public PracticeViewModel practiceViewModel;

    public SolutionPageViewModel favoriteViewModel;
    /**
     * Fetched under the tiCourse key, so each course gets its own instance. It reloads a question
     * after request 2000 returns OK.
     */
    public QuickAskViewModel correctionViewModel;
    public ExerciseLimitViewModel commentViewModel;
    public MemberViewModel memberViewModel;
    public QuestionQuickAskHelper quickAskHelper;

    @SensorsDataInstrumented
    private void onSeekClicked(View v) {
        // Passes the question count, which leaves out the return page, and the current page.
        Bundle b = PageSeekDialogFragment.createArgs(questionIdList.size(), viewPager.getCurrentItem(), 0);
        PageSeekDialogFragment pageSeekDialogFragment = PageSeekDialogFragment.show(this, b);
        pageSeekDialogFragment.setOnSeekListener(new PageSeekDialogFragment.OnSeekListener() {
            @Override
            public void onSeek(int position) {
                viewPager.setCurrentItem(position);
                EventLogger.logEvent("question_favorite_practice_seek");
            }
        });
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showScratch(Scratch scratch) {
        // The key joins course, key point and question, so each question keeps its own scratch
        // content.
        String key = buildScratchKey(tiCourse, keypointId, getCurrentQuestionId());
        scratch.show(this, viewPager, key);
    }

    @SensorsDataInstrumented
    private void onMoreClicked(View v) {
        new MoreMenu.Builder()
                .build(getBaseActivity())
                .showAsDropDown(menuView, 0, DensityUtil.dp2px(6));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.question_favorite_practice_activity;
    }

    @Override
    public List<Long> getQuestionIds() {
        return questionIdList;
    }

    /**
     * The title is passed through as the adapter's source, so it becomes each PracticeFragment's
     * source argument.
     */
    public BasePracticeActivity.PracticePagerAdapter createPagerAdapter(FragmentManager fm, String tiCourse, List<Long> questionIdList, String title, boolean removeCorrect) {
        return new BasePracticeActivity.PracticePagerAdapter(fm, tiCourse, questionIdList, title, removeCorrect);
    }

    /**
     * Precondition: questionIdList, scratch, the view models and quickAskHelper must all be set,
     * as onCreate does before calling this.
     */
    public final void setupViews() {
        progressView.setOnClickListener(this::onSeekClicked);

        // Binds the scratch button with this course's scratch config, and showScratch runs on
        // click.
        new ScratchEntrance(ExerciseTypeUtils.getScratchConfig(tiCourse), scratch)
                .bindView(scratchView, this::showScratch);
        menuView.setOnClickListener(this::onMoreClicked);

        NoticeUI noticeUI = new NoticeUI(tiCourse, this);
        noticeUI.bindExerciseBar(titleBar);
        // Before the adapter is set the current item is 0, which this check keeps inside the
        // non-empty list.
        if (getCurrentIndex() < questionIdList.size()) {
            noticeUI.refreshNotice(questionIdList.get(getCurrentIndex()));
        }

        // Two listeners are added, and the anonymous one below handles the toolbar state for each
        // page.
        viewPager.addOnPageChangeListener(new PageChangeListener(viewPager));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions below the list size are questions, and the position equal to the size
                // is the return page.
                if (position < questionIdList.size()) {
                    final long questionId = questionIdList.get(position);
                    // Remembers this question so the next visit with the same course, key point
                    // and order reopens it.
                    QuestionIndexCache.saveQuestionIndex(tiCourse, keypointId, "favorite_practice", order, questionId);
                    FavoriteHelper.bindFavorite(favoriteViewModel, favoriteView, questionId, getBaseActivity());
                    questionIndex.update(title, questionIdList.size(), position, getQuestionMode(position));
                    scratchView.setVisibility(View.VISIBLE);
                    favoriteView.setVisibility(View.VISIBLE);
                    noticeUI.refreshNotice(questionId);
                } else {
                    // The trailing return page has no question.
                    scratchView.setVisibility(View.GONE);
                    favoriteView.setVisibility(View.GONE);
                    // On the return page the index bar gets a total of 0 instead of the list size,
                    // and the notice is refreshed with id 0.
                    questionIndex.update(title, 0, position, QuestionIndexView.Mode.SOLUTION_NO_ANSWER);
                    noticeUI.refreshNotice(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // removeCorrect is false, so answers given in this first pass make no wrong-question API
        // calls. refresh passes true.
        pagerAdapter = createPagerAdapter(getSupportFragmentManager(), tiCourse, questionIdList, title, false);
        viewPager.setAdapter(pagerAdapter);
        // Index of the last saved question for this course, key point and order. The adapter must
        // already be set, because ViewPager ignores setCurrentItem while it has no adapter.
        int currentIndex = QuestionIndexCache.findQuestionIndex(questionIdList, tiCourse, keypointId, order, "favorite_practice");
        viewPager.setCurrentItem(currentIndex);
        // When the saved index is 0 the pager is already there and onPageSelected does not fire,
        // so the index bar and the favorite icon below are set directly.
        questionIndex.update(title, questionIdList.size(), currentIndex, getQuestionMode(currentIndex));

        quickAskHelper.attach(questionIdList, viewPager);

        FavoriteHelper.bindFavorite(favoriteViewModel, favoriteView, getCurrentQuestionId(), this);
    }

    public PracticeViewModel createPracticeViewModel(ExerciseViewModels.Factory factory) {
        return new androidx.lifecycle.ViewModelProvider(this, factory).get(PracticeViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionIdList = IdUtils.parseIdList(questionIds);
        if (CollectionUtils.isEmpty(questionIdList)) {
            ToastUtils.showShort("Illegal param!");
            finish();
            return;
        }

        // The factory is keyed by course and id list. PracticeFragment builds the same factory
        // from getQuestionIds and asks the activity-scoped provider, so both end up with the same
        // PracticeViewModel.
        ExerciseViewModels.Factory factory = new ExerciseViewModels.Factory(tiCourse, questionIdList);
        practiceViewModel = createPracticeViewModel(factory);
        favoriteViewModel = new androidx.lifecycle.ViewModelProvider(this, factory).get(SolutionPageViewModel.class);
        correctionViewModel = new androidx.lifecycle.ViewModelProvider(this, factory).get(tiCourse, QuickAskViewModel.class);
        commentViewModel = new androidx.lifecycle.ViewModelProvider(this).get(ExerciseLimitViewModel.class);
        memberViewModel = new androidx.lifecycle.ViewModelProvider(this).get(MemberViewModel.class);
        quickAskHelper = new QuestionQuickAskHelper(this, tiCourse);
        scratch = new Scratch(String.valueOf(keypointId));

        // Runs only after every model exists, because the listeners and the first bind read them.
        setupViews();

        LearnTimeCollecter collecter = new LearnTimeCollecter(tiCourse, this);
        collecter.attach(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 2000 reloads the returned question only on RESULT_OK with a positive id.
        // Requests 2001 and 2002 refetch the exercise limit and the member state whatever the
        // result code.
        if (2000 == requestCode) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // Gives 0 when the extra is missing, and the check below ignores that.
            long questionId = data.getLongExtra("key.question.id", 0);
            if (questionId > 0) {
                correctionViewModel.reloadQuestion(questionId);
            }
        } else if (2001 == requestCode) {
            commentViewModel.fetchExerciseLimit();
        } else if (2002 == requestCode) {
            memberViewModel.loadMemberState(getTiCourse());
        }
    }

    @Override
    public int getCurrentIndex() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void setCurrentIndex(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public String getTiCourse() {
        return tiCourse;
    }

    @Override
    public void refresh() {
        // Clears the answers held in the shared view model before the pages are rebuilt.
        practiceViewModel.clearAnswers();
        // A new adapter with removeCorrect set to true, so answers in this pass call the
        // wrong-question API.
        pagerAdapter = createPagerAdapter(getSupportFragmentManager(), tiCourse, questionIdList, title, true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0, true);
        questionIndex.update(title, questionIdList.size(), 0, getQuestionMode(0));
    }

    /**
     * Precondition: the current page is a question. On the return page the index equals the list
     * size and List.get throws IndexOutOfBoundsException.
     */
    public final long getCurrentQuestionId() {
        return questionIdList.get(getCurrentIndex());
    }

    public final String buildScratchKey(String tiCourse, long keypointId, long currentQuestionId) {
        // Example: course abc, key point 12 and question 345 give favorite_practice_abc_12_345.
        return String.format("favorite_practice_%s_%s_%s", tiCourse, keypointId, currentQuestionId);
    }

    /**
     * Returns QUESTION for an empty list, for the return page, and for a question that lacks
     * either a loaded solution or a saved answer. Otherwise QuestionModeHelper derives the mode
     * from the solution, the answer and its state.
     */
    public final QuestionIndexView.Mode getQuestionMode(int position) {
        if (CollectionUtils.isEmpty(questionIdList) || position >= questionIdList.size()) {
            return QuestionIndexView.Mode.QUESTION;
        }
        Long questionId = questionIdList.get(position);
        Solution solution = practiceViewModel.getSolution(questionId);
        UserAnswer userAnswer = practiceViewModel.getUserAnswer(questionId);
        if (solution != null && userAnswer != null) {
            return QuestionModeHelper.getMode(solution, userAnswer.getAnswer(), practiceViewModel.getAnswerState(questionId));
        }
        return QuestionIndexView.Mode.QUESTION;
    }
}
