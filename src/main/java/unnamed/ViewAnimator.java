/*
 * Shrinks a view's width by a fixed amount over 300 ms by rewriting its layout params on each
 * frame. When the animation ends, it passes the finished animation to an optional callback.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Small view animations. */
public final class ViewAnimator {
    private ViewAnimator() {
    }

    /**
     * Narrows the view by the given width over 300 ms, then hands the finished animation to the
     * callback (which typically hides the part that was folded away).
     */
    public static void collapse(View view, int width, Callback2<Animation> onEnd) {
        // Read once before the animation starts, so each frame subtracts from the same base
        // instead of from the previous frame's width.
        int startWidth = view.getWidth();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Clamped at 0. With a start width of 100 and a width of 150, halfway gives 100 -
                // 75 = 25, and the end gives 0, not -50.
                params.width = Math.max(0, startWidth - (int) (width * interpolatedTime));
                view.setLayoutParams(params);
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // A null callback is allowed, and the view is then left at its final width.
                if (onEnd != null) {
                    onEnd.accept(a);
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }
}
