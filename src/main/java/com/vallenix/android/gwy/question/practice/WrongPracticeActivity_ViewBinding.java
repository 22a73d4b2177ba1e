/*
 * Fills the seven view fields of WrongPracticeActivity by looking each one up by ID in the
 * constructor, and sets them back to null in unbind. The target field marks the binding as live:
 * unbind clears it first, so a second unbind throws IllegalStateException.
 */
package com.vallenix.android.gwy.question.practice;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.vallenix.android.gwy.question.R;
import com.vallenix.android.question.common.view.ExerciseBar;
import com.vallenix.android.question.common.view.QuestionIndexView;

import unnamed.ViewFinder;

public class WrongPracticeActivity_ViewBinding implements Unbinder {
    public WrongPracticeActivity target;

    @UiThread
    public WrongPracticeActivity_ViewBinding(WrongPracticeActivity target, View source) {
        this.target = target;

        // The quoted field name goes to ViewFinder along with the ID and the expected class for
        // each lookup.
        target.scratchView = ViewFinder.findView(source, R.id.question_bar_scratch, "field 'scratchView'", ImageView.class);
        target.deleteView = ViewFinder.findView(source, R.id.question_bar_delete, "field 'deleteView'", ImageView.class);
        target.favoriteView = ViewFinder.findView(source, R.id.question_bar_favorite, "field 'favoriteView'", ImageView.class);
        target.menuView = ViewFinder.findView(source, R.id.question_bar_more, "field 'menuView'", ImageView.class);
        target.viewPager = ViewFinder.findView(source, R.id.solution_view_pager, "field 'viewPager'", ViewPager.class);
        target.questionIndex = ViewFinder.findView(source, R.id.question_index, "field 'questionIndex'", QuestionIndexView.class);
        target.titleBar = ViewFinder.findView(source, R.id.solution_bar, "field 'titleBar'", ExerciseBar.class);
    }

    @Override
    public void unbind() {
        WrongPracticeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the views makes any repeated unbind fail at the null check above.
        this.target = null;

        target.scratchView = null;
        target.deleteView = null;
        target.favoriteView = null;
        target.menuView = null;
        target.viewPager = null;
        target.questionIndex = null;
        target.titleBar = null;
    }
}
