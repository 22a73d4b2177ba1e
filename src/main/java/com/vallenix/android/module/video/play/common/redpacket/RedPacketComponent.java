/*
 * Turns the engine's activity start and end callbacks into showing and closing a red packet dialog
 * on the UI thread. Each start records the packet id in the shared presenter, clears its opened
 * flag and replaces any open dialog. An end closes the dialog only when it is for the same id and
 * the packet was not opened.
 */
package com.vallenix.android.module.video.play.common.redpacket;

import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.truman.common.data.LotteryBrief;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.CallbackListener;

import unnamed.LiveHost;
import unnamed.OrientationAware;

/**
 * The room's red packets: a packet the teacher hands out opens the red packet dialog, and the
 * packet's end closes it unless it was opened.
 */
public class RedPacketComponent implements OrientationAware {

    public final FbActivity activity;
    public final ConstraintLayout container;
    public final RedPacketPresenter presenter;
    public RedPacketDialog dialog;

    public RedPacketComponent(@NonNull LiveHost host, @NonNull Episode episode, @NonNull BaseEngine engine,
                              @NonNull ConstraintLayout container) {
        this.activity = (FbActivity) container.getContext();
        this.container = container;
        this.presenter = new RedPacketPresenter(host.getCourseKey(), episode);
        engine.addCallbackListener(new CallbackListener() {
            @Override
            public void onActivityStart(LotteryBrief brief) {
                // The dialog and its field are touched only after hopping to the UI thread,
                // whatever thread the engine calls from.
                activity.runOnUiThread(() -> showRedPacket(brief.id));
            }

            @Override
            public void onActivityEnd(LotteryBrief brief) {
                activity.runOnUiThread(() -> closeRedPacket(brief.id));
            }
        });
    }

    public void showRedPacket(long id) {
        RedPacketPresenter.RedPacket packet = new RedPacketPresenter.RedPacket();
        packet.id = id;
        presenter.redPacket = packet;
        presenter.setOpened(false);
        if (dialog != null) {
            dialog.dismiss();
        }
        // The one-element array lets the dismiss callback compare against the dialog it was built
        // for, so dismissing an older, replaced dialog does not clear the field that holds the
        // newer one.
        RedPacketDialog[] created = new RedPacketDialog[1];
        created[0] = dialog = new RedPacketDialog(activity, activity.getDialogManager(), presenter, () -> {
                    if (dialog == created[0]) {
                        dialog = null;
                    }
                },
                () -> new Point(container.getWidth() / 2, 0));
        dialog.show();
    }

    public void closeRedPacket(long id) {
        // Example: packet 7 is shown and the user opens it; the end for 7 then finds opened true,
        // so the dialog stays.
        if (dialog != null && !presenter.opened && presenter.redPacket != null && presenter.redPacket.id == id) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
