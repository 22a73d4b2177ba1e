/*
 * Wraps the question_notice overlay: a FrameLayout root with a status-bar spacer, a close view and
 * a RecyclerView for the notices. inflate inflates without attaching, adds the root to parent only
 * when asked, and hands the root to bind. bind resolves the three children in order through
 * required and then casts the root to FrameLayout.
 */
package com.vallenix.android.gwy.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.gwy.question.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for question_notice: the full-screen notice overlay (status bar space, close button and
 * the list of notices).
 */
public final class QuestionNoticeBinding implements RootViewProvider {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View statusBarSpace;

    @NonNull
    public final View close;

    @NonNull
    public final RecyclerView recyclerView;

    private QuestionNoticeBinding(@NonNull FrameLayout rootView, @NonNull View statusBarSpace, @NonNull View close,
                                  @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.statusBarSpace = statusBarSpace;
        this.close = close;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.question_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionNoticeBinding bind(@NonNull View rootView) {
        // Each lookup runs before the constructor, so a missing view stops binding with a
        // NullPointerException naming its id. The order of these lines decides which id is
        // reported when several views are absent.
        View statusBarSpace = required(rootView, R.id.status_bar_space);
        View close = required(rootView, R.id.close);
        RecyclerView recyclerView = required(rootView, R.id.recycler_view);
        // The layout's root must be a FrameLayout; any other root class fails here with
        // ClassCastException, and only after all three children were found.
        return new QuestionNoticeBinding((FrameLayout) rootView, statusBarSpace, close, recyclerView);
    }

    /**
     * Returns whatever type the assignment asks for, so the same helper serves both the View
     * fields and the RecyclerView field.
     */
    private static <T extends View> T required(View rootView, int id) {
        T view = ViewFinder2.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
