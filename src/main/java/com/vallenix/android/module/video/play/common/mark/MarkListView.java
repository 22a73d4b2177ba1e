package com.vallenix.android.module.video.play.common.mark;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.vallenix.android.module.video.databinding.VideoMarkListViewBinding;

/** The side panel holding the marks of an episode: its menu area, tab strip and pager. */
public class MarkListView extends FrameLayout {
    public final VideoMarkListViewBinding binding;

    public MarkListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = VideoMarkListViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
