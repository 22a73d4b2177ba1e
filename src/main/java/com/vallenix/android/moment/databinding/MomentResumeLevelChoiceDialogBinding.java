/*
 * Maps the inflated moment_resume_level_choice_dialog onto typed fields: inflate builds the
 * layout, optionally adds it to a parent, and passes the root to bind, which looks up the four
 * child views under the FrameLayout root and hands them to the constructor.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;

/**
 * Binding of moment_resume_level_choice_dialog: the resume's level picker panel, its close button,
 * its hint and the container of the picker.
 */
public final class MomentResumeLevelChoiceDialogBinding implements RootViewProvider {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView close;

    @NonNull
    public final LinearLayout tipContainer;

    @NonNull
    public final TextView tip;

    @NonNull
    public final FrameLayout container;

    public MomentResumeLevelChoiceDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView close,
            @NonNull LinearLayout tipContainer, @NonNull TextView tip, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.close = close;
        this.tipContainer = tipContainer;
        this.tip = tip;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater ignores the root's layout_ attributes, so the panel's size comes
     * from whatever adds it later.
     */
    @NonNull
    public static MomentResumeLevelChoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentResumeLevelChoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached so bind receives the panel root rather than the parent;
        // attaching is done just below.
        View root = inflater.inflate(R.layout.moment_resume_level_choice_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentResumeLevelChoiceDialogBinding bind(@NonNull View rootView) {
        // Children come from the platform findViewById, which searches the root and its
        // descendants; casting the root throws ClassCastException if the layout's top view is not
        // a FrameLayout.
        return new MomentResumeLevelChoiceDialogBinding((FrameLayout) rootView, rootView.findViewById(R.id.close),
                rootView.findViewById(R.id.tip_container), rootView.findViewById(R.id.tip),
                rootView.findViewById(R.id.container));
    }
}
