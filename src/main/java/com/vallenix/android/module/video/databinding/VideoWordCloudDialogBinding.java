/*
 * Binds the word cloud dialog: a LinearLayout root, the SVGView that draws the cloud and a close
 * TextView, found when the binding is constructed. Its package-level find is shared with
 * VideoWordCloudAndRewardDialogBinding.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.graphics.svg.SVGView;
import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/** Binds the views of R.layout.video_word_cloud_dialog: the keyword cloud and its close button. */
public final class VideoWordCloudDialogBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final SVGView svgView;
    @NonNull
    public final TextView closeView;

    public VideoWordCloudDialogBinding(@NonNull View root) {
        rootView = (LinearLayout) root;
        svgView = find(root, R.id.svg_view);
        closeView = find(root, R.id.close_view);
    }

    /**
     * Package-private so the reward dialog binding can reuse it through a static import. T is
     * inferred from the caller's assignment and the recursive lookup's result is returned as T
     * unchecked, so a wrong widget type surfaces as ClassCastException at the caller's field. A
     * missing id throws NullPointerException with the id's resource name.
     */
    static <T extends View> T find(View root, int id) {
        T view = ViewFinder2.findViewByIdRecursive(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoWordCloudDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return new VideoWordCloudDialogBinding(inflater.inflate(R.layout.video_word_cloud_dialog, null, false));
    }
}
