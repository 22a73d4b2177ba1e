/*
 * Fills PhraseListActivity's title bar, search bar, pull-to-refresh container and list from a root
 * view, and releases them. The constructor resolves each id through ViewFinder.findRequiredView
 * with a field description and the expected class. unbind nulls target before the four fields.
 */
package com.vallenix.android.im.chat.subpage.phrase.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.SearchBar;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.im.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.ViewFinder;

public class PhraseListActivity_ViewBinding implements Unbinder {

  public PhraseListActivity target;

  @UiThread
  public PhraseListActivity_ViewBinding(PhraseListActivity target, View source) {
    this.target = target;

    target.titleBar = ViewFinder.findRequiredView(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.searchBar = ViewFinder.findRequiredView(source, R.id.search_bar, "field 'searchBar'", SearchBar.class);
    target.ptrFrameLayout = ViewFinder.findRequiredView(source, R.id.pull_refresh_container, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.recyclerView = ViewFinder.findRequiredView(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhraseListActivity target = this.target;
    // A second call sees the cleared target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.searchBar = null;
    target.ptrFrameLayout = null;
    target.recyclerView = null;
  }
}
