/*
 * Builds a holder for the moment_match_item_top_header layout that keeps its root row, the tip
 * text, the StudyProgressBar and the percent text. Both inflate overloads end in bind, which looks
 * up the three children in a fixed order and fails with the name of the first one that is absent.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.ke.my.detail.header.StudyProgressBar;
import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/** Binding for moment_match_item_top_header: its root and the views that its users look up. */
public final class MomentMatchItemTopHeaderBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final StudyProgressBar progressView;

    @NonNull
    public final TextView percentText;

    public MomentMatchItemTopHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tipText, @NonNull StudyProgressBar progressView, @NonNull TextView percentText) {
        this.rootView = rootView;
        this.tipText = tipText;
        this.progressView = progressView;
        this.percentText = percentText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentMatchItemTopHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentMatchItemTopHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With false, LayoutInflater returns the layout root itself, which bind needs. Attaching
        // happens through addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.moment_match_item_top_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentMatchItemTopHeaderBinding bind(@NonNull View rootView) {
        // id always holds the id looked up last, so after a break it still names the view that was
        // missing.
        int id;
        // A missing child breaks out of this labeled block, and only a full set of three views
        // reaches the return inside it.
        missingId: {
            id = R.id.tip_text;
            TextView tipText = ViewFinder2.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.progress_view;
            StudyProgressBar progressView = ViewFinder2.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.percent_text;
            TextView percentText = ViewFinder2.findChildViewById(rootView, id);
            if (percentText == null) {
                break missingId;
            }

            return new MomentMatchItemTopHeaderBinding((LinearLayout) rootView, tipText, progressView, percentText);
        }
        // For example, if tip_text is found but progress_view is not, id is still progress_view
        // here, and the message ends with its resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
