/*
 * All three constructors chain to the three-argument one, so initView runs once per instance with
 * an inflater for the view's context.
 */
package com.vallenix.android.common.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout that builds its content once, in initView, from its constructors.
 */
public class FbConstraintLayout extends ConstraintLayout {

    public FbConstraintLayout(Context context) {
        this(context, null);
    }

    public FbConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs before a subclass's own field initializers, so an override finds those fields
     * still unset.
     */
    public FbConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, LayoutInflater.from(context), attrs);
    }

    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
    }
}
