// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_smartpencommon names: the
// pen's pairing page (opened by the video room's pen button). Before a pen is looked for, it runs the first
// commit's PenEnv (BLE, permissions, Bluetooth on, location on) and closes when one of them is refused; it pairs
// no pen.
package com.vallenix.android.smartpen.pair;

import com.vallenix.android.smartpen.manager.PenEnv;

public class PairActivity extends com.vallenix.android.common.activity.FbActivity {

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PenEnv(this).startPenCheck(ready -> {
            if (!ready) {
                finish();
            }
        });
    }

    /** The searching image turns round and round while a pen is looked for. */
    public static android.animation.ObjectAnimator createLoadingAnimator(android.view.View view) {
        android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(android.animation.ValueAnimator.INFINITE);
        return animator;
    }
}
