/*
 * Fills QuestionActivity.container from the view with id question_container in source. unbind
 * clears both that field and this binding's link to the activity.
 */
package com.vallenix.android.gwy.question.exercise.question;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.gwy.question.R;

import unnamed.ViewFinder;

/** Binds question_container into the screen's container, and clears it again on unbind. */
public class QuestionActivity_ViewBinding implements Unbinder {
    public QuestionActivity target;

    @UiThread
    public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
        this.target = target;
        target.container = ViewFinder.findRequiredViewAsType(source, R.id.question_container, "field 'container'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        QuestionActivity target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.container = null;
    }
}
