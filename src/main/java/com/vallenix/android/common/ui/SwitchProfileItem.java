/*
 * Lays out a name at the start and a switch at the end of a frame, both centred vertically, and
 * reads the name from the layout's android:text. Every check change, whether by touch or by
 * setChecked, reaches the one listener if it is set. The fromCode flag, raised only around
 * setChecked's own call, tells the two apart. The background and height setters act on the whole
 * row, not on the switch.
 */
package com.vallenix.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A settings row: a name and a switch. The check listener learns whether a change came from the
 * user (updateUi true) or from setChecked (false).
 */
public class SwitchProfileItem extends FrameLayout {

    public interface CheckListener {
        void onCheckedChanged(boolean checked, boolean updateUi);
    }

    private final TextView nameView;
    private final Switch switchView;
    private CheckListener checkListener;
    /**
     * True only while setChecked is changing the switch; the switch's listener reads it and passes
     * updateUi as false.
     */
    private boolean fromCode;

    public SwitchProfileItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        nameView = new TextView(context);
        LayoutParams nameParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL);
        nameParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        addView(nameView, nameParams);
        switchView = new Switch(context);
        LayoutParams switchParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL);
        // Mirrors the name's 16dp left inset, so both edges keep the same gap.
        switchParams.rightMargin = nameParams.leftMargin;
        addView(switchView, switchParams);
        if (attrs != null) {
            // A row without android:text gets a null name, which the TextView shows as empty.
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            nameView.setText(a.getText(0));
            a.recycle();
        }
        switchView.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> {
            if (checkListener != null) {
                checkListener.onCheckedChanged(checked, !fromCode);
            }
        });
    }

    public void setChecked(boolean checked) {
        // The switch calls its listener synchronously inside setChecked, so the flag is already up
        // when the listener reads it and is lowered right after. Setting the state the switch
        // already has fires no listener.
        fromCode = true;
        switchView.setChecked(checked);
        fromCode = false;
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setSwitchViewBg(int resId) {
        setBackgroundResource(resId);
    }

    public void setSwitchViewBgHeight(int height) {
        // When the row has no layout params, for example before it is added to a parent, the
        // height becomes a minimum instead.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        } else {
            setMinimumHeight(height);
        }
    }

    public void setNameColor(int color) {
        nameView.setTextColor(color);
    }

    public void setNameSize(float sp) {
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }
}
