/*
 * Binds the seven required views of FavoritePracticeActivity from a root view into the activity's
 * fields, and clears them again on unbind. The constructor looks up each id with
 * ViewFinder.findRequiredViewAsType, passing the expected class and a description naming the
 * target field.
 */
package com.vallenix.android.gwy.question.practice;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.vallenix.android.gwy.question.R;
import com.vallenix.android.question.common.view.ExerciseBar;
import com.vallenix.android.question.common.view.QuestionIndexView;

import unnamed.ViewFinder;

public class FavoritePracticeActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws.
     */
    public FavoritePracticeActivity target;

    @UiThread
    public FavoritePracticeActivity_ViewBinding(FavoritePracticeActivity target, View source) {
        this.target = target;

        // Each of these views must exist in the layout under the given id and with the given type.
        target.progressView = ViewFinder.findRequiredViewAsType(source, R.id.question_bar_progress, "field 'progressView'", ImageView.class);
        target.scratchView = ViewFinder.findRequiredViewAsType(source, R.id.question_bar_scratch, "field 'scratchView'", ImageView.class);
        target.favoriteView = ViewFinder.findRequiredViewAsType(source, R.id.question_bar_favorite, "field 'favoriteView'", ImageView.class);
        target.menuView = ViewFinder.findRequiredViewAsType(source, R.id.question_bar_more, "field 'menuView'", ImageView.class);
        target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.solution_view_pager, "field 'viewPager'", ViewPager.class);
        target.questionIndex = ViewFinder.findRequiredViewAsType(source, R.id.question_index, "field 'questionIndex'", QuestionIndexView.class);
        target.titleBar = ViewFinder.findRequiredViewAsType(source, R.id.solution_bar, "field 'titleBar'", ExerciseBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoritePracticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind fails at the check above instead of
        // running twice.
        this.target = null;

        // After this the activity holds no references to the bound views.
        target.progressView = null;
        target.scratchView = null;
        target.favoriteView = null;
        target.menuView = null;
        target.viewPager = null;
        target.questionIndex = null;
        target.titleBar = null;
    }
}
