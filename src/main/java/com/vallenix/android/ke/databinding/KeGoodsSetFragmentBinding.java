/*
 * Binds the ke_goods_set_fragment layout, a PullDownRefreshLayout root with a RecyclerView inside,
 * and keeps typed references to both. It follows the same path as KeGoodsFragmentBinding: inflate
 * loads the layout, bind casts the root, and the private constructor fills the fields by id once.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.vallenix.android.ke.R;
import com.vallenix.android.paging2.pulldownrefresh.PullDownRefreshLayout;
import unnamed.RootViewProvider;

/**
 * Binding for ke_goods_set_fragment.
 */
public final class KeGoodsSetFragmentBinding implements RootViewProvider {
    @NonNull
    private final PullDownRefreshLayout rootView;
    @NonNull
    public final PullDownRefreshLayout pullRefreshContainer;
    @NonNull
    public final RecyclerView recyclerView;

    private KeGoodsSetFragmentBinding(@NonNull PullDownRefreshLayout rootView) {
        this.rootView = rootView;
        this.pullRefreshContainer = rootView.findViewById(R.id.pull_refresh_container);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @NonNull
    @Override
    public PullDownRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeGoodsSetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeGoodsSetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent but not attached, so it still gets LayoutParams
        // from that parent. Attaching happens through addView only when asked, so attachToParent
        // is meaningful only together with a non-null parent.
        View root = inflater.inflate(R.layout.ke_goods_set_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeGoodsSetFragmentBinding bind(@NonNull View rootView) {
        return new KeGoodsSetFragmentBinding((PullDownRefreshLayout) rootView);
    }
}
