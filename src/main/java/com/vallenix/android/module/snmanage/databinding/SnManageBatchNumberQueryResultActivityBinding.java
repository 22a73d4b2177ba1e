/*
 * Collects typed references to the twenty-three required views of the
 * sn_manage_batch_number_query_result_activity layout, including two ConstraintLayout helpers, a
 * barrier and a group. The inflate overloads create the tree and pass its root to bind. bind
 * searches for each id under that root in a fixed order and throws at the first one it cannot
 * find. Otherwise it hands all results to the constructor, which stores them in final fields.
 * getRoot returns the LinearLayout root for the caller to show, and the other fields give direct
 * access to each view without another lookup.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.module.snmanage.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowView;
import com.joooonho.SelectableRoundedImageView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Implements RootViewProvider; getRoot meets that contract by returning the same rootView field.
 */
public final class SnManageBatchNumberQueryResultActivityBinding implements RootViewProvider {

    @NonNull
    public final LinearLayout rootView;

    /**
     * A ConstraintLayout Barrier, which extends View and so sits in the tree with its own id; bind
     * finds it like any other view, and its absence fails bind just as a missing text label would.
     */
    @NonNull
    public final Barrier actionBarrier;

    @NonNull
    public final TextView batchNumber;

    @NonNull
    public final TextView brand;

    @NonNull
    public final ShadowConstraintLayout brandCard;

    /**
     * A ConstraintLayout Group, also a View subclass, so bind requires it in the same way as the
     * barrier.
     */
    @NonNull
    public final Group brandGroup;

    /**
     * Typed as the image class from the imported rounded-image library; bind casts the found view
     * to that class.
     */
    @NonNull
    public final SelectableRoundedImageView brandImg;

    @NonNull
    public final ShadowView brandShadow;

    @NonNull
    public final ShadowConstraintLayout dateArea;

    @NonNull
    public final View divideLine;

    @NonNull
    public final ImageView dot1;

    @NonNull
    public final ImageView dot2;

    @NonNull
    public final TextView empty;

    @NonNull
    public final TextView endDate;

    @NonNull
    public final TextView endDateName;

    @NonNull
    public final TextView feedback;

    @NonNull
    public final TextView hint1;

    @NonNull
    public final TextView hint2;

    @NonNull
    public final ShadowConstraintLayout sampleCard;

    @NonNull
    public final TextView sampleTitle;

    @NonNull
    public final TextView startDate;

    @NonNull
    public final TextView startDateName;

