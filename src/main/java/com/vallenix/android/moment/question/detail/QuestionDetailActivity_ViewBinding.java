/*
 * Copies three views from a source view into QuestionDetailActivity's public fields by id; each
 * lookup checks the expected view type and carries a field name for error messages.
 */
package com.vallenix.android.moment.question.detail;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.comment.CommentActionsView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.ViewFinder;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
    public QuestionDetailActivity target;

    @UiThread
    public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target, View source) {
        this.target = target;


        target.ptrFrameLayout =
                ViewFinder.findViewAsType(
                        source, R.id.pull_refresh_container, "field 'ptrFrameLayout'",
                        PtrFrameLayout.class);
        target.recyclerView =
                ViewFinder.findViewAsType(
                        source, R.id.list_view, "field 'recyclerView'",
                        RecyclerView.class);
        target.commentActionsView =
                ViewFinder.findViewAsType(
                        source, R.id.comment_actions_view,
                        "field 'commentActionsView'",
                        CommentActionsView.class);
    }

    @Override
    public void unbind() {
        // Only the activity reference is dropped; the activity's view fields keep their views.
        target = null;
    }
}
