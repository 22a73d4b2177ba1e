/*
 * Fills PostDetailCommonView's user-info and content fields from the source view by resource id,
 * checking each one against its expected class. unbind only clears this binding's reference to the
 * view, so the assigned fields stay set.
 */
package com.vallenix.android.moment.post.detail;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.viewholder.PostContentForDetailView;
import com.vallenix.android.moment.home.feed.viewholder.PostUserInfoView;

import unnamed.ViewFinder;

public class PostDetailCommonView_ViewBinding implements Unbinder {
    public PostDetailCommonView target;

    @UiThread
    public PostDetailCommonView_ViewBinding(PostDetailCommonView target, View source) {
        this.target = target;

        target.postUserInfoView = ViewFinder.findRequiredViewAsType(source, R.id.post_userinfo_view, "field 'postUserInfoView'", PostUserInfoView.class);
        target.postContentView = ViewFinder.findRequiredViewAsType(source, R.id.post_content_view, "field 'postContentView'", PostContentForDetailView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
