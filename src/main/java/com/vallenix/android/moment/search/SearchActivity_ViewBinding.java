/*
 * Connects a SearchActivity to its views. The constructor looks up the search bar, tab layout,
 * pager and suggestion list by id in source and stores them in the activity's fields, and unbind
 * nulls those fields again. unbind works once; a second call finds target already null and throws
 * IllegalStateException.
 */
package com.vallenix.android.moment.search;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.SearchBar;
import com.vallenix.android.moment.R;
import com.vallenix.android.ui.tablayout.TabLayout;

import unnamed.ViewFinder;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;
        target.searchBar = ViewFinder.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", SearchBar.class);
        target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.suggestView = ViewFinder.findRequiredViewAsType(source, R.id.suggest, "field 'suggestView'", RecyclerView.class);
    }

    public void unbind() {
        SearchActivity target = this.target;
        if (target != null) {
            // Clearing target first is what makes a repeated unbind reach the exception below.
            this.target = null;
            target.searchBar = null;
            target.tabLayout = null;
            target.viewPager = null;
            target.suggestView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
