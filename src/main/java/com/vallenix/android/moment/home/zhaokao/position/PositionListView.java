/*
 * Inflates moment_zhaokao_position_list_view into itself and exposes the resulting binding.
 * Callers reach the list's views through that binding rather than by id lookups.
 */
package com.vallenix.android.moment.home.zhaokao.position;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.databinding.MomentZhaokaoPositionListViewBinding;

/**
 * The list part of the zhaokao positions view, under its filter.
 */
public class PositionListView extends FbLinearLayout {

    public MomentZhaokaoPositionListViewBinding binding;

    public PositionListView(Context context) {
        super(context);
    }

    public PositionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PositionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        // Passing true attaches the inflated root as a child of this layout. binding is assigned
        // only here, so it is null until initView has run.
        binding = MomentZhaokaoPositionListViewBinding.inflate(inflater, this, true);
    }
}
