package com.vallenix.android.business.ke.common.video.audio;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Shows how loud a speaker on the mic is. */
public class AudioVolumeView extends AppCompatImageView {

    public AudioVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
