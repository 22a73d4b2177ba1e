/*
 * Binds the moment_zhaokao_notify_item layout: five child views (course, date, region,
 * regionSpace, title) under a ConstraintLayout root. Both inflate overloads build the tree and
 * delegate to bind. bind finds each id in order, stops at the first one missing, and builds the
 * binding only when all five are present.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MomentZhaokaoNotifyItemBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView course;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView region;
    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View regionSpace;
    @NonNull
    public final TextView title;
    /**
     * Stores the arguments as given, with no checks. bind supplies only non-null views found under
     * rootView.
     */
    public MomentZhaokaoNotifyItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView course,
            @NonNull TextView date, @NonNull TextView region, @NonNull View regionSpace,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.course = course;
        this.date = date;
        this.region = region;
        this.regionSpace = regionSpace;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentZhaokaoNotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentZhaokaoNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so bind receives the layout root. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.moment_zhaokao_notify_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentZhaokaoNotifyItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // For example, if course and date are found but region is not, id is R.id.region when the
        // block is left, region_space and title are never looked up, and the message names region.
        missingId: {
            id = R.id.course;
            TextView course = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (course == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.region;
            TextView region = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (region == null) {
                break missingId;
            }

            id = R.id.region_space;
            View regionSpace = ViewFinder2.findChildViewById(rootView, id);
            if (regionSpace == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all five lookups succeed, so a root
            // of the wrong type throws ClassCastException at this point.
            return new MomentZhaokaoNotifyItemBinding((ConstraintLayout) rootView, course, date,
                    region, regionSpace, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
