package com.vallenix.android.common.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * A LinearLayout that builds its content once, in init (which calls initView), from its
 * constructors.
 */
public class FbLinearLayout extends LinearLayout {

    public FbLinearLayout(Context context) {
        this(context, null);
    }

    public FbLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FbLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, LayoutInflater.from(context), attrs);
    }

    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        initView(context, inflater, attrs);
    }

    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
    }
}
