/*
 * Fills the given container with one text view per chosen spec label of an SPU detail, each
 * showing the label's name. Old views are cleared first, so each bind shows only the current
 * choice.
 */
package com.vallenix.android.ke.sale.detail;

import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.ke.sale.detail.spec.SpecItem;

import unnamed.LabelGuide;
import unnamed.StringUtils;

/** The chosen spec labels of a lecture, one line each, in the label area that the guide points at. */
public class LectureLabelPicker {
    private final ViewGroup labelContainer;
    private final LabelGuide labelGuide;

    public LectureLabelPicker(ViewGroup labelContainer, LabelGuide labelGuide) {
        this.labelContainer = labelContainer;
        this.labelGuide = labelGuide;
    }

    public void bind(FbActivity activity, LectureSPUDetail detail) {
        // Clearing comes before the emptiness check, so a detail with no chosen labels leaves the
        // container empty instead of showing the previous labels.
        labelContainer.removeAllViews();
        if (StringUtils.isEmpty(detail.getChosenLabels())) {
            return;
        }
        for (SpecItem item : detail.getChosenLabels()) {
            // Each label uses the activity as context, a fixed text colour and the container's
            // default layout params.
            TextView label = new TextView(activity);
            label.setText(item.getName());
            label.setTextColor(0xFF3C464F);
            labelContainer.addView(label);
        }
    }
}
