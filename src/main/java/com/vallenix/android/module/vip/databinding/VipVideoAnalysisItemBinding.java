/*
 * Wraps a video analysis card layout: cover and play icon, title, a score shown both as a bar and
 * as text, a comment icon and a question page icon. inflate inflates the layout against the parent
 * without attaching and adds it when asked. The private constructor then fills every field with
 * findViewById on the root, so inflate is the only way to get one.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.module.vip.R;
import com.vallenix.android.ui.RatingBar;

import unnamed.RootViewProvider;

/** Binding of vip_video_analysis_item: a video analysis card. */
public final class VipVideoAnalysisItemBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final ImageView play;
    @NonNull
    public final TextView title;
    @NonNull
    public final RatingBar scoreBar;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final ImageView commentIcon;
    @NonNull
    public final ImageView questionPage;

    /**
     * findViewById searches only this root and its descendants, so the same short ids used in
     * other layouts do not clash here.
     */
    private VipVideoAnalysisItemBinding(@NonNull LinearLayout root) {
        this.root = root;
        cover = root.findViewById(R.id.cover);
        play = root.findViewById(R.id.play);
        title = root.findViewById(R.id.title);
        scoreBar = root.findViewById(R.id.score_bar);
        scoreText = root.findViewById(R.id.score_text);
        commentIcon = root.findViewById(R.id.comment_icon);
        questionPage = root.findViewById(R.id.question_page);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static VipVideoAnalysisItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_video_analysis_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new VipVideoAnalysisItemBinding((LinearLayout) root);
    }
}
