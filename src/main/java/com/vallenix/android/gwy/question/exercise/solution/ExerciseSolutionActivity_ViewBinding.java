/*
 * Binds the solution ViewPager into ExerciseSolutionActivity when the activity's view is bound,
 * and clears it again on unbind.
 */
package com.vallenix.android.gwy.question.exercise.solution;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.vallenix.android.gwy.question.R;

import unnamed.ViewFinder;

public class ExerciseSolutionActivity_ViewBinding implements Unbinder {
    public ExerciseSolutionActivity target;

    @UiThread
    public ExerciseSolutionActivity_ViewBinding(ExerciseSolutionActivity exerciseSolutionActivity, View view) {
        this.target = exerciseSolutionActivity;
        // Fails if the layout has no solution_view_pager of type ViewPager.
        exerciseSolutionActivity.viewPager = ViewFinder.findRequiredViewAsType(view, R.id.solution_view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ExerciseSolutionActivity exerciseSolutionActivity = this.target;
        // target is cleared on the first unbind, so a second unbind throws instead of doing
        // nothing.
        if (exerciseSolutionActivity != null) {
            this.target = null;
            exerciseSolutionActivity.viewPager = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
