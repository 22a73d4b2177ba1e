package com.vallenix.android.module.vip.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import unnamed.RootViewProvider;

/**
 * Binding of vip_article_morning_header: the head of the daily-reading audio list.
 */
public final class VipArticleMorningHeaderBinding implements RootViewProvider {

    @NonNull
    public final View rootView;

    public VipArticleMorningHeaderBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VipArticleMorningHeaderBinding bind(@NonNull View rootView) {
        return new VipArticleMorningHeaderBinding(rootView);
    }
}
