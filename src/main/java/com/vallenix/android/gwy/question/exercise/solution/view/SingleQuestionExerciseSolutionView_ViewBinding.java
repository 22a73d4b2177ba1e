/*
 * Assigns the six bound views of the single-question solution view by resource id, requesting the
 * listed class where one is named, and sets them back to null on unbind.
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

public class SingleQuestionExerciseSolutionView_ViewBinding implements Unbinder {
    public SingleQuestionExerciseSolutionView target;

    @UiThread
    public SingleQuestionExerciseSolutionView_ViewBinding(SingleQuestionExerciseSolutionView target, View source) {
        this.target = target;

        target.barDownload = ViewFinder.findRequiredView(source, R.id.question_bar_download, "field 'barDownload'");
        target.answerCardView = ViewFinder.findRequiredViewAsType(source, R.id.question_bar_answercard, "field 'answerCardView'", ImageView.class);
        target.favoriteView = ViewFinder.findRequiredViewAsType(source, R.id.question_bar_favorite, "field 'favoriteView'", ImageView.class);
        target.moreView = ViewFinder.findRequiredViewAsType(source, R.id.question_bar_more, "field 'moreView'", ImageView.class);
        target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.solution_view_pager, "field 'viewPager'", ViewPager.class);
        target.questionIndex = ViewFinder.findRequiredViewAsType(source, R.id.question_index, "field 'questionIndex'", QuestionIndexView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleQuestionExerciseSolutionView target = this.target;
        // Unbinding twice throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any repeat call fail the check above.
        this.target = null;

        target.barDownload = null;
        target.answerCardView = null;
        target.favoriteView = null;
        target.moreView = null;
        target.viewPager = null;
        target.questionIndex = null;
    }
}
