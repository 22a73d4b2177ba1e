package com.vallenix.android.module.pay.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.vallenix.android.module.pay.data.UnPaidOrder;

/**
 * Tells the user that an earlier order of the same goods is still unpaid, so no new one is made.
 * The order comes in the arguments under UnPaidOrder's class name.
 */
public class UnPaidOrderDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        UnPaidOrder order = (UnPaidOrder) requireArguments().getSerializable(UnPaidOrder.class.getName());
        return new AlertDialog.Builder(requireContext())
                .setMessage("你有一个未支付的订单（" + order.getOrderId() + "），请先完成或取消该订单")
                .setPositiveButton("知道了", null)
                .create();
    }
}
