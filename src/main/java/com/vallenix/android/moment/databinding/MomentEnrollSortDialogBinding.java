/*
 * Binds moment_enroll_sort_dialog's FrameLayout root with a close ImageView and a RecyclerView of
 * sort options. Both inflate overloads end in bind, which looks up the two children by ID and
 * passes them with the cast root to the constructor.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for moment_enroll_sort_dialog: the sort options under a close button.
 */
public final class MomentEnrollSortDialogBinding implements RootViewProvider {
    /**
     * Named root rather than rootView; getRoot returns this field.
     */
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final RecyclerView recyclerView;

    public MomentEnrollSortDialogBinding(@NonNull FrameLayout root, @NonNull ImageView closeView, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.closeView = closeView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MomentEnrollSortDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent leaves the root without container layout params until it is
        // added somewhere with its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentEnrollSortDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach set to false lets parent supply the root's layout params while inflate returns
        // the layout's root for bind.
        View root = inflater.inflate(R.layout.moment_enroll_sort_dialog, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentEnrollSortDialogBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout, close_view an ImageView and recycler_view a
        // RecyclerView, otherwise the casts throw ClassCastException.
        return new MomentEnrollSortDialogBinding((FrameLayout) rootView,
                (ImageView) ViewFinder2.findChildViewById(rootView, R.id.close_view),
                (RecyclerView) ViewFinder2.findChildViewById(rootView, R.id.recycler_view));
    }
}
