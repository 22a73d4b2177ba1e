/*
 * Fills the six view fields of the region picker activity by id from a root view and clears them
 * again in unbind. The constructor must run before the activity touches any of those views, and
 * unbind may run only once: a second call throws because target is already null.
 */
package com.vallenix.android.moment.home.zhaokao.region;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.moment.R;
import com.vallenix.android.ui.FbFlowLayout;
import com.vallenix.android.ui.tablayout.TabLayout;

import unnamed.ViewFinder;

public class RegionSelectActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; nulled at the start of unbind.
     */
    public RegionSelectActivity target;

    @UiThread
    public RegionSelectActivity_ViewBinding(RegionSelectActivity target, View source) {
        this.target = target;

        // Each lookup passes a description naming the field it fills.
        target.titleBar = ViewFinder.find(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.selectedRegionCountView = ViewFinder.find(source, R.id.selected_region_count,
                "field 'selectedRegionCountView'", TextView.class);
        target.flowLayout = ViewFinder.find(source, R.id.flow_layout, "field 'flowLayout'",
                FbFlowLayout.class);
        target.regionTipsView = ViewFinder.find(source, R.id.region_tips, "field 'regionTipsView'",
                TextView.class);
        target.tabLayout = ViewFinder.find(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = ViewFinder.find(source, R.id.view_pager, "field 'viewPager'", FbViewPager.class);
    }

    /**
     * After unbind the activity's view fields are null, so they must not be used again.
     */
    @Override
    public void unbind() {
        RegionSelectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.selectedRegionCountView = null;
        target.flowLayout = null;
        target.regionTipsView = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
