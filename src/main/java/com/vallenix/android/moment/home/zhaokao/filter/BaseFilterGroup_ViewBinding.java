/*
 * Fills and clears BaseFilterGroup's selectableGroup field. The constructor looks the view up by
 * id in source as a SelectableGroup, and unbind sets the field back to null.
 */
package com.vallenix.android.moment.home.zhaokao.filter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;
import com.vallenix.android.ui.selectable.SelectableGroup;

import unnamed.ViewFinder;

public class BaseFilterGroup_ViewBinding implements Unbinder {
    public BaseFilterGroup target;

    @UiThread
    public BaseFilterGroup_ViewBinding(BaseFilterGroup target, View source) {
        this.target = target;

        target.selectableGroup = ViewFinder.findViewAsType(source, R.id.selectable_group, "field 'selectableGroup'", SelectableGroup.class);
    }

    @Override
    public void unbind() {
        BaseFilterGroup target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectableGroup = null;
    }
}
