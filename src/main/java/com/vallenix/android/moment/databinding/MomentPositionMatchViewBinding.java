/*
 * Wraps moment_position_match_view, whose root row holds the match degree text. inflate always
 * ends in bind, which checks that the text view is present.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Holds the views of moment_position_match_view: the match degree of a position.
 */
public final class MomentPositionMatchViewBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView matchDegree;

    public MomentPositionMatchViewBinding(@NonNull LinearLayout rootView, @NonNull TextView matchDegree) {
        this.rootView = rootView;
        this.matchDegree = matchDegree;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentPositionMatchViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the row itself. Attaching is left to addView, which
        // needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.moment_position_match_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentPositionMatchViewBinding bind(@NonNull View rootView) {
        // A null lookup for match_degree becomes a NullPointerException whose message ends with
        // that id's resource name, for example id/match_degree, and it is thrown before the root
        // is cast.
        int id = R.id.match_degree;
        TextView matchDegree = ViewFinder2.findChildViewById(rootView, id);
        if (matchDegree == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new MomentPositionMatchViewBinding((LinearLayout) rootView, matchDegree);
    }
}
