/*
 * Binds the post detail screen's views into the activity's public fields by resource id, all in
 * the constructor. Each lookup is a required one, and its quoted string names the field being
 * filled. unbind only drops this binding's reference to the activity, and the fields already set
 * on the activity keep their views.
 */
package com.vallenix.android.moment.post.detail;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.comment.CommentActionsView;
import com.vallenix.android.moment.home.feed.signin.FloatTaskView;
import com.google.android.material.appbar.AppBarLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.ViewFinder;

public class PostDetailActivity_ViewBinding implements Unbinder {
    public PostDetailActivity target;

    @UiThread
    public PostDetailActivity_ViewBinding(PostDetailActivity target, View source) {
        this.target = target;

        target.appbarLayout = ViewFinder.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.postContainer = ViewFinder.findRequiredViewAsType(source, R.id.post_container, "field 'postContainer'", ViewGroup.class);
        // This lookup has no class argument, so the comment container is stored as a plain View
        // with no type check.
        target.commentContainer = ViewFinder.findRequiredView(source, R.id.comment_container, "field 'commentContainer'");
        target.ptrFrameLayout = ViewFinder.findRequiredViewAsType(source, R.id.pull_refresh_container, "field 'ptrFrameLayout'", PtrFrameLayout.class);
        target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
        target.commentActionsView = ViewFinder.findRequiredViewAsType(source, R.id.comment_actions_view, "field 'commentActionsView'", CommentActionsView.class);
        target.floatSignInTask = ViewFinder.findRequiredViewAsType(source, R.id.float_sign_in_task, "field 'floatSignInTask'", FloatTaskView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
