/*
 * Creates TabAnimator instances whose tween wraps a platform ValueAnimator on API level 12 and
 * above and is the Handler-driven tween below that; createAnimator just delegates to the shared
 * static factory.
 */
package com.vallenix.android.ui.tablayout;

import android.os.Build;

public class TabAnimatorFactory {
    public static final TabAnimator.Factory factory = new TabAnimator.Factory() {
        @Override
        public TabAnimator create() {
            TabAnimator.Tween tween = null;
            if (Build.VERSION.SDK_INT >= 12) {
                tween = new ValueAnimatorTabAnimator();
            } else {
                tween = new HandlerTabAnimator();
            }
            return new TabAnimator(tween);
        }
    };

    public static TabAnimator createAnimator() {
        return factory.create();
    }
}
