/*
 * Connects AtUserListActivity's searchBar, ptrFrameLayout and listView fields to required views
 * found by id under the given root, each with the type its field declares. unbind clears the three
 * fields and target, and calling it again finds target null and throws IllegalStateException.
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

public class AtUserListActivity_ViewBinding implements Unbinder {
    public AtUserListActivity target;

    @UiThread
    public AtUserListActivity_ViewBinding(AtUserListActivity atUserListActivity, View view) {
        this.target = atUserListActivity;
        atUserListActivity.searchBar = ViewFinder.findRequiredViewAsType(view, R.id.search_bar, "field 'searchBar'", SearchBar.class);
        atUserListActivity.ptrFrameLayout = ViewFinder.findRequiredViewAsType(view, R.id.pull_refresh_container, "field 'ptrFrameLayout'", PtrFrameLayout.class);
        atUserListActivity.listView = ViewFinder.findRequiredViewAsType(view, R.id.list_view, "field 'listView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AtUserListActivity atUserListActivity = this.target;
        if (atUserListActivity != null) {
            // target is cleared first, so any later unbind call falls through to the exception
            // below.
            this.target = null;
            atUserListActivity.searchBar = null;
            atUserListActivity.ptrFrameLayout = null;
            atUserListActivity.listView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
