/*
 * Assigns the chip's title and delete views by id from a root view and clears them in unbind,
 * which throws if called twice.
 */
package com.vallenix.android.moment.home.zhaokao.region;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;

import unnamed.ViewFinder;

public class RegionSelectedView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as gone.
     */
    public RegionSelectedView target;

    @UiThread
    public RegionSelectedView_ViewBinding(RegionSelectedView target, View source) {
        this.target = target;

        target.titleView = ViewFinder.find(source, R.id.title, "field 'titleView'", TextView.class);
        target.deleteView = ViewFinder.find(source, R.id.delete, "field 'deleteView'", ImageView.class);
    }

    /**
     * Both view fields are nulled after target, so the chip no longer refers to its children.
     */
    @Override
    public void unbind() {
        RegionSelectedView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleView = null;
        target.deleteView = null;
    }
}
