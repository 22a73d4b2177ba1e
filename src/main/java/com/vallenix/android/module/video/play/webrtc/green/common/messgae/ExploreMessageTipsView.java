/*
 * A tip bar for the message area, built from its inflated layout; callers reach its child views
 * through the public binding.
 */
package com.vallenix.android.module.video.play.webrtc.green.common.messgae;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.databinding.GreenMessageTipsViewBinding;

/** The tip shown above the message list of the green rooms. */
public class ExploreMessageTipsView extends ConstraintLayout {

    public final GreenMessageTipsViewBinding binding;

    public ExploreMessageTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layout to this view, so this view is the layout's
        // root.
        binding = GreenMessageTipsViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
