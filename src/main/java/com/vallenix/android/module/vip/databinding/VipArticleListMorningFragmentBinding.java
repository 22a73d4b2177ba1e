/*
 * Holds direct references to the views of the member article audio list screen, each looked up by
 * id once in the private constructor. inflate is the only way to build the binding: it inflates
 * the layout, attaches the root if asked and then wraps it. The header field holds its own
 * sub-binding, built from the header view.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.vip.R;
import com.vallenix.android.paging2.pulldownrefresh.PullDownRefreshLayout;

import unnamed.RootViewProvider;

/**
 * Binding of vip_article_list_morning_fragment: the member article audio list with its head, the
 * timeline panel over it and the floating audio bar below.
 */
public final class VipArticleListMorningFragmentBinding implements RootViewProvider {

    @NonNull
    private final RelativeLayout rootView;
    public final VipArticleMorningHeaderBinding header;
    public final PullDownRefreshLayout refreshContainer;
    public final RecyclerView recyclerView;
    public final LinearLayout timeLineContainer;
    public final FrameLayout floatingAudioContainer;

    private VipArticleListMorningFragmentBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
        // The header view is handed to VipArticleMorningHeaderBinding.bind, so the head's inner
        // views are reached through header rather than from this root.
        this.header = VipArticleMorningHeaderBinding.bind(rootView.findViewById(R.id.header));
        this.refreshContainer = rootView.findViewById(R.id.refresh_container);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.timeLineContainer = rootView.findViewById(R.id.time_line_container);
        this.floatingAudioContainer = rootView.findViewById(R.id.floating_audio_container);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipArticleListMorningFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply layout params to the
        // root. The root is then added by hand only when the caller asks for it.
        View root = inflater.inflate(R.layout.vip_article_list_morning_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root to be a RelativeLayout; any other root type throws
        // ClassCastException.
        return new VipArticleListMorningFragmentBinding((RelativeLayout) root);
    }
}
