/*
 * Wraps the lottery dialog layout: inflate builds lottery_dialog with no parent and passes the
 * root, plus four views found by ID, to the public constructor. There is no bind method, so a
 * binding is made only through inflate or by calling the constructor with views already found.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.common.lottery.LotteryButtonView;

import unnamed.RootViewProvider;

/** Binding for lottery_dialog: the draw's card with its close and draw buttons. */
public final class LotteryDialogBinding implements RootViewProvider {
    @NonNull
    public final View rootView;
    @NonNull
    public final View content;
    @NonNull
    public final View close;
    @NonNull
    public final LotteryButtonView lotteryButton;
    @NonNull
    public final TextView lotteryText;

    public LotteryDialogBinding(@NonNull View rootView, @NonNull View content, @NonNull View close,
                                @NonNull LotteryButtonView lotteryButton, @NonNull TextView lotteryText) {
        this.rootView = rootView;
        this.content = content;
        this.close = close;
        this.lotteryButton = lotteryButton;
        this.lotteryText = lotteryText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LotteryDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means inflation creates no layout params from the root's XML attributes.
        View root = inflater.inflate(R.layout.lottery_dialog, null, false);
        // Each ID must exist in lottery_dialog, because the findViewById results go straight into
        // the constructor.
        return new LotteryDialogBinding(root, root.findViewById(R.id.content), root.findViewById(R.id.close),
                root.findViewById(R.id.lottery_button), root.findViewById(R.id.lottery_text));
    }
}
