/*
 * A banner row that shows one remote image and opens a link when tapped. initView inflates the
 * layout into this view. bindBanner then sends a tap anywhere on the row to UrlJumper with the
 * banner's jump URL, and loads its picture URL into the image with Glide.
 */
package com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.bumptech.glide.Glide;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.databinding.MomentZhaokaoAddCounselorBannerBinding;
import com.vallenix.android.moment.home.zhaokao.data.ZhaokaoAddCounselorBanner;

import unnamed.UrlJumper;

public class ZhaokaoAddCounselorBannerView extends FbLinearLayout {
    public MomentZhaokaoAddCounselorBannerBinding binding;

    public ZhaokaoAddCounselorBannerView(Context context) {
        super(context);
    }

    public ZhaokaoAddCounselorBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhaokaoAddCounselorBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        // Passing true attaches the inflated layout as a child of this view, and binding keeps the
        // references that bindBanner needs.
        binding = MomentZhaokaoAddCounselorBannerBinding.inflate(inflater, this, true);

    }

    public void bindBanner(ZhaokaoAddCounselorBanner banner) {

        // binding must already be set by initView. Each call replaces the previous click listener,
        // so a reused row opens the latest banner's URL.
        binding.getRoot().setOnClickListener(v -> {
            UrlJumper.open(v.getContext(), banner.getJumpUrl());
        });
        Glide.with(binding.image)
                .load(banner.getPicUrl())
                .into(binding.image);
    }
}
