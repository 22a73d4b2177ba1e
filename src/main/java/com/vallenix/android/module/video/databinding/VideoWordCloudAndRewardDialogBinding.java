/*
 * Binds the combined reward and word cloud dialog from one inflated view. The constructor casts
 * the root to LinearLayout and resolves each child through find, the package-level static helper
 * in VideoWordCloudDialogBinding imported above, so both dialogs report a missing view the same
 * way. inflate creates the layout with no parent and hands the root to the constructor.
 */
package com.vallenix.android.module.video.databinding;

import static com.vallenix.android.module.video.databinding.VideoWordCloudDialogBinding.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.graphics.svg.SVGView;
import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;

/**
 * Binds the views of R.layout.video_word_cloud_and_reward_dialog: the reward and word cloud tabs,
 * the reward's icon, title, rule, score and beat rate, the keyword cloud and the close button.
 */
public final class VideoWordCloudAndRewardDialogBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView rewardTab;
    @NonNull
    public final TextView wordCloudTab;
    @NonNull
    public final LinearLayout rewardLayout;
    @NonNull
    public final ImageView awardIcon;
    @NonNull
    public final TextView awardTitleText;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView beatRateText;
    @NonNull
    public final TextView awardRuleText;
    @NonNull
    public final FrameLayout wordCloudLayout;
    @NonNull
    public final SVGView svgView;
    @NonNull
    public final TextView closeView;

    /**
     * Lookups run in field order and the first absent id throws a NullPointerException naming it.
     * Since find's cast is unchecked, a view of the wrong type throws ClassCastException only when
     * it is assigned to its typed field here.
     */
    public VideoWordCloudAndRewardDialogBinding(@NonNull View root) {
        rootView = (LinearLayout) root;
        rewardTab = find(root, R.id.reward_tab);
        wordCloudTab = find(root, R.id.word_cloud_tab);
        rewardLayout = find(root, R.id.reward_layout);
        awardIcon = find(root, R.id.award_icon);
        awardTitleText = find(root, R.id.award_title_text);
        scoreText = find(root, R.id.score_text);
        beatRateText = find(root, R.id.beat_rate_text);
        awardRuleText = find(root, R.id.award_rule_text);
        wordCloudLayout = find(root, R.id.word_cloud_layout);
        svgView = find(root, R.id.svg_view);
        closeView = find(root, R.id.close_view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoWordCloudAndRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent leaves the root without layout params, so the window or container that
        // later holds the dialog sets its size.
        return new VideoWordCloudAndRewardDialogBinding(
                inflater.inflate(R.layout.video_word_cloud_and_reward_dialog, null, false));
    }
}
