/*
 * Wraps the inflated wait-note layout, whose root is itself a TextView, so getRoot returns that
 * view already typed. inflate always inflates without attaching and adds the view to the parent
 * only when asked. It then casts the root, so the layout's top element must stay a TextView or the
 * cast fails.
 */
package com.vallenix.android.question.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.question.common.R;

import unnamed.RootViewProvider;

/** Binding for solution_prime_manual_card_view_wait: the note that the answer waits for its marking. */
public final class SolutionPrimeManualCardViewWaitBinding implements RootViewProvider {
    @NonNull
    private final TextView rootView;

    private SolutionPrimeManualCardViewWaitBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SolutionPrimeManualCardViewWaitBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false leaves attaching to the flag below, so the view is added to the parent at
        // most once.
        View root = inflater.inflate(R.layout.solution_prime_manual_card_view_wait, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SolutionPrimeManualCardViewWaitBinding((TextView) root);
    }
}
