/*
 * Gives typed access to the join_wechat_group_help_activity view tree, a LinearLayout root with
 * two image views beneath it. inflate builds the tree from the layout and passes it to bind. bind
 * wraps a tree the caller already holds. Either way the private constructor looks up each view
 * once, so later code reads plain fields instead of searching again.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vallenix.android.ke.R;
import unnamed.RootViewProvider;

/**
 * Binding for join_wechat_group_help_activity.
 */
public final class JoinWechatGroupHelpActivityBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView qrCode;
    @NonNull
    public final ImageView rightsImage;

    private JoinWechatGroupHelpActivityBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.qrCode = rootView.findViewById(R.id.qr_code);
        this.rightsImage = rootView.findViewById(R.id.rights_image);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JoinWechatGroupHelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JoinWechatGroupHelpActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so it can turn the layout's layout_*
        // attributes into LayoutParams for the root. Adding to the parent happens separately
        // below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.join_wechat_group_help_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JoinWechatGroupHelpActivityBinding bind(@NonNull View rootView) {
        return new JoinWechatGroupHelpActivityBinding((LinearLayout) rootView);
    }
}
