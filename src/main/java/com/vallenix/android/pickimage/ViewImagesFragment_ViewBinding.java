/*
 * Assigns the four views of ViewImagesFragment from the inflated layout, each found by its id
 * through ViewFinder; unbind later clears them.
 */
package com.vallenix.android.pickimage;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.TitleBar;

import me.relex.circleindicator.CircleIndicator;

import unnamed.ViewFinder;

public class ViewImagesFragment_ViewBinding implements Unbinder {
    public ViewImagesFragment target;

    @UiThread
    public ViewImagesFragment_ViewBinding(ViewImagesFragment target, View source) {
        this.target = target;
        target.emptyView = ViewFinder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.titleBar = ViewFinder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.indicator = ViewFinder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    }

    @Override
    public void unbind() {
        // Copying target and nulling the field first makes a second unbind return at once; the
        // fragment's view fields are then cleared so it holds no views after its layout is gone.
        ViewImagesFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.emptyView = null;
        target.viewPager = null;
        target.titleBar = null;
        target.indicator = null;
    }
}
