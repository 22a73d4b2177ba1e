/*
 * Shows how complete the user's resume is, as a tip line, a progress bar and a percent label. init
 * inflates the layout binding into this view. setProgress then fills all three parts from a 0–100
 * value. For any value other than 100, the tip gets a tappable link and an icon, and tapping the
 * link opens the resume route.
 */
package com.vallenix.android.moment.home.zhaokao.position.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.databinding.MomentMatchItemTopHeaderBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.DensityUtils;
import unnamed.Router;

public class MatchItemTopHeaderView extends FbLinearLayout {
    public MatchItemTopHeaderView(Context context) {
        super(context);
    }

    public MatchItemTopHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchItemTopHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Assigned only in init, and setProgress dereferences it, so setProgress must run after init.
     */
    public MomentMatchItemTopHeaderBinding binding;
    @Override
    public void init(@NonNull Context context, @NonNull LayoutInflater inflater, @Nullable AttributeSet attrs) {
        super.init(context, inflater, attrs);
        // Passing true attaches the inflated layout to this view, so its children become this
        // view's children.
        binding = MomentMatchItemTopHeaderBinding.inflate(inflater, this, true);
    }

    public void setProgress(int progress) {
        // Only exactly 100 gets the plain tip; every other value, including one above 100, gets
        // the link.
        if (progress == 100) {
            binding.tipText.setText(R.string.moment_match_tip);
        }else {
            // incomplete resume: append a clickable link to the resume editor
            SpanUtils.with(binding.tipText)
                    .append(getResources().getString(R.string.moment_match_tip))
                    .append("编辑完善简历")
                         .setClickSpan(getResources().getColor(R.color.fb_blue),
                                    false,
                                    this::onResumeClick)
                                 .appendSpace(DensityUtils.dp2px(2f))
                                 .appendImage(R.drawable.moment_match_go_complete, 2)
                                 .create();
        }

        // Converts the percentage to a fraction before the integer division can truncate it, e.g.
        // 45 becomes 0.45f.
        binding.progressView.setProgress(Float.valueOf(progress) / 100.0f);
        // Builds the label as two spans with different sizes, e.g. "45" at 18 followed by "%" at
        // 12.
        SpanUtils.with(binding.percentText)
                .append(String.valueOf(progress))
                .setFontSize(18, true)
                .append("%")
                .setFontSize(12, true)
                .create();
    }

    @SensorsDataInstrumented
    private void onResumeClick(View view) {
        // Navigates first, then reports the click to analytics.
        Router.getInstance().open(getContext(), "/moment/zhaokao/resume");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
