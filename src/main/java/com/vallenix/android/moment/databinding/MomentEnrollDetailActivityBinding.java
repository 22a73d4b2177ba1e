/*
 * Binds the enrolment detail layout to nineteen final fields: the FrameLayout root and eighteen
 * views found under it. These are the scroll view, the header parts, a block list, a region bar
 * chart, three count texts, three tables and a title bar. Either inflate overload inflates the
 * layout and passes its root to bind. bind makes one lookup per field and feeds the results
 * straight to the constructor. The class keeps no state beyond these references and does no work
 * after construction.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.enroll.detail.EnrollDetailTableView;
import com.vallenix.android.moment.home.zhaokao.enroll.detail.VerticalBarChartView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for moment_enroll_detail_activity: the header, basic info blocks, summary chart and the three tables of an enrolment notice.
 */
public final class MomentEnrollDetailActivityBinding implements RootViewProvider {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView updateTimeText;
    @NonNull
    public final TextView articleDetailText;
    @NonNull
    public final TextView articleListText;
    @NonNull
    public final RecyclerView blockList;
    @NonNull
    public final TextView competitionDescText;
    @NonNull
    public final LinearLayout enrollSummaryView;
    @NonNull
    public final VerticalBarChartView regionView;
    @NonNull
    public final TextView positionCountText;
    @NonNull
    public final TextView employCountText;
    @NonNull
    public final TextView enrollCountText;
    @NonNull
    public final EnrollDetailTableView departmentTable;
    @NonNull
    public final EnrollDetailTableView positionTable;
    @NonNull
    public final EnrollDetailTableView unpopularTable;
    @NonNull
    public final FrameLayout titleBar;

    /**
     * Each parameter is stored unchanged in the field of the same name; nothing here looks views
     * up or validates them.
     */
    public MomentEnrollDetailActivityBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull ImageView headerImage, @NonNull LinearLayout headerContainer, @NonNull TextView titleText, @NonNull TextView updateTimeText, @NonNull TextView articleDetailText, @NonNull TextView articleListText, @NonNull RecyclerView blockList, @NonNull TextView competitionDescText, @NonNull LinearLayout enrollSummaryView, @NonNull VerticalBarChartView regionView, @NonNull TextView positionCountText, @NonNull TextView employCountText, @NonNull TextView enrollCountText, @NonNull EnrollDetailTableView departmentTable, @NonNull EnrollDetailTableView positionTable, @NonNull EnrollDetailTableView unpopularTable, @NonNull FrameLayout titleBar) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.headerImage = headerImage;
        this.headerContainer = headerContainer;
        this.titleText = titleText;
        this.updateTimeText = updateTimeText;
        this.articleDetailText = articleDetailText;
        this.articleListText = articleListText;
        this.blockList = blockList;
        this.competitionDescText = competitionDescText;
        this.enrollSummaryView = enrollSummaryView;
        this.regionView = regionView;
        this.positionCountText = positionCountText;
        this.employCountText = employCountText;
        this.enrollCountText = enrollCountText;
        this.departmentTable = departmentTable;
        this.positionTable = positionTable;
        this.unpopularTable = unpopularTable;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentEnrollDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent leaves the root without container layout params, so layout_
        // attributes on the layout's root apply only once it is added with params of its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentEnrollDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach set to false still uses parent to build the root's layout params, and inflate
        // returns the layout's root for bind rather than parent.
        View root = inflater.inflate(R.layout.moment_enroll_detail_activity, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentEnrollDetailActivityBinding bind(@NonNull View rootView) {
        // Arguments must follow the constructor's parameter order. Neighbours that share a type,
        // such as the three count TextViews or department_table, position_table and
        // unpopular_table, would still compile if swapped but bind the wrong views. Any view whose
        // class no longer matches its cast throws ClassCastException.
        return new MomentEnrollDetailActivityBinding((FrameLayout) rootView,
                (NestedScrollView) ViewFinder2.findChildViewById(rootView, R.id.scroll_view),
                (ImageView) ViewFinder2.findChildViewById(rootView, R.id.header_image),
                (LinearLayout) ViewFinder2.findChildViewById(rootView, R.id.header_container),
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.title_text),
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.update_time_text),
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.article_detail_text),
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.article_list_text),
                (RecyclerView) ViewFinder2.findChildViewById(rootView, R.id.block_list),
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.competition_desc_text),
                (LinearLayout) ViewFinder2.findChildViewById(rootView, R.id.enroll_summary_view),
                (VerticalBarChartView) ViewFinder2.findChildViewById(rootView, R.id.region_view),
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.position_count_text),
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.employ_count_text),
                (TextView) ViewFinder2.findChildViewById(rootView, R.id.enroll_count_text),
                (EnrollDetailTableView) ViewFinder2.findChildViewById(rootView, R.id.department_table),
                (EnrollDetailTableView) ViewFinder2.findChildViewById(rootView, R.id.position_table),
                (EnrollDetailTableView) ViewFinder2.findChildViewById(rootView, R.id.unpopular_table),
                (FrameLayout) ViewFinder2.findChildViewById(rootView, R.id.title_bar));
    }
}
