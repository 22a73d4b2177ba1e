package com.vallenix.android.moment.ui.expandable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The text of a forwarded question in the forward's card. */
public class HorizontalExpandableTextView extends AppCompatTextView {

    public HorizontalExpandableTextView(Context context) {
        super(context);
    }

    public HorizontalExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
