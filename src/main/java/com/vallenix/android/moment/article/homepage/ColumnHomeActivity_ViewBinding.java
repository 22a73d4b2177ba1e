/*
 * Assigns the column home's audio container, pager, tab layout, title bar and sticky header from
 * the activity's view, and nulls them on unbind. The sticky header is fetched as a plain View,
 * while the others are fetched with their concrete types. Each lookup passes a string naming the
 * field it fills.
 */
package com.vallenix.android.moment.article.homepage;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.moment.R;
import com.vallenix.android.ui.tablayout.TabLayout;

import unnamed.ViewFinder;

public class ColumnHomeActivity_ViewBinding implements Unbinder {
  public ColumnHomeActivity target;

  @UiThread
  public ColumnHomeActivity_ViewBinding(ColumnHomeActivity target, View source) {
    this.target = target;

    target.audioContainer =
            ViewFinder.findRequiredViewAsType(source, R.id.audio_container, "field 'audioContainer'",
                    RelativeLayout.class);
    target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.home_view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.titleBar = ViewFinder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.homeHeader = ViewFinder.findRequiredView(source, R.id.sticky_header, "field 'homeHeader'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnHomeActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioContainer = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.titleBar = null;
    target.homeHeader = null;
  }
}
