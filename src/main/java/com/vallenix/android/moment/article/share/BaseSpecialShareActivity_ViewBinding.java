/*
 * Binds the share activity's views by id and routes taps on the at and label views to onAtClick
 * and onLabelClick. Both taps go through debouncing listeners, so rapid repeat taps are collapsed.
 * Each lookup is a required one, with a description string used in its failure message. unbind
 * reverses the work: it clears the target's view fields, detaches both click listeners and drops
 * its own references. That is why atView and labelView are kept as fields.
 */
package com.vallenix.android.moment.article.share;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.blockeditor.BlockEditText;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class BaseSpecialShareActivity_ViewBinding implements Unbinder {
    public BaseSpecialShareActivity target;
    public View atView;
    public View labelView;

    @UiThread
    public BaseSpecialShareActivity_ViewBinding(final BaseSpecialShareActivity baseSpecialShareActivity, View view) {
        this.target = baseSpecialShareActivity;
        baseSpecialShareActivity.titleBar = ViewFinder.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        baseSpecialShareActivity.content = ViewFinder.findRequiredViewAsType(view, R.id.content, "field 'content'", BlockEditText.class);
        baseSpecialShareActivity.specialContentContainer = ViewFinder.findRequiredViewAsType(view, R.id.special_content_container, "field 'specialContentContainer'", ViewGroup.class);
        baseSpecialShareActivity.atAndLabel = ViewFinder.findRequiredViewAsType(view, R.id.at_and_label, "field 'atAndLabel'", ViewGroup.class);
        // The at and label views are not stored on the activity; only this binding holds them, so
        // it can detach their listeners later.
        View findRequiredView = ViewFinder.findRequiredView(view, R.id.at, "method 'onAtClick'");
        this.atView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                baseSpecialShareActivity.onAtClick();
            }
        });
        View findRequiredView2 = ViewFinder.findRequiredView(view, R.id.label, "method 'onLabelClick'");
        this.labelView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                baseSpecialShareActivity.onLabelClick();
            }
        });
    }

    @Override
    public void unbind() {
        BaseSpecialShareActivity baseSpecialShareActivity = this.target;
        if (baseSpecialShareActivity != null) {
            this.target = null;
            baseSpecialShareActivity.titleBar = null;
            baseSpecialShareActivity.content = null;
            baseSpecialShareActivity.specialContentContainer = null;
            baseSpecialShareActivity.atAndLabel = null;
            this.atView.setOnClickListener(null);
            this.atView = null;
            this.labelView.setOnClickListener(null);
            this.labelView = null;
            return;
        }
        // Reached on a second unbind, after the first one set target to null; the call throws
        // instead of clearing again.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
