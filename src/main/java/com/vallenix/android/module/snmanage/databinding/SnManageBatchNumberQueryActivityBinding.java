/*
 * Gives typed, ready-found references to every view in the sn_manage_batch_number_query_activity
 * layout. Each inflate overload builds the view tree and hands its root to bind. bind looks up
 * sixteen required ids under that root in a fixed order and passes the results, with the root, to
 * the constructor. The constructor only stores them in final fields, and getRoot exposes the root
 * for the caller to display. When any id cannot be found, bind throws instead of returning, so an
 * instance made by bind never holds a null view.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.module.snmanage.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Implementing RootViewProvider lets code that only knows that type reach the layout's root
 * through getRoot.
 */
public final class SnManageBatchNumberQueryActivityBinding implements RootViewProvider {

    /**
     * Top view of the inflated layout; every other field refers to a view that bind found under
     * it, and getRoot returns this same object.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText batchNumber;

    @NonNull
    public final View batchNumberLive;

    @NonNull
    public final TextView batchNumberName;

    @NonNull
    public final TextView brand;

    @NonNull
    public final View brandLine;

    @NonNull
    public final TextView brandName;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView feedback;

    @NonNull
    public final ShadowConstraintLayout inputCard;

    @NonNull
    public final TextView qa;

    @NonNull
    public final TextView query;

    @NonNull
    public final ShadowConstraintLayout sampleCard;

    @NonNull
    public final RecyclerView sampleList;

    @NonNull
    public final TextView sampleTitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Assigns each argument to its field without checks; the NonNull annotations are not enforced
     * here, so the fields are guaranteed non-null only when the instance comes from bind.
     */
    public SnManageBatchNumberQueryActivityBinding(@NonNull LinearLayout rootView,
            @NonNull EditText batchNumber, @NonNull View batchNumberLive,
            @NonNull TextView batchNumberName, @NonNull TextView brand, @NonNull View brandLine,
            @NonNull TextView brandName, @NonNull View divider, @NonNull TextView feedback,
            @NonNull ShadowConstraintLayout inputCard, @NonNull TextView qa,
            @NonNull TextView query, @NonNull ShadowConstraintLayout sampleCard,
            @NonNull RecyclerView sampleList, @NonNull TextView sampleTitle,
            @NonNull TextView title, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.batchNumber = batchNumber;
        this.batchNumberLive = batchNumberLive;
        this.batchNumberName = batchNumberName;
        this.brand = brand;
        this.brandLine = brandLine;
        this.brandName = brandName;
        this.divider = divider;
        this.feedback = feedback;
        this.inputCard = inputCard;
        this.qa = qa;
        this.query = query;
        this.sampleCard = sampleCard;
        this.sampleList = sampleList;
        this.sampleTitle = sampleTitle;
        this.title = title;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no container to build
     * LayoutParams from, and the view stays detached until the caller adds it, for example through
     * setContentView.
     */
    @NonNull
    public static SnManageBatchNumberQueryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to LayoutInflater with attachToRoot false, so parent serves only to create the
     * root's LayoutParams; the root is then added to parent by hand when attachToParent is true.
     * In that case parent must be non-null, or the addView call throws NullPointerException before
     * bind runs.
     */
    @NonNull
    public static SnManageBatchNumberQueryActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sn_manage_batch_number_query_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stores each id before searching for it. When all sixteen views are found, the method returns
     * from inside the labelled block, so the code after the block runs only after a failed lookup.
     * Each cast assumes the layout declares that view type, and a mismatch throws
     * ClassCastException rather than the error below.
     */
    @NonNull
    public static SnManageBatchNumberQueryActivityBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id left in id.
        int id;
        missingId: {
            id = R.id.batch_number;
            EditText batchNumber = (EditText) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (batchNumber == null) {
                break missingId;
            }

            id = R.id.batch_number_live;
            View batchNumberLive = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (batchNumberLive == null) {
                break missingId;
            }

            id = R.id.batch_number_name;
            TextView batchNumberName = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (batchNumberName == null) {
                break missingId;
            }

            // Order decides what is reported: if both brand and qa were absent, bind stops at this
            // check and names only brand, because qa is searched later.
            id = R.id.brand;
            TextView brand = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (brand == null) {
                break missingId;
            }

            id = R.id.brand_line;
            View brandLine = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (brandLine == null) {
                break missingId;
            }

            id = R.id.brand_name;
            TextView brandName = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (brandName == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.feedback;
            TextView feedback = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.input_card;
            ShadowConstraintLayout inputCard = (ShadowConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (inputCard == null) {
                break missingId;
            }

            id = R.id.qa;
            TextView qa = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (qa == null) {
                break missingId;
            }

            id = R.id.query;
            TextView query = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (query == null) {
                break missingId;
            }

            id = R.id.sample_card;
            ShadowConstraintLayout sampleCard = (ShadowConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (sampleCard == null) {
                break missingId;
            }

            id = R.id.sample_list;
            RecyclerView sampleList = (RecyclerView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (sampleList == null) {
                break missingId;
            }

            id = R.id.sample_title;
            TextView sampleTitle = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (sampleTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root itself is cast to LinearLayout only after every child is found, so a root
            // of another type fails here with ClassCastException.
            return new SnManageBatchNumberQueryActivityBinding((LinearLayout) rootView, batchNumber,
                    batchNumberLive, batchNumberName, brand, brandLine, brandName, divider, feedback,
                    inputCard, qa, query, sampleCard, sampleList, sampleTitle, title, titleBar);
        }
        // getResourceName turns the integer id into its package:type/entry name, so a missing
        // title bar is reported with the entry title_bar instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
