/*
 * Wraps the inflated question-options layout in one object that holds a typed reference to each of
 * its named views. Either inflate overload builds the tree from
 * R.layout.video_question_options_view and hands it to bind. Callers may also call bind directly
 * on a tree they inflated themselves. bind looks up each required id in a fixed order, casts the
 * result to its declared type and passes everything to the constructor. All fields are final and
 * set once, so the binding reflects the tree as it was when bind ran.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;
import com.vallenix.android.ui.RoundCornerButton;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoQuestionOptionsViewBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout optionsAndSubmitContainer;

    @NonNull
    public final RelativeLayout optionsCollapse;

    @NonNull
    public final LinearLayout optionsContainer;

    @NonNull
    public final ImageView optionsExpand;

    @NonNull
    public final HorizontalScrollView optionsScrollView;

    /**
     * Same object as rootLayout: bind casts the root view once and passes it into both constructor
     * slots, so a change made through either field affects the one root view.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Typed as RoundCornerButton here, while VideoReportActivityBinding casts the view behind the
     * same R.id.submit constant to TextView; each layout decides which class that id really has.
     */
    @NonNull
    public final RoundCornerButton submitButton;

    public VideoQuestionOptionsViewBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout optionsAndSubmitContainer, @NonNull RelativeLayout optionsCollapse, @NonNull LinearLayout optionsContainer, @NonNull ImageView optionsExpand, @NonNull HorizontalScrollView optionsScrollView, @NonNull ConstraintLayout containerLayout, @NonNull RoundCornerButton submitButton) {
        this.rootLayout = rootLayout;
        this.optionsAndSubmitContainer = optionsAndSubmitContainer;
        this.optionsCollapse = optionsCollapse;
        this.optionsContainer = optionsContainer;
        this.optionsExpand = optionsExpand;
        this.optionsScrollView = optionsScrollView;
        this.containerLayout = containerLayout;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VideoQuestionOptionsViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached, so the root gets no layout params
        // from a container until the caller adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoQuestionOptionsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the inflated root rather than the
        // parent. The parent, when given, still supplies layout params. bind therefore always
        // receives the layout's own root.
        View root = inflater.inflate(R.layout.video_question_options_view, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent reaches this call on null and throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoQuestionOptionsViewBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view
        int id;
        // Each lookup assigns id before it runs, and later lookups are skipped after a break. For
        // example, if options_collapse is missing, id still holds R.id.options_collapse at the
        // throw, and options_container, options_expand, options_scroll_view and submit are never
        // checked.
        missingId: {
            id = R.id.options_and_submit_container;
            ConstraintLayout optionsAndSubmitContainer = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (optionsAndSubmitContainer == null) {
                break missingId;
            }
            id = R.id.options_collapse;
            RelativeLayout optionsCollapse = (RelativeLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (optionsCollapse == null) {
                break missingId;
            }
            id = R.id.options_container;
            LinearLayout optionsContainer = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (optionsContainer == null) {
                break missingId;
            }
            id = R.id.options_expand;
            ImageView optionsExpand = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (optionsExpand == null) {
                break missingId;
            }
            id = R.id.options_scroll_view;
            HorizontalScrollView optionsScrollView = (HorizontalScrollView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (optionsScrollView == null) {
                break missingId;
            }
            // The root is cast only after five lookups succeed. A root that is not a
            // ConstraintLayout throws ClassCastException only when those five views exist;
            // otherwise the missing-id exception comes first.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.submit;
            RoundCornerButton submitButton = (RoundCornerButton) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            return new VideoQuestionOptionsViewBinding(containerLayout, optionsAndSubmitContainer, optionsCollapse, optionsContainer, optionsExpand, optionsScrollView, containerLayout, submitButton);
        }
        // getResourceName turns the numeric id into its qualified "package:id/entry" form, so the
        // message names the view as the layout declares it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
