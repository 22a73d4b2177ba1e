/*
 * View binding for the home-item layout: it holds a root shadow layout, two shadow buttons and two
 * text views. inflate always inflates the layout without attaching it, adds it to the parent only
 * on request, and hands the result to bind. bind looks up each child by id and builds the binding,
 * or throws a NullPointerException naming the first child it cannot find.
 */
package com.vallenix.android.snquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.snquestion.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnquestionHomeItemBinding implements RootViewProvider {
    @NonNull
    public final ShadowConstraintLayout root;

    @NonNull
    public final ShadowButton action;

    @NonNull
    public final ShadowButton awardCoin;

    @NonNull
    public final TextView hint;

    @NonNull
    public final TextView title;

    public SnquestionHomeItemBinding(@NonNull ShadowConstraintLayout rootView,
                                     @NonNull ShadowButton action, @NonNull ShadowButton awardCoin,
                                     @NonNull TextView hint, @NonNull TextView title) {
        this.root = rootView;
        this.action = action;
        this.awardCoin = awardCoin;
        this.hint = hint;
        this.title = title;
    }

    @Override
    @NonNull
    public ShadowConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SnquestionHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is left detached. The caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnquestionHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout root, not the
        // parent, so bind receives the right view. Attaching is then done by hand. When
        // attachToParent is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.snquestion_home_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnquestionHomeItemBinding bind(@NonNull View rootView) {
        // Leaving the block means a required child view was not found; id holds its resource id.
        int id;
        // Each lookup stores its resource id in id before searching, so breaking out leaves id
        // naming the missing view. Lookups run in the order action, award_coin, hint, title, so if
        // several views are missing, the earliest in that order is reported.
        missingId: {
            id = R.id.action;
            ShadowButton action = (ShadowButton) ViewFinder2.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.award_coin;
            ShadowButton awardCoin = (ShadowButton) ViewFinder2.findChildViewById(rootView, id);
            if (awardCoin == null) {
                break missingId;
            }

            id = R.id.hint;
            TextView hint = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root view must be a ShadowConstraintLayout, or this cast throws
            // ClassCastException.
            return new SnquestionHomeItemBinding((ShadowConstraintLayout) rootView, action,
                    awardCoin, hint, title);
        }
        // getResourceName turns the numeric id into its "package:type/name" form, so the exception
        // message names the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
