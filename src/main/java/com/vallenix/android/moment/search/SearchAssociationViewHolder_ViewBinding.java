/*
 * Looks up the search, title and icon views by id in source and stores them in a
 * SearchAssociationViewHolder. unbind nulls those fields and target, and throws
 * IllegalStateException if it is called again afterwards.
 */
package com.vallenix.android.moment.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.moment.R;

import unnamed.ViewFinder;

public class SearchAssociationViewHolder_ViewBinding implements Unbinder {
    public SearchAssociationViewHolder target;

    @UiThread
    public SearchAssociationViewHolder_ViewBinding(SearchAssociationViewHolder target, View source) {
        this.target = target;
        target.search = ViewFinder.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
        target.title = ViewFinder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.icon = ViewFinder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    }

    public void unbind() {
        SearchAssociationViewHolder target = this.target;
        if (target != null) {
            // Clearing target first makes any second unbind fall through to the exception.
            this.target = null;
            target.search = null;
            target.title = null;
            target.icon = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
