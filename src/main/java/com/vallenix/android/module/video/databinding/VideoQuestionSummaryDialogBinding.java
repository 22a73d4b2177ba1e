/*
 * Binds the question summary dialog layout. Under a LinearLayout root it holds a title, an answer
 * text, a count text, a top image, a RecyclerView and two plain views. inflate builds the tree
 * from R.layout.video_question_summary_dialog and delegates to bind. bind requires all six child
 * ids to resolve and stops at the first that does not, throwing a NullPointerException that names
 * it. The returned binding keeps final references, with the root stored in two fields.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoQuestionSummaryDialogBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Set by bind to the same object as rootLayout, so for a bound instance the two fields always
     * refer to one view.
     */
    @NonNull
    public final LinearLayout rootLayoutAlias;

    @NonNull
    public final TextView answerText;

    /**
     * Kept as a plain View: bind applies no cast for summary_bg or summary_content, so the layout
     * may use any view class for them.
     */
    @NonNull
    public final View backgroundView;

    @NonNull
    public final View contentView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final RecyclerView optionsList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView topImage;

    public VideoQuestionSummaryDialogBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout rootLayoutAlias, @NonNull TextView answerText, @NonNull View backgroundView, @NonNull View contentView, @NonNull TextView countText, @NonNull RecyclerView optionsList, @NonNull TextView titleText, @NonNull ImageView topImage) {
        this.rootLayout = rootLayout;
        this.rootLayoutAlias = rootLayoutAlias;
        this.answerText = answerText;
        this.backgroundView = backgroundView;
        this.contentView = contentView;
        this.countText = countText;
        this.optionsList = optionsList;
        this.titleText = titleText;
        this.topImage = topImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VideoQuestionSummaryDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoQuestionSummaryDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater. When attachToParent is true it is added by
        // addView afterwards, and bind gets the same root either way.
        View root = inflater.inflate(R.layout.video_question_summary_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoQuestionSummaryDialogBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view
        int id;
        missingId: {
            // The root cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any child id is checked.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.summary_answer;
            TextView answerText = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (answerText == null) {
                break missingId;
            }

            id = R.id.summary_bg;
            // Only a null result leaves the block; with no cast, a view of any class passes this
            // check.
            View backgroundView = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.summary_content;
            View contentView = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.summary_count;
            TextView countText = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.summary_options;
            RecyclerView optionsList = (RecyclerView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (optionsList == null) {
                break missingId;
            }

            id = R.id.summary_title;
            TextView titleText = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.summary_top_image;
            ImageView topImage = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            // rootLayout fills both the first and second slots, which is why rootLayoutAlias
            // equals rootLayout for every instance built here.
            return new VideoQuestionSummaryDialogBinding(rootLayout, rootLayout, answerText, backgroundView, contentView, countText, optionsList, titleText, topImage);
        }
        // Reached only through a break, with id holding the last value assigned. For example, if
        // the answer, background and content views were found but the count view was not, the
        // message names summary_count.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
