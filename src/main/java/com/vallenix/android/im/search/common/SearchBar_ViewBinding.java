/*
 * Assigns a SearchBar's edit text and delete icon from a source view. unbind clears them and can
 * run only once.
 */
package com.vallenix.android.im.search.common;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.im.R;

import unnamed.ViewFinder;

public class SearchBar_ViewBinding implements Unbinder {
    public SearchBar target;

    @UiThread
    public SearchBar_ViewBinding(SearchBar target, View source) {
        this.target = target;
        target.editText = ViewFinder.findRequiredViewAsType(source,
                R.id.search_bar_edit_text,
                "field 'editText'",
                EditText.class);
        target.deleteIcon = ViewFinder.findRequiredView(source,
                R.id.search_bar_delete_icon,
                "field 'deleteIcon'");
    }

    @Override
    public void unbind() {
        // The target field is cleared before the views, so any later call sees null and throws.
        SearchBar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.editText = null;
        target.deleteIcon = null;
    }
}
