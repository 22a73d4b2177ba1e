/*
 * Wraps the punch-clock layout: the hint, the task block (title, day, join count and button) and
 * the empty view. Unlike most bindings here, the private constructor finds each child itself with
 * findViewById on the root, so inflate is the only way to build one.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.module.vip.R;

import unnamed.RootViewProvider;

/**
 * Binding of vip_rights_punch_clock: today's punch-clock task, or the empty view.
 */
public final class VipRightsPunchClockBinding implements RootViewProvider {

    @NonNull
    public final LinearLayout rootLayout;
    /**
     * These fields carry no NonNull. findViewById answers null for an id the layout lacks, and
     * that null would be stored as is.
     */
    public final TextView hint;
    public final View punchClockContainer;
    public final TextView taskTitle;
    public final TextView dayTime;
    public final TextView joinCount;
    public final TextView punchClockBtn;
    public final View emptyView;

    private VipRightsPunchClockBinding(@NonNull LinearLayout root) {
        this.rootLayout = root;
        this.hint = root.findViewById(R.id.punch_clock_hint);
        this.punchClockContainer = root.findViewById(R.id.punch_clock_container);
        this.taskTitle = root.findViewById(R.id.punch_clock_task_title);
        this.dayTime = root.findViewById(R.id.punch_clock_day_time);
        this.joinCount = root.findViewById(R.id.punch_clock_join_count);
        this.punchClockBtn = root.findViewById(R.id.punch_clock_btn);
        this.emptyView = root.findViewById(R.id.punch_clock_empty);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VipRightsPunchClockBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_rights_punch_clock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated view must be a LinearLayout, or the cast throws. When attachToParent is
        // true, parent must be non-null for the addView above.
        return new VipRightsPunchClockBinding((LinearLayout) root);
    }
}
