package com.vallenix.android.module.video.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/** Binding for video_3x_speed_tips: the tip shown while a long press plays at 3x. */
public final class Video3xSpeedTipsBinding implements RootViewProvider {

    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView speedTips;

    public Video3xSpeedTipsBinding(@NonNull TextView rootView, @NonNull TextView speedTips) {
        this.rootView = rootView;
        this.speedTips = speedTips;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    /** Finds the tip anywhere under the given view, which may be the page's root. */
    @NonNull
    public static Video3xSpeedTipsBinding bind(@NonNull View rootView) {
        TextView speedTips = (TextView) ViewFinder2.findViewByIdRecursive(rootView, R.id.speed_tips);
        if (speedTips == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.speed_tips)));
        }
        return new Video3xSpeedTipsBinding(speedTips, speedTips);
    }
}
