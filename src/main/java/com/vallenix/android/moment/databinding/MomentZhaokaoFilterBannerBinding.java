/*
 * Binds the LinearLayout root of moment_zhaokao_filter_banner and its three labels, failing fast:
 * bind fetches each label through find, which throws as soon as an id has no view, so a returned
 * binding always holds all three labels.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Holds the views of moment_zhaokao_filter_banner: the region, province and status filter labels.
 */
public final class MomentZhaokaoFilterBannerBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView regionLabel;
    @NonNull
    public final TextView provinceLabel;
    @NonNull
    public final TextView statusLabel;

    public MomentZhaokaoFilterBannerBinding(@NonNull LinearLayout rootView, @NonNull TextView regionLabel,
            @NonNull TextView provinceLabel, @NonNull TextView statusLabel) {
        this.rootView = rootView;
        this.regionLabel = regionLabel;
        this.provinceLabel = provinceLabel;
        this.statusLabel = statusLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentZhaokaoFilterBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.moment_zhaokao_filter_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentZhaokaoFilterBannerBinding bind(@NonNull View rootView) {
        // Java evaluates these arguments left to right, so labels are fetched in the order region,
        // province, status, and the first one missing stops bind with an exception.
        return new MomentZhaokaoFilterBannerBinding((LinearLayout) rootView, find(rootView, R.id.region_label),
                find(rootView, R.id.province_label), find(rootView, R.id.status_label));
    }

    /**
     * T is inferred from where the result goes, a TextView for each call in bind. On a null lookup
     * the message carries the full resource name, for example one ending in id/province_label when
     * that label is absent.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewFinder2.findChildViewById(rootView, id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
