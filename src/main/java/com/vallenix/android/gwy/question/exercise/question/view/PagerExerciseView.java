/*
 * Implements the paged exercise view. attach finds the ViewPager inside the given container, gives
 * it an adapter over the host's questions and the answer-card factory, and hooks up the page
 * listeners. If the activity has a question index view, it is kept in step with the selected page.
 * If the bar has a download item, a PDF opener is bound to the bar. getCurrentIndex and
 * setCurrentPage forward to the pager once it is attached.
 */
package com.vallenix.android.gwy.question.exercise.question.view;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.gwy.question.R;
import com.vallenix.android.gwy.question.exercise.question.QuestionActivity;
import com.vallenix.android.question.common.view.ExerciseBar;
import com.vallenix.android.question.common.view.QuestionIndexUtils;
import com.vallenix.android.question.common.view.QuestionIndexView;

import java.util.function.Function;

import unnamed.BasePagerAdapter;
import unnamed.ExerciseOptions;
import unnamed.ExercisePdfOpener;
import unnamed.ExerciseView;
import unnamed.PageChangeListener;
import unnamed.QuestionHost;
import unnamed.QuestionPagerAdapter;

/**
 * An exercise shown one page at a time: its chapters and questions, then the answer card that the
 * given factory makes. The bar's download item shows when downloading is allowed.
 */
public class PagerExerciseView implements ExerciseView {

    public final QuestionActivity activity;
    public final Function<Boolean, ? extends Fragment> answerCardFactory;
    public final boolean downloadEnable;
    public ViewPager viewPager;

    public PagerExerciseView(QuestionActivity activity, Function<Boolean, ? extends Fragment> answerCardFactory, boolean downloadEnable) {
        this.activity = activity;
        this.answerCardFactory = answerCardFactory;
        this.downloadEnable = downloadEnable;
    }

    /**
     * Public and non-final, so a subclass can supply another adapter; attach calls it once each
     * time it runs.
     */
    public BasePagerAdapter createAdapter(QuestionHost host) {
        return new QuestionPagerAdapter(activity.getSupportFragmentManager(), host, answerCardFactory);
    }

    @Override
    public void attach(ViewGroup container, QuestionHost host) {
        // The pager is searched for inside the container, so the container's layout must include
        // question_view_pager.
        viewPager = container.findViewById(R.id.question_view_pager);
        viewPager.setAdapter(createAdapter(host));
        viewPager.addOnPageChangeListener(new PageChangeListener(viewPager));
        QuestionIndexView indexView = activity.findViewById(R.id.question_index);
        if (indexView != null) {
            // Shows position 0 at once, because the listener below fires only when a page is
            // selected later.
            QuestionIndexUtils.updateIndex(indexView, host, 0);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    QuestionIndexUtils.updateIndex(indexView, host, position);
                }
            });
        }

        ExerciseBar bar = activity.findViewById(R.id.question_bar);
        // Both the bar and its download item must exist; otherwise no opener is bound and the
        // options are never built.
        if (bar != null && bar.findViewById(R.id.question_bar_download) != null) {
            ExerciseOptions options = new ExerciseOptions(activity.tiCourse, host.getExercise());
            // The downloadEnable flag computed by the activity is passed on as
            // manualSubmitOverride.
            options.manualSubmitOverride = downloadEnable;
            new ExercisePdfOpener(activity.tiCourse, host.getExercise(), options, activity).bindBar(bar);
        }
    }

    @Override
    public int getCurrentIndex() {
        // Returns 0 until attach has set the pager.
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    @Override
    public void setCurrentPage(int page) {
        // Calls made before attach are dropped.
        if (viewPager != null) {
            viewPager.setCurrentItem(page);
        }
    }
}
