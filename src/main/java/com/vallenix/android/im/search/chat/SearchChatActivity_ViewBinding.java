/*
 * Assigns the activity's tab layout and view pager from a source view by id. unbind clears both
 * and can run only once.
 */
package com.vallenix.android.im.search.chat;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.vallenix.android.im.R;
import com.google.android.material.tabs.TabLayout;

import unnamed.ViewFinder;

public class SearchChatActivity_ViewBinding implements Unbinder {
    public SearchChatActivity target;

    @UiThread
    public SearchChatActivity_ViewBinding(SearchChatActivity target, View source) {
        this.target = target;
        target.tabLayout = ViewFinder.findRequiredViewAsType(source,
                R.id.tab_layout,
                "field 'tabLayout'",
                TabLayout.class);
        target.viewPager = ViewFinder.findRequiredViewAsType(source,
                R.id.view_pager,
                "field 'viewPager'",
                ViewPager2.class);
    }

    @Override
    public void unbind() {
        // A second call finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tabLayout = null;
        target.viewPager = null;
        target = null;
    }
}
