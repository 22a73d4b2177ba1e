/*
 * Shows a full-width card with an episode count and an optional action button. The callback passed
 * to setOnClickCallback decides whether the button is visible and receives its clicks; getIndex
 * reports 4.
 */
package com.vallenix.android.ke.my.detail.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.ke.databinding.MyLectureDetailTotalViewBinding;

import unnamed.Callback2;
import unnamed.ExposureItem;

public class MyLectureDetailTotalView extends FbLinearLayout implements ExposureItem {
    public MyLectureDetailTotalViewBinding binding;

    public MyLectureDetailTotalView(Context context) {
        super(context);
    }

    public MyLectureDetailTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLectureDetailTotalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        this.binding = MyLectureDetailTotalViewBinding.inflate(inflater, this, true);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnClickCallback(Callback2<Void> onConfirmClickCallback) {
        // A null callback hides the button; otherwise each click calls accept(null).
        if (onConfirmClickCallback == null) {
            binding.actionButton.setVisibility(GONE);
        } else {
            binding.actionButton.setVisibility(VISIBLE);
            binding.actionButton.setOnClickListener(v -> onConfirmClickCallback.accept(null));
        }
    }

    public void setEpisodeCount(int episodeCount) {
        // The count is followed by the unit character, e.g. 24 becomes "24节".
        binding.episodeCount.setText(String.format("%s节", episodeCount));
    }

    public View getView() {
        return this;
    }

    @Override
    public int getIndex() {
        // The title card returns 0 and the last-watch card returns 3.
        return 4;
    }
}
