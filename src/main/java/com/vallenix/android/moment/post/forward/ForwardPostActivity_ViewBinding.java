/*
 * Fills ForwardPostActivity's title bar, editor, origin-post panel and forward view from the
 * source view by resource id. Each is checked against its class except the panel, which stays a
 * plain View. onCreate reads these fields, so binding has to come before it, and unbind only
 * releases this binding's reference.
 */
package com.vallenix.android.moment.post.forward;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.blockeditor.BlockEditText;

import unnamed.ViewFinder;

public class ForwardPostActivity_ViewBinding implements Unbinder {
    public ForwardPostActivity target;

    @UiThread
    public ForwardPostActivity_ViewBinding(ForwardPostActivity target, View source) {
        this.target = target;

        target.titleBar = ViewFinder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.content = ViewFinder.findRequiredViewAsType(source, R.id.content, "field 'content'", BlockEditText.class);
        target.momentForwardOriginPostPanel = ViewFinder.findRequiredView(source, R.id.moment_forward_origin_post_panel, "field 'momentForwardOriginPostPanel'");
        target.forwardPostView = ViewFinder.findRequiredViewAsType(source, R.id.forward_post_view, "field 'forwardPostView'", ForwardPostView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
