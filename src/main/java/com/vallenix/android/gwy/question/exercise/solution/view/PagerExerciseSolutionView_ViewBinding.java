/*
 * Assigns the solution view's eight bound views from a source view by resource id and clears them
 * again on unbind. Typed lookups request the listed class, and each lookup also receives a text
 * naming the field it fills.
 */
package com.vallenix.android.gwy.question.exercise.solution.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.vallenix.android.gwy.question.R;
import com.vallenix.android.question.common.view.QuestionIndexView;

import unnamed.ViewFinder;

public class PagerExerciseSolutionView_ViewBinding implements Unbinder {
    public PagerExerciseSolutionView target;

    @UiThread
    public PagerExerciseSolutionView_ViewBinding(PagerExerciseSolutionView target, View source) {
        this.target = target;

        target.barScratch = ViewFinder.findRequiredView(source, R.id.question_bar_scratch, "field 'barScratch'");
        target.barDownload = ViewFinder.findRequiredView(source, R.id.question_bar_download, "field 'barDownload'");
        target.answerCardView = ViewFinder.findRequiredViewAsType(source, R.id.question_bar_answercard, "field 'answerCardView'", ImageView.class);
        target.favoriteView = ViewFinder.findRequiredViewAsType(source, R.id.question_bar_favorite, "field 'favoriteView'", ImageView.class);
        target.moreView = ViewFinder.findRequiredViewAsType(source, R.id.question_bar_more, "field 'moreView'", ImageView.class);
        target.solutionBarView = ViewFinder.findRequiredView(source, R.id.solution_bar, "field 'solutionBarView'");
        target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.solution_view_pager, "field 'viewPager'", ViewPager.class);
        target.questionIndex = ViewFinder.findRequiredViewAsType(source, R.id.question_index, "field 'questionIndex'", QuestionIndexView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PagerExerciseSolutionView target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are nulled, so any later unbind fails the check
        // above.
        this.target = null;

        target.barScratch = null;
        target.barDownload = null;
        target.answerCardView = null;
        target.favoriteView = null;
        target.moreView = null;
        target.solutionBarView = null;
        target.viewPager = null;
        target.questionIndex = null;
    }
}
