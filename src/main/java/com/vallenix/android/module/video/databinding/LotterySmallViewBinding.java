/*
 * Wraps the small lottery entry layout: inflate builds lottery_small_view, adds it to the given
 * parent if asked, and passes the root, with the lottery button and its text found by ID, to the
 * constructor. The root is kept as a plain View, so any root type in the layout works.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.common.lottery.LotteryButtonView;

import unnamed.RootViewProvider;

/** Binding for lottery_small_view: the small lottery entry over the room. */
public final class LotterySmallViewBinding implements RootViewProvider {
    @NonNull
    public final View rootView;
    @NonNull
    public final LotteryButtonView lotteryButton;
    @NonNull
    public final TextView lotteryText;

    public LotterySmallViewBinding(@NonNull View rootView, @NonNull LotteryButtonView lotteryButton,
                                   @NonNull TextView lotteryText) {
        this.rootView = rootView;
        this.lotteryButton = lotteryButton;
        this.lotteryText = lotteryText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LotterySmallViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params of that
        // parent's type before it is added; attachToParent true with a null parent throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.lottery_small_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LotterySmallViewBinding(root, root.findViewById(R.id.lottery_button),
                root.findViewById(R.id.lottery_text));
    }
}
