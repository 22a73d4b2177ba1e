/*
 * Builds its row in code, with no layout file. The name stretches over the free width, which
 * pushes the value and the arrow to the right edge. The setters change each part's text, or the
 * arrow's visibility, after construction.
 */
package com.vallenix.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of a profile page: a name, its value on the right and an arrow when the row opens something. */
public class ProfileItem extends LinearLayout {

    private final TextView nameView;
    private final TextView descView;
    private final TextView arrowView;

    public ProfileItem(Context context) {
        this(context, null);
    }

    public ProfileItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16dp converted to pixels by the screen density, applied on all four sides; at density
        // 2.0 that is 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        nameView = new TextView(context);
        nameView.setTextColor(0xFF222222);
        // Width 0 with weight 1 gives the name every pixel that the value and the arrow leave
        // over.
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        descView = new TextView(context);
        descView.setTextColor(0xFF888888);
        addView(descView);
        arrowView = new TextView(context);
        arrowView.setText(" ›");
        arrowView.setTextColor(0xFFBBBBBB);
        addView(arrowView);
    }

    public void setName(CharSequence name) {
        nameView.setText(name);
    }

    public void setDesc(CharSequence desc) {
        descView.setText(desc);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden arrow takes no width and the value moves to the
     * right edge.
     */
    public void setArrowHidden(boolean hidden) {
        arrowView.setVisibility(hidden ? GONE : VISIBLE);
    }

    public void showArrow() {
        setArrowHidden(false);
    }
}
