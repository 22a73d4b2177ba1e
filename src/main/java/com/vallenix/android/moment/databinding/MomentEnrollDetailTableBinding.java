/*
 * Binds moment_enroll_detail_table's LinearLayout root with six children: a title text, a sort
 * text, two TableLayouts, a StateHorizontalScrollView and a shadow view. Both inflate overloads
 * end in bind, which looks up the six children and passes them to the constructor in parameter
 * order. stickyTable holds the fixed column and commonTable the scrolling ones, so callers fill
 * the two tables row by row in step.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.enroll.detail.StateHorizontalScrollView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for moment_enroll_detail_table: a titled table whose first column stays while the others scroll sideways.
 */
public final class MomentEnrollDetailTableBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tableTitle;
    @NonNull
    public final TextView sort;
    @NonNull
    public final TableLayout stickyTable;
    @NonNull
    public final StateHorizontalScrollView scrollView;
    @NonNull
    public final TableLayout commonTable;
    @NonNull
    public final View shadow;

    public MomentEnrollDetailTableBinding(@NonNull LinearLayout rootView, @NonNull TextView tableTitle, @NonNull TextView sort, @NonNull TableLayout stickyTable, @NonNull StateHorizontalScrollView scrollView, @NonNull TableLayout commonTable, @NonNull View shadow) {
        this.rootView = rootView;
        this.tableTitle = tableTitle;
        this.sort = sort;
        this.stickyTable = stickyTable;
        this.scrollView = scrollView;
        this.commonTable = commonTable;
        this.shadow = shadow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentEnrollDetailTableBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent leaves the root without container layout params, so layout_
        // attributes on its root apply only after it is added with params of its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentEnrollDetailTableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach set to false lets parent supply the root's layout params while inflate returns
        // the layout's root for bind.
        View root = inflater.inflate(R.layout.moment_enroll_detail_table, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentEnrollDetailTableBinding bind(@NonNull View rootView) {
        // sticky_table and common_table share the TableLayout type, as do table_title and sort, so
        // the argument order alone decides which view lands in which field. The (View) cast on
        // shadow always passes.
        return new MomentEnrollDetailTableBinding((LinearLayout) rootView,
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.table_title),
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.sort),
                (TableLayout) ViewFinder2.findChildViewById(rootView, R.id.sticky_table),
                (StateHorizontalScrollView) ViewFinder2.findChildViewById(rootView, R.id.scroll_view),
                (TableLayout) ViewFinder2.findChildViewById(rootView, R.id.common_table),
                (View) ViewFinder2.findChildViewById(rootView, R.id.shadow));
    }
}
