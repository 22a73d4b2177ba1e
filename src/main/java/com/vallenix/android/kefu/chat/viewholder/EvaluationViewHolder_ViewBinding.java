/*
 * Binding for EvaluationViewHolder that assigns the rating bar, submit and status views by typed
 * id lookups in the source view. unbind nulls those three fields and the target, and it throws
 * IllegalStateException if called again.
 */
package com.vallenix.android.kefu.chat.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.kefu.R;
import com.vallenix.android.ui.RatingBar;

import unnamed.ViewFinder;

public class EvaluationViewHolder_ViewBinding implements Unbinder {
    public EvaluationViewHolder target;

    @UiThread
    public EvaluationViewHolder_ViewBinding(EvaluationViewHolder target, View source) {
        this.target = target;

        target.ratingBar = ViewFinder.findViewAsType(source, R.id.evaluation_rating_bar, "field 'ratingBar'", RatingBar.class);
        target.submitView = ViewFinder.findViewAsType(source, R.id.evaluation_submit, "field 'submitView'", TextView.class);
        target.statusView = ViewFinder.findViewAsType(source, R.id.evaluation_status, "field 'statusView'", TextView.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ratingBar = null;
        target.submitView = null;
        target.statusView = null;
        target = null;
    }
}
