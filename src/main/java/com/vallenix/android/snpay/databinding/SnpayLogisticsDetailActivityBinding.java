/*
 * Wraps the inflated logistics detail layout and holds typed references to its root and twelve
 * named child views. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated view to bind, and both paths end in bind. bind looks up each id in a
 * fixed order and either builds the binding or throws an exception naming the first id it could
 * not find. Every field is final, so a binding always refers to the same view objects it was built
 * with.
 */
package com.vallenix.android.snpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.snpay.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import unnamed.RootViewProvider;
import unnamed.ChildViewFinder;

public final class SnpayLogisticsDetailActivityBinding implements RootViewProvider {
    /**
     * The view that bind received, cast to ConstraintLayout; getRoot returns it unchanged.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShadowConstraintLayout content;

    @NonNull
    public final TextView count;

    @NonNull
    public final View divider_line;

    @NonNull
    public final TextView error_message;

    @NonNull
    public final TextView express;

    @NonNull
    public final TextView express_number;

    @NonNull
    public final RecyclerView express_tracker;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final RecyclerView pack_list;

    @NonNull
    public final TextView title;

    @NonNull
    public final TitleBar title_bar;

    @NonNull
    public final ConstraintLayout title_container;

    public SnpayLogisticsDetailActivityBinding(@NonNull ConstraintLayout root,
            @NonNull ShadowConstraintLayout content, @NonNull TextView count,
            @NonNull View divider_line, @NonNull TextView error_message,
            @NonNull TextView express, @NonNull TextView express_number,
            @NonNull RecyclerView express_tracker, @NonNull ProgressBar loading,
            @NonNull RecyclerView pack_list, @NonNull TextView title, @NonNull TitleBar title_bar,
            @NonNull ConstraintLayout title_container) {
        this.root = root;
        this.content = content;
        this.count = count;
        this.divider_line = divider_line;
        this.error_message = error_message;
        this.express = express;
        this.express_number = express_number;
        this.express_tracker = express_tracker;
        this.loading = loading;
        this.pack_list = pack_list;
        this.title = title;
        this.title_bar = title_bar;
        this.title_container = title_container;
    }

    /**
     * Satisfies RootViewProvider by returning the top of the inflated hierarchy, the same object
     * held in root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
     * until a caller adds it somewhere.
     */
    @NonNull
    public static SnpayLogisticsDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnpayLogisticsDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches manually below; a non-null parent still
        // lets the inflater build layout params for the root from its layout_ attributes.
        View root = inflater.inflate(R.layout.snpay_logistics_detail_activity, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if an id is missing the exception is thrown with the
        // root already added to the parent.
        return bind(root);
    }

    @NonNull
    public static SnpayLogisticsDetailActivityBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; a failed lookup breaks out with id still set,
        // and the code after the block turns it into the error message.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first null, so only the first absent id is
            // reported; if both count and loading are absent, the message names count.
            id = R.id.content;
            ShadowConstraintLayout content = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.count;
            TextView count = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.divider_line;
            View dividerLine = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.error_message;
            TextView errorMessage = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.express;
            TextView express = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (express == null) {
                break missingId;
            }

            id = R.id.express_number;
            TextView expressNumber = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (expressNumber == null) {
                break missingId;
            }

            id = R.id.express_tracker;
            RecyclerView expressTracker = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (expressTracker == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.pack_list;
            RecyclerView packList = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (packList == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.title_container;
            ConstraintLayout titleContainer = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a layout with a different root type fails here
            // with ClassCastException instead of the missing-id error.
            return new SnpayLogisticsDetailActivityBinding((ConstraintLayout) rootView, content,
                    count, dividerLine, errorMessage, express, expressNumber, expressTracker,
                    loading, packList, title, titleBar, titleContainer);
        }
        // getResourceName gives the full package:type/entry name of the id that failed, which
        // makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
