/*
 * Wraps the inflated mp4_quality_switch_view layout and exposes its root, mask view and quality
 * list as final fields. inflate is the only way to build one: it inflates the layout, optionally
 * attaches it, then the private constructor looks up both children once.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;

public final class Mp4QualitySwitchViewBinding implements RootViewProvider {
    @NonNull
    public final View root;
    @NonNull
    public final View maskView;
    @NonNull
    public final LinearLayout qualityList;

    private Mp4QualitySwitchViewBinding(@NonNull View root) {
        this.root = root;
        maskView = root.findViewById(R.id.mask_view);
        qualityList = root.findViewById(R.id.quality_list);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static Mp4QualitySwitchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Handing the parent to the inflater with attach false lets it supply layout params, and
        // the addView below does the attaching; attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.mp4_quality_switch_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new Mp4QualitySwitchViewBinding(root);
    }
}