    @NonNull
    public final ShadowButton submit;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Stores the twenty-four arguments without checks, root first and the rest in alphabetical
     * field order, the same order bind passes them in. Several neighbours share the TextView type,
     * so swapping two of them would still compile but bind the wrong views.
     */
    public SnManageBatchNumberQueryResultActivityBinding(@NonNull LinearLayout rootView,
            @NonNull Barrier actionBarrier, @NonNull TextView batchNumber, @NonNull TextView brand,
            @NonNull ShadowConstraintLayout brandCard, @NonNull Group brandGroup,
            @NonNull SelectableRoundedImageView brandImg, @NonNull ShadowView brandShadow,
            @NonNull ShadowConstraintLayout dateArea, @NonNull View divideLine,
            @NonNull ImageView dot1, @NonNull ImageView dot2, @NonNull TextView empty,
            @NonNull TextView endDate, @NonNull TextView endDateName, @NonNull TextView feedback,
            @NonNull TextView hint1, @NonNull TextView hint2,
            @NonNull ShadowConstraintLayout sampleCard, @NonNull TextView sampleTitle,
            @NonNull TextView startDate, @NonNull TextView startDateName,
            @NonNull ShadowButton submit, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.actionBarrier = actionBarrier;
        this.batchNumber = batchNumber;
        this.brand = brand;
        this.brandCard = brandCard;
        this.brandGroup = brandGroup;
        this.brandImg = brandImg;
        this.brandShadow = brandShadow;
        this.dateArea = dateArea;
        this.divideLine = divideLine;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.empty = empty;
        this.endDate = endDate;
        this.endDateName = endDateName;
        this.feedback = feedback;
        this.hint1 = hint1;
        this.hint2 = hint2;
        this.sampleCard = sampleCard;
        this.sampleTitle = sampleTitle;
        this.startDate = startDate;
        this.startDateName = startDateName;
        this.submit = submit;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching; the caller then places the returned
     * root itself, for example by setting it as activity content.
     */
    @NonNull
    public static SnManageBatchNumberQueryResultActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Supplies parent to the inflater only so the root gets matching LayoutParams, keeping
     * attachToRoot false, and then adds the root itself when attachToParent is true. That path
     * calls parent.addView, so a null parent with attachToParent true throws NullPointerException
     * before any lookup happens.
     */
    @NonNull
    public static SnManageBatchNumberQueryResultActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sn_manage_batch_number_query_result_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs twenty-three lookups under rootView inside the labelled block. Any null result breaks
     * out with that step's id, and success returns from within the block, so the lines after it
     * run only on failure. The casts assume each id names a view of the declared type; a mismatch
     * throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public static SnManageBatchNumberQueryResultActivityBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id left in id.
        int id;
        missingId: {
            // Searched first, so when several views are absent and the barrier is one of them, the
            // error names action_barrier.
            id = R.id.action_barrier;
            Barrier actionBarrier = (Barrier) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (actionBarrier == null) {
                break missingId;
            }

            id = R.id.batch_number;
            TextView batchNumber = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (batchNumber == null) {
                break missingId;
            }

            id = R.id.brand;
            TextView brand = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (brand == null) {
                break missingId;
            }

            id = R.id.brand_card;
            ShadowConstraintLayout brandCard = (ShadowConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (brandCard == null) {
                break missingId;
            }

            id = R.id.brand_group;
            Group brandGroup = (Group) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (brandGroup == null) {
                break missingId;
            }

            id = R.id.brand_img;
            SelectableRoundedImageView brandImg = (SelectableRoundedImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (brandImg == null) {
                break missingId;
            }

            id = R.id.brand_shadow;
            ShadowView brandShadow = (ShadowView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (brandShadow == null) {
                break missingId;
            }

            id = R.id.date_area;
            ShadowConstraintLayout dateArea = (ShadowConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (dateArea == null) {
                break missingId;
            }

            id = R.id.divide_line;
            View divideLine = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (divideLine == null) {
                break missingId;
            }

            // dot1 and dot2 are two distinct ids; if both are missing, the error reports dot1
            // because the search stops at the first null.
            id = R.id.dot1;
            ImageView dot1 = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (dot1 == null) {
                break missingId;
            }

            id = R.id.dot2;
            ImageView dot2 = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (dot2 == null) {
                break missingId;
            }

            id = R.id.empty;
            TextView empty = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.end_date;
            TextView endDate = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (endDate == null) {
                break missingId;
            }

            id = R.id.end_date_name;
            TextView endDateName = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (endDateName == null) {
                break missingId;
            }

            id = R.id.feedback;
            TextView feedback = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.hint1;
            TextView hint1 = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (hint1 == null) {
                break missingId;
            }

            id = R.id.hint2;
            TextView hint2 = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (hint2 == null) {
                break missingId;
            }

            id = R.id.sample_card;
            ShadowConstraintLayout sampleCard = (ShadowConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (sampleCard == null) {
                break missingId;
            }

            id = R.id.sample_title;
            TextView sampleTitle = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (sampleTitle == null) {
                break missingId;
            }

            id = R.id.start_date;
            TextView startDate = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (startDate == null) {
                break missingId;
            }

            id = R.id.start_date_name;
            TextView startDateName = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (startDateName == null) {
                break missingId;
            }

            id = R.id.submit;
            ShadowButton submit = (ShadowButton) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all children are found. The
            // arguments follow the constructor's order, so any reordering must change both places
            // together.
            return new SnManageBatchNumberQueryResultActivityBinding((LinearLayout) rootView,
                    actionBarrier, batchNumber, brand, brandCard, brandGroup, brandImg, brandShadow,
                    dateArea, divideLine, dot1, dot2, empty, endDate, endDateName, feedback, hint1,
                    hint2, sampleCard, sampleTitle, startDate, startDateName, submit, titleBar);
        }
        // Resolves the id left by the failed step to its package:type/entry resource name; a
        // missing submit button, for example, shows the entry submit in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views surface as a NullPointerException with that name appended.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
