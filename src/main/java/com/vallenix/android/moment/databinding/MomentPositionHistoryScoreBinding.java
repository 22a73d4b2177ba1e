/*
 * Wraps moment_position_history_score, giving typed access to its root and to the androidx
 * GridLayout under grid_layout. inflate always ends in bind.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for moment_position_history_score: the grid of a position's past scores.
 */
public final class MomentPositionHistoryScoreBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootView;
    /**
     * This is the androidx gridlayout widget, not android.widget.GridLayout, and the view in the
     * layout must be that class for the cast in bind.
     */
    @NonNull
    public final GridLayout gridLayout;

    public MomentPositionHistoryScoreBinding(@NonNull LinearLayout rootView, @NonNull GridLayout gridLayout) {
        this.rootView = rootView;
        this.gridLayout = gridLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentPositionHistoryScoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the layout root rather than the parent. addView
        // attaches it only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.moment_position_history_score, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentPositionHistoryScoreBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout and grid_layout the androidx GridLayout, or a cast
        // throws ClassCastException.
        return new MomentPositionHistoryScoreBinding((LinearLayout) rootView,
                (GridLayout) ViewFinder2.findChildViewById(rootView, R.id.grid_layout));
    }
}
