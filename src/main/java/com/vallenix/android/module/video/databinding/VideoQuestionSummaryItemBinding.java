/*
 * Binds one row of the question summary. Under a ConstraintLayout root it holds an option's text,
 * a percent text, a ProgressBar and an icon for the correct answer. inflate creates the row from
 * R.layout.video_question_summary_item. bind then collects the four child views in a fixed order
 * and throws on the first id it cannot resolve.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoQuestionSummaryItemBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView correctIcon;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView optionText;

    public VideoQuestionSummaryItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView correctIcon, @NonNull TextView percentText, @NonNull ProgressBar progressBar, @NonNull TextView optionText) {
        this.rootLayout = rootLayout;
        this.correctIcon = correctIcon;
        this.percentText = percentText;
        this.progressBar = progressBar;
        this.optionText = optionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VideoQuestionSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and attachToParent false; the row
        // is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoQuestionSummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params here; adding the row to it happens in the
        // next statement, and only on request.
        View root = inflater.inflate(R.layout.video_question_summary_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoQuestionSummaryItemBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view
        int id;
        // Lookups run in the order correct icon, percent, progress, option text. When two views
        // are missing, only the earlier one in this order is ever reported.
        missingId: {
            id = R.id.summary_option_correct;
            ImageView correctIcon = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (correctIcon == null) {
                break missingId;
            }

            id = R.id.summary_option_percent;
            TextView percentText = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (percentText == null) {
                break missingId;
            }

            id = R.id.summary_option_progress;
            ProgressBar progressBar = (ProgressBar) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.summary_option_text;
            TextView optionText = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (optionText == null) {
                break missingId;
            }

            // The root is cast only here, after every child is found, so a wrong root class shows
            // up as ClassCastException only for an otherwise complete layout.
            return new VideoQuestionSummaryItemBinding((ConstraintLayout) rootView, correctIcon, percentText, progressBar, optionText);
        }
        // The id names the lookup that broke out of the block; getResourceName turns it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
