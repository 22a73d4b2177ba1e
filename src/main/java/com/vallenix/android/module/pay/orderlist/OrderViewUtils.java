package com.vallenix.android.module.pay.orderlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.ui.FbFlowLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Fills the lecture parts of an order's product row: its dates, its teachers, its extras. */
public class OrderViewUtils {

    /** "MM月dd日 - MM月dd日" of the lecture; empty without a lecture. */
    public static String getLectureDate(UserOrderItem.LectureSummary summary) {
        if (summary == null || summary.getStartTime() <= 0) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        String start = format.format(new Date(summary.getStartTime()));
        return summary.getEndTime() > 0 ? start + " - " + format.format(new Date(summary.getEndTime())) : start;
    }

    /** One name a teacher; the list hides when there is none. clickable is kept for rows that open a teacher. */
    public static void bindTeachers(LinearLayout teacherList, UserOrderItem.LectureSummary summary, boolean clickable) {
        teacherList.removeAllViews();
        List<String> teachers = summary != null ? summary.getTeachers() : null;
        if (teachers == null || teachers.isEmpty()) {
            teacherList.setVisibility(View.GONE);
            return;
        }
        for (String name : teachers) {
            TextView view = new TextView(teacherList.getContext());
            view.setText(name);
            view.setClickable(clickable);
            teacherList.addView(view);
        }
        teacherList.setVisibility(View.VISIBLE);
    }

    /** The services that come with a product, one label each; hidden when there is none. */
    public static void bindAffiliatedItems(FbFlowLayout layout, List<String> affiliatedItems) {
        layout.removeAllViews();
        if (affiliatedItems == null || affiliatedItems.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        for (String item : affiliatedItems) {
            TextView view = new TextView(layout.getContext());
            view.setText(item);
            layout.addView(view);
        }
        layout.setVisibility(View.VISIBLE);
    }
}
