package com.vallenix.android.module.address.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * One address row: name, phone, the full address and an action icon, bound by
 * AddressItemView_ViewBinding once the row is inflated.
 */
public class AddressItemView extends LinearLayout {
    public TextView nameView;
    public TextView phoneView;
    public TextView addressView;
    public ImageView actionImageView;

    public AddressItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }
}
