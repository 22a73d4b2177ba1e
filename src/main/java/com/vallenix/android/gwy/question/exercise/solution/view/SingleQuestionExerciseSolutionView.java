/*
 * Renders a single question's solution: the favorite, download and answer card buttons are hidden,
 * only the more menu stays active, and a pager is filled with solution pages for the given ids.
 * The index header is set once from the first id, and no page listener refreshes it afterwards.
 * The current index is read and set through QuestionIndexHelper, and isSupportedQuestionType
 * accepts exactly four type codes.
 */
package com.vallenix.android.gwy.question.exercise.solution.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.gwy.question.common.BaseSolutionFragment;
import com.vallenix.android.gwy.question.exercise.solution.ExerciseSolutionViewModel;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.question.common.view.QuestionIndexView;
import com.vallenix.android.question.common.view.MoreMenu;
import com.vallenix.android.router.annotation.RequestParam;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPagerBase;
import unnamed.PageChangeListener;
import unnamed.QuestionIndexHelper;
import unnamed.DensityUtils;
import unnamed.QuestionModeHelper;
import unnamed.SolutionViewContract;
import unnamed.StringUtils;
import unnamed.Router;
import unnamed.DownloadPolicy;

public class SingleQuestionExerciseSolutionView implements SolutionViewContract {

    public final BaseActivity activity;
    /**
     * Meant to be filled by the router injection in the constructor and passed to every solution
     * page.
     */
    @RequestParam
    public boolean hideSolution;

    public SingleQuestionExerciseSolutionView(BaseActivity activity) {
        this.activity = activity;

        this.viewPager = activity.findViewById(R.id.view_pager);
        Router.getInstance().inject(activity.getIntent().getExtras(), this);
        ButterKnife.bind(this, activity);
    }

    @BindView(R.id.question_bar_download)
    public View barDownload;
    @BindView(R.id.question_bar_favorite)
    public ImageView favoriteView;
    @BindView(R.id.question_bar_answercard)
    public ImageView answerCardView;
    @BindView(R.id.question_bar_more)
    public ImageView moreView;
    @BindView(R.id.solution_view_pager)
    public ViewPager viewPager;
    @BindView(R.id.question_index)
    public QuestionIndexView questionIndex;

    @SensorsDataInstrumented
    private void onMoreClick(View v) {
        new MoreMenu.Builder().build(activity).showAsDropDown(moreView, 0, DensityUtils.dp2px(6f));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void render(String tag, ExerciseSolutionViewModel holder, int position, List<Long> questionIds) {
        Exercise e = holder.getExercise();

        favoriteView.setVisibility(View.GONE);
        barDownload.setVisibility(View.GONE);
        answerCardView.setVisibility(View.GONE);

        moreView.setOnClickListener(this::onMoreClick);

        // Video support is fixed to false for this view.
        SingleSolutionPagerAdapter pagerAdapter = new SingleSolutionPagerAdapter(activity.getSupportFragmentManager(), tag, questionIds, e.sheet, false, hideSolution);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(viewPager));

        // questionIds must hold at least one id; an empty list throws here.
        long questionId = questionIds.get(0);
        Solution solution = holder.getSolution(questionId);
        UserAnswer userAnswer = holder.getUserAnswer(questionId);
        String sheetName = e.sheet == null ? "" : e.sheet.name;
        // The header shows the sheet name, or empty without a sheet, the holder's total count and
        // this id's position; the mode uses the user's answer when there is one and the status
        // looked up by question id.
        questionIndex.update(sheetName, holder.getQuestionCount(), holder.indexOfQuestion(questionId), QuestionModeHelper.getMode(solution, userAnswer == null ? null : userAnswer.getAnswer(), holder.getQuestionStatus(questionId)));
    }

    public static boolean isSupportedQuestionType(int type) {
        // Returns true only for 170, 172, 176 and 173; every other code gives false.
        if (type == 170) {
            return true;
        }
        if (type == 172) {
            return true;
        }
        if (type == 176) {
            return true;
        }
        return type == 173;
    }

    public static class SingleSolutionPagerAdapter extends FragmentPagerBase {
        public List<Long> questionIds = new ArrayList<>();
        public String source;
        public final Sheet sheet;
        public boolean supportTxyVideo;
        public final boolean hideSolution;

        public SingleSolutionPagerAdapter(@NonNull FragmentManager fm, String tag, List<Long> questionIds,
                                          Sheet sheet, boolean supportTxyVideo, boolean hideSolution) {
            super(fm);
            this.source = tag;
            this.sheet = sheet;
            this.supportTxyVideo = supportTxyVideo;
            this.hideSolution = hideSolution;
            // An empty list leaves the adapter's own empty list for a count of 0; otherwise the
            // caller's list is kept as passed.
            if (!StringUtils.isEmpty(questionIds)) {
                this.questionIds = questionIds;
            }
        }

        @Override
        public int getCount() {
            return questionIds.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Reads sheet.name and sheet.type; a null sheet gives an empty title.
            Bundle bundle = BaseSolutionFragment.createArguments(source, questionIds.get(position),
                    sheet == null ? "" : sheet.name, supportTxyVideo, hideSolution);
            BaseSolutionFragment fragment = new BaseSolutionFragment();
            List<Integer> hideItemIds = new ArrayList<>();
            // Item 4 is hidden under the same three conditions as in the pager view's adapter.
            if (!DownloadPolicy.isMoreEnabled(source)
                    || sheet == null || !DownloadPolicy.isMoreSheetType(sheet.type)) {
                hideItemIds.add(4);
            }
            // Item 2 is hidden on every page, whatever the source or sheet.
            hideItemIds.add(2);
            fragment.setHideItemIds(hideItemIds);
            // Both the hide list and the arguments are set before the fragment is handed to the
            // pager.
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    @Override
    public int getCurrentIndex() {
        return QuestionIndexHelper.getCurrentIndex(this);
    }

    @Override
    public void setCurrentIndex(int p) {
        QuestionIndexHelper.setCurrentIndex(this, p);
    }
}
