/*
 * Connects AtSearchUserListActivity's searchBar, ptrFrameLayout and listView fields to views in
 * the given root, and clears them again. The constructor looks up each one by id as a required
 * view of the field's declared type. unbind sets the three fields and target to null, and a second
 * call finds target already null and throws IllegalStateException.
 */
package com.vallenix.android.moment.post.create.at;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.SearchBar;
import com.vallenix.android.moment.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.ViewFinder;

public class AtSearchUserListActivity_ViewBinding implements Unbinder {
    public AtSearchUserListActivity target;

    @UiThread
    public AtSearchUserListActivity_ViewBinding(AtSearchUserListActivity atSearchUserListActivity, View view) {
        this.target = atSearchUserListActivity;
        atSearchUserListActivity.searchBar = ViewFinder.findRequiredViewAsType(view, R.id.search_bar, "field 'searchBar'", SearchBar.class);
        atSearchUserListActivity.ptrFrameLayout = ViewFinder.findRequiredViewAsType(view, R.id.pull_refresh_container, "field 'ptrFrameLayout'", PtrFrameLayout.class);
        atSearchUserListActivity.listView = ViewFinder.findRequiredViewAsType(view, R.id.list_view, "field 'listView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AtSearchUserListActivity atSearchUserListActivity = this.target;
        if (atSearchUserListActivity != null) {
            // Clearing target first makes any later unbind call reach the exception below.
            this.target = null;
            atSearchUserListActivity.searchBar = null;
            atSearchUserListActivity.ptrFrameLayout = null;
            atSearchUserListActivity.listView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
