/*
 * Adds a square 30dp pen button to the given container and shows it only in landscape. A tap first
 * calls the show-controls supplier, then opens the pen pairing route through the router.
 */
package com.vallenix.android.module.video.play.common.smartpen;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.R;

import java.util.function.Supplier;

import unnamed.DensityUtils;
import unnamed.OrientationAware;
import unnamed.Router;
import unnamed.ScreenUtils;

/**
 * The smart pen button of the room (landscape only): it brings the controls back and opens the
 * pen's pairing page.
 */
public class SmartPenComponent implements OrientationAware {

    public final FbActivity activity;
    public final Episode episode;
    public final ImageView penButton;

    public SmartPenComponent(@NonNull FbActivity activity, @NonNull Episode episode, @NonNull ViewGroup container,
                             @NonNull ConstraintLayout root, @NonNull Supplier<Boolean> showControls) {
        this.activity = activity;
        this.episode = episode;
        penButton = new ImageView(activity);
        penButton.setImageResource(R.drawable.video_smart_pen);
        int size = DensityUtils.dp2px(30);
        container.addView(penButton, new ViewGroup.LayoutParams(size, size));
        penButton.setOnClickListener(v -> {
            // The Boolean the supplier returns is not used; it is called only before the route
            // opens.
            showControls.get();
            Router.getInstance().open(activity, "/smartpen/pair");
        });
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Visibility is set only here, so before the first orientation call the button keeps the
        // default visible state whatever the orientation.
        penButton.setVisibility(ScreenUtils.isLandscape(orientation) ? ImageView.VISIBLE : ImageView.GONE);
    }
}
