package com.vallenix.android.question.common.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.question.common.R;

/**
 * The head of a solution section: a leading mark, the title, an optional view after it and, on
 * collapsible sections, the collapse icon.
 */
public class SectionHeadView extends LinearLayout {

    private final TextView titleView;
    private final FrameLayout extraContainer;
    private final ImageView collapseView;

    public SectionHeadView(Context context) {
        this(context, null);
    }

    public SectionHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.question_section_head_view, this);
        titleView = findViewById(R.id.section_head_title);
        extraContainer = findViewById(R.id.section_head_extra);
        collapseView = findViewById(R.id.section_head_collapse);
    }

    public void setTitle(String title) {
        setTitleWithCollapse(title, null, false);
    }

    /** Shows the title, extraView after it (none when null) and the collapse icon if collapsible. */
    public void setTitleWithCollapse(String title, View extraView, boolean collapsible) {
        titleView.setText(title);
        extraContainer.removeAllViews();
        if (extraView != null) {
            extraContainer.addView(extraView);
        }
        collapseView.setVisibility(collapsible ? VISIBLE : GONE);
    }

    public ImageView getCollpaseView() {
        return collapseView;
    }
}
