/*
 * Looks up BaseFilterView's four annotated views by id in source with type casts. unbind sets all
 * four fields back to null and throws if it is called a second time.
 */
package com.vallenix.android.moment.home.zhaokao.filter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;

import unnamed.ViewFinder;

public class BaseFilterView_ViewBinding implements Unbinder {
    public BaseFilterView target;

    @UiThread
    public BaseFilterView_ViewBinding(BaseFilterView target, View source) {
        this.target = target;

        // Each lookup names its target field and expected type for ViewFinder.
        target.dialogContainer = ViewFinder.findViewAsType(source, R.id.dialog_container, "field 'dialogContainer'", ViewGroup.class);
        target.filterContainer = ViewFinder.findViewAsType(source, R.id.filter_container, "field 'filterContainer'", LinearLayout.class);
        target.resetView = ViewFinder.findViewAsType(source, R.id.reset, "field 'resetView'", TextView.class);
        target.confirmView = ViewFinder.findViewAsType(source, R.id.confirm, "field 'confirmView'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseFilterView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail the check above.
        this.target = null;

        // After this the view's fields are null, so any click handler that touches them would
        // fail.
        target.dialogContainer = null;
        target.filterContainer = null;
        target.resetView = null;
        target.confirmView = null;
    }
}
