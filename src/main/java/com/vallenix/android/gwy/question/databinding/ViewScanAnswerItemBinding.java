/*
 * Wraps the inflated scan-answer item layout in typed references to its root, content container,
 * flow and index text. The inflate overloads create the view tree and hand it to bind. bind looks
 * up each required child by ID and throws as soon as one is missing. The root view fills both the
 * rootView and shadowLayout fields.
 */
package com.vallenix.android.gwy.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.gwy.question.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class ViewScanAnswerItemBinding implements RootViewProvider {
    @NonNull
    public final com.vallenix.android.ui.shadow.ShadowConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentContainer;

    @NonNull
    public final Flow flow;

    @NonNull
    public final TextView textIndex;

    /**
     * Holds the same instance as rootView, because bind passes the cast root for both arguments.
     */
    @NonNull
    public final ShadowConstraintLayout shadowLayout;

    public ViewScanAnswerItemBinding(@NonNull ShadowConstraintLayout shadow, @NonNull ConstraintLayout contentContainer,
                                      @NonNull Flow flow, @NonNull TextView textIndex,
                                      @NonNull ShadowConstraintLayout shadowLayout) {
        this.rootView = shadow;
        this.contentContainer = contentContainer;
        this.flow = flow;
        this.textIndex = textIndex;
        this.shadowLayout = shadowLayout;
    }

    @Override
    @NonNull
    public ShadowConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewScanAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewScanAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root itself, not the
        // parent. It is then added by hand, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.view_scan_answer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewScanAnswerItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn. The first missing one throws with its full
        // resource name, e.g. a layout without the flow view fails with a message ending in
        // ":id/flow".
        ConstraintLayout contentContainer = (ConstraintLayout) ViewFinder2.findChildViewById(rootView, R.id.content_container);
        if (contentContainer == null) {
            int missingId = R.id.content_container;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(missingId)));
        }
        Flow flow = (Flow) ViewFinder2.findChildViewById(rootView, R.id.flow);
        if (flow == null) {
            int missingId = R.id.flow;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(missingId)));
        }
        TextView textIndex = (TextView) ViewFinder2.findChildViewById(rootView, R.id.text_index);
        if (textIndex == null) {
            int missingId = R.id.text_index;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(missingId)));
        }

        // The layout root must be a ShadowConstraintLayout or this cast throws ClassCastException.
        ShadowConstraintLayout shadow = (ShadowConstraintLayout) rootView;
        return new ViewScanAnswerItemBinding(shadow, contentContainer, flow, textIndex, shadow);
    }
}
