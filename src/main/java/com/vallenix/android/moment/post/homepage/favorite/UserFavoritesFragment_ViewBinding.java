/*
 * Looks up the fragment's pull-to-refresh container, list and switcher in the given view by id and
 * type, and stores them on the fragment; unbind sets them back to null. Each binding object serves
 * one target, and a second unbind throws.
 */
package com.vallenix.android.moment.post.homepage.favorite;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.ViewFinder;

/**
 * Connects the fragment's view fields to views in the inflated layout and clears them again on
 * unbind.
 */
public class UserFavoritesFragment_ViewBinding implements Unbinder {
    public UserFavoritesFragment target;

    @UiThread
    public UserFavoritesFragment_ViewBinding(UserFavoritesFragment target, View source) {
        this.target = target;
        target.ptrFrameLayout = ViewFinder.findRequiredViewAsType(source, R.id.pull_refresh_container, "field 'ptrFrameLayout'", PtrFrameLayout.class);
        target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
        target.switcher = ViewFinder.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserFavoritesFragment target = this.target;
        // The target reference is cleared before the fields. A second call therefore finds it null
        // and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrFrameLayout = null;
        target.recyclerView = null;
        target.switcher = null;
    }
}
