/*
 * Exposes the views of the ke_goods_guide_item layout: a title, a subtitle, a ViewPager2 and a
 * FuncPageIndicator, all under a LinearLayout root. bind casts a given root to LinearLayout, and
 * the private constructor resolves each field by id. inflate creates the tree first and then goes
 * through bind, so both entry points perform the same lookups.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.my.detail.header.func.FuncPageIndicator;
import unnamed.RootViewProvider;

/**
 * Binding for ke_goods_guide_item.
 */
public final class KeGoodsGuideItemBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final FuncPageIndicator indicator;

    /**
     * The pager and the indicator are only looked up here; this class does not connect one to the
     * other.
     */
    private KeGoodsGuideItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.title);
        this.subTitle = rootView.findViewById(R.id.sub_title);
        this.viewPager = rootView.findViewById(R.id.view_pager);
        this.indicator = rootView.findViewById(R.id.indicator);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeGoodsGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeGoodsGuideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ke_goods_guide_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeGoodsGuideItemBinding bind(@NonNull View rootView) {
        return new KeGoodsGuideItemBinding((LinearLayout) rootView);
    }
}
