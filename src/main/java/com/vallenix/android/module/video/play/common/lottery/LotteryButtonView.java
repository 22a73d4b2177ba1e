package com.vallenix.android.module.video.play.common.lottery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/** The lottery's round button: while loading it is dimmed and takes no clicks. */
public class LotteryButtonView extends FrameLayout {
    public boolean loading;

    public LotteryButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        setAlpha(loading ? 0.5f : 1f);
        setClickable(!loading);
    }
}
