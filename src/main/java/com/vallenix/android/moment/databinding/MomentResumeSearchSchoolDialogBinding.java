/*
 * Binds the inflated moment_resume_search_school_dialog: inflate creates the layout under an
 * optional parent, then bind finds the close button, search field, list and empty view by id under
 * the FrameLayout root and casts each to its field type. The constructor stores the views it is
 * given and does no lookups of its own.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for moment_resume_search_school_dialog: a search box over a list, with an empty view
 * and a close button.
 */
public final class MomentResumeSearchSchoolDialogBinding implements RootViewProvider {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyView;

    public MomentResumeSearchSchoolDialogBinding(@NonNull FrameLayout root, @NonNull ImageView closeButton,
            @NonNull EditText searchInput, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView) {
        this.root = root;
        this.closeButton = closeButton;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MomentResumeSearchSchoolDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is detached so the returned view is this dialog's root; when attachToParent is
        // true the root is added to parent afterwards, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.moment_resume_search_school_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentResumeSearchSchoolDialogBinding bind(@NonNull View rootView) {
        // Each result is cast to the declared widget class, so a view under one of these ids that
        // is of another class fails here with ClassCastException.
        return new MomentResumeSearchSchoolDialogBinding((FrameLayout) rootView,
                (ImageView) ViewFinder2.findChildViewById(rootView, R.id.close_button),
                (EditText) ViewFinder2.findChildViewById(rootView, R.id.search_input),
                (RecyclerView) ViewFinder2.findChildViewById(rootView, R.id.recycler_view),
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.empty_view));
    }
}
