/*
 * Fills the activity's three view fields by id from the source view, looking each one up as its
 * declared type. unbind clears those fields and the target reference, so a second call returns
 * early because target is already null.
 */
package com.vallenix.android.moment.comment.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.ViewFinder;

public class NotificationCommentDetailActivity_ViewBinding implements Unbinder {
    public NotificationCommentDetailActivity target;

    @UiThread
    public NotificationCommentDetailActivity_ViewBinding(NotificationCommentDetailActivity target, View source) {
        this.target = target;

        target.ptrFrameLayout = ViewFinder.findViewAsType(source, R.id.pull_refresh_container, "field 'ptrFrameLayout'", PtrFrameLayout.class);
        target.recyclerView = ViewFinder.findViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
        target.inputView = ViewFinder.findViewAsType(source, R.id.input, "field 'inputView'", TextView.class);
    }

    @Override
    public void unbind() {
        NotificationCommentDetailActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        // Dropping the view references lets the activity's views be released after unbind.
        target.ptrFrameLayout = null;
        target.recyclerView = null;
        target.inputView = null;
    }
}
