/*
 * Assigns the page view's label and selectable list from a root view by id, and clears both in
 * unbind, which throws if called twice.
 */
package com.vallenix.android.moment.home.zhaokao.region;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;
import com.vallenix.android.ui.selectable.SelectableGroup;

import unnamed.ViewFinder;

public class RegionSelectableGroup_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind then throws.
     */
    public RegionSelectableGroup target;

    @UiThread
    public RegionSelectableGroup_ViewBinding(RegionSelectableGroup target, View source) {
        this.target = target;

        target.labelView = ViewFinder.find(source, R.id.label, "field 'labelView'", TextView.class);
        target.selectableGroup = ViewFinder.find(source, R.id.selectable_group, "field 'selectableGroup'",
                SelectableGroup.class);
    }

    /**
     * Clears target first, then both view fields, so the page view no longer refers to its
     * inflated children.
     */
    @Override
    public void unbind() {
        RegionSelectableGroup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.labelView = null;
        target.selectableGroup = null;
    }
}
