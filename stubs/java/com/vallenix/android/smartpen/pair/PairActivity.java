// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_smartpencommon names: an
// empty page.
package com.vallenix.android.smartpen.pair;

public class PairActivity extends com.vallenix.android.common.activity.FbActivity {

    /** The searching image turns round and round while a pen is looked for. */
    public static android.animation.ObjectAnimator createLoadingAnimator(android.view.View view) {
        android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(android.animation.ValueAnimator.INFINITE);
        return animator;
    }
}
