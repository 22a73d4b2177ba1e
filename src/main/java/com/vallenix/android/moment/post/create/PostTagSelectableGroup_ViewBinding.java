/*
 * Looks up the view with id selectable_group as a SelectableGroup for a PostTagSelectableGroup, in
 * the same Unbinder form as the other bindings in this package.
 */
package com.vallenix.android.moment.post.create;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;
import com.vallenix.android.ui.selectable.SelectableGroup;

import unnamed.ViewFinder;

public class PostTagSelectableGroup_ViewBinding implements Unbinder {
    @UiThread
    public PostTagSelectableGroup_ViewBinding(PostTagSelectableGroup postTagSelectableGroup, View view) {
        SelectableGroup selectableGroup = ViewFinder.findRequiredViewAsType(view, R.id.selectable_group, "field 'selectableGroup'", SelectableGroup.class);
        throw null;
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        throw null;
    }
}
