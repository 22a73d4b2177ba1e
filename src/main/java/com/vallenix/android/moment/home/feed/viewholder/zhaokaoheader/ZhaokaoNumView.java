/*
 * Turns an ArticleNumInfo into one styled line of text. bindNumInfo builds a SpanUtils chain that
 * alternates fixed label fragments in a half-transparent colour with the three counts
 * (todayIssueNum, onGoingNum, aboutToEndNum) in an opaque highlight colour, with 2dp spaces
 * between them. It sets the result on the text view inflated by initView, so binding must be set
 * before bindNumInfo is called.
 */
package com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.databinding.MomentZhaokaoNumViewBinding;
import com.vallenix.android.moment.home.zhaokao.data.ArticleNumInfo;

import unnamed.DensityUtils;

public class ZhaokaoNumView extends FbLinearLayout {
    public MomentZhaokaoNumViewBinding binding;

    public ZhaokaoNumView(Context context) {
        super(context);
    }

    public ZhaokaoNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhaokaoNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        binding = MomentZhaokaoNumViewBinding.inflate(inflater, this, true);
    }

    public void bindNumInfo(@NonNull ArticleNumInfo numInfo) {
        // The #AARRGGBB form puts alpha 0x80 (about 50%) on the label colour, while the six-digit
        // highlight colour has no alpha digits and is fully opaque.
        int colorDefault = Color.parseColor("#80FF5C00");
        int colorHighlight = Color.parseColor("#FF7A00");

        SpanUtils span = new SpanUtils();
        // Each setForegroundColor styles the segment appended just before it, so the seven appends
        // come out as label, number, label, number, label, number, label.
        span.append("今日新增").setForegroundColor(colorDefault).appendSpace(DensityUtils.dpToPx(2.0F))
                .append(String.valueOf(numInfo.todayIssueNum)).setForegroundColor(colorHighlight).appendSpace(DensityUtils.dpToPx(2.0F))
                .append("条，正在报名").setForegroundColor(colorDefault).appendSpace(DensityUtils.dpToPx(2.0F))
                .append(String.valueOf(numInfo.onGoingNum)).setForegroundColor(colorHighlight).appendSpace(DensityUtils.dpToPx(2.0F))
                .append("条，即将截止").setForegroundColor(colorDefault).appendSpace(DensityUtils.dpToPx(2.0F))
                .append(String.valueOf(numInfo.aboutToEndNum)).setForegroundColor(colorHighlight).appendSpace(DensityUtils.dpToPx(2.0F))
                .append("条").setForegroundColor(colorDefault);
        binding.numInfo.setText(span.create());
    }
}
