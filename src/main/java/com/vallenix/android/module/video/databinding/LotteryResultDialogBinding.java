/*
 * Wraps the lottery result dialog: inflate builds lottery_result_dialog without a parent, casts
 * the root to ConstraintLayout and passes it to the constructor together with the close button,
 * result icon and address button found by ID.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;

/** Binding for lottery_result_dialog: the result's icon, the winners' list and the address button. */
public final class LotteryResultDialogBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View closeButton;
    @NonNull
    public final ImageView resultIcon;
    @NonNull
    public final TextView addressButton;

    public LotteryResultDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View closeButton,
                                      @NonNull ImageView resultIcon, @NonNull TextView addressButton) {
        this.rootView = rootView;
        // container is the same object as rootView, not a separate child, so changes made through
        // either field act on the root.
        this.container = rootView;
        this.closeButton = closeButton;
        this.resultIcon = resultIcon;
        this.addressButton = addressButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LotteryResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.lottery_result_dialog, null, false);
        // The close view is found under R.id.close and kept as a plain View; result_icon must be
        // an ImageView and address_button a TextView, or the argument conversion throws
        // ClassCastException.
        return new LotteryResultDialogBinding(root, root.findViewById(R.id.close),
                root.findViewById(R.id.result_icon), root.findViewById(R.id.address_button));
    }
}
