package com.vallenix.android.ke.sale.detail;

import android.view.View;
import android.widget.TextView;

import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.ke.R;

import unnamed.StringUtils;

/**
 * The section of the buy bar over the buttons: the chosen lecture's buy limit, when it has one, or
 * the detail's prompt; refresh shows it again for the last detail.
 */
public class LectureSectionHelper {
    private LectureSPUDetail detail;
    private View container;

    public void bind(LectureSPUDetail detail, View container) {
        this.detail = detail;
        this.container = container;
        refresh();
    }

    public void refresh() {
        if (detail == null || container == null) {
            return;
        }
        TextView section = container.findViewById(R.id.section_hint);
        Lecture lecture = detail.getChosenLecture();
        String hint = lecture != null && !lecture.isBuyLimitDisable() && lecture.getBuyLimit() != null
                ? lecture.getBuyLimit().getHint() : detail.getErrorMessage();
        section.setVisibility(StringUtils.isNotEmpty(hint) ? View.VISIBLE : View.GONE);
        section.setText(hint);
    }
}
