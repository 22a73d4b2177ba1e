/*
 * Binds moment_position_item_top_header: a root row with a title, an enrolment status text and a
 * match degree container, plus a nested MomentPositionInfoItemBinding for the match degree label.
 * bind looks up each child by id and wraps the label view through that nested binding's own bind.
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
 * Binding for moment_position_item_top_header: a position's title, enrolment status and match degree.
 */
public final class MomentPositionItemTopHeaderBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView enrollStatus;
    @NonNull
    public final LinearLayout matchDegreeContainer;
    /**
     * The label's own title and value views are reached through this nested binding, not through
     * fields of this class.
     */
    @NonNull
    public final MomentPositionInfoItemBinding matchDegreeLabel;

    public MomentPositionItemTopHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull TextView enrollStatus, @NonNull LinearLayout matchDegreeContainer,
            @NonNull MomentPositionInfoItemBinding matchDegreeLabel) {
        this.rootView = rootView;
        this.title = title;
        this.enrollStatus = enrollStatus;
        this.matchDegreeContainer = matchDegreeContainer;
        this.matchDegreeLabel = matchDegreeLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentPositionItemTopHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the header root rather than the parent. Attaching goes
        // through addView, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.moment_position_item_top_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentPositionItemTopHeaderBinding bind(@NonNull View rootView) {
        // MomentPositionInfoItemBinding.bind casts the match_degree_label view to LinearLayout and
        // looks up title and value under it, so that view must be the root of a row of that shape.
        return new MomentPositionItemTopHeaderBinding((LinearLayout) rootView,
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.title),
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.enroll_status),
                (LinearLayout) ViewFinder2.findChildViewById(rootView, R.id.match_degree_container),
                MomentPositionInfoItemBinding.bind(ViewFinder2.findChildViewById(rootView, R.id.match_degree_label)));
    }
}
