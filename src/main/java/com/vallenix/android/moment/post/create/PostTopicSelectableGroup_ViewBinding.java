/*
 * Binds PostTopicSelectableGroup's selectableGroup field to the view with id selectable_group and
 * clears it again on unbind.
 */
package com.vallenix.android.moment.post.create;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;
import com.vallenix.android.ui.selectable.SelectableGroup;

import unnamed.ViewFinder;

public class PostTopicSelectableGroup_ViewBinding implements Unbinder {
    public PostTopicSelectableGroup target;

    @UiThread
    public PostTopicSelectableGroup_ViewBinding(PostTopicSelectableGroup postTopicSelectableGroup, View view) {
        this.target = postTopicSelectableGroup;
        postTopicSelectableGroup.selectableGroup = ViewFinder.findRequiredViewAsType(view, R.id.selectable_group, "field 'selectableGroup'", SelectableGroup.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // target is nulled on the first call, so a second unbind throws IllegalStateException
        // instead of clearing a field that was already released.
        PostTopicSelectableGroup postTopicSelectableGroup = this.target;
        if (postTopicSelectableGroup != null) {
            this.target = null;
            postTopicSelectableGroup.selectableGroup = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
