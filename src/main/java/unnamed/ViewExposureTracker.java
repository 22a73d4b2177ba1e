/*
 * Watches a view through its container's pre-draw pass. Once the view has been shown with some
 * area on screen for the given time, it calls back once and stops watching. Each pre-draw starts
 * at most one delayed check, and that check tests visibility only at the end of the wait.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.function.Consumer;

/** Tells once when a view inside a container has been on screen for a given time. */
public class ViewExposureTracker {

    private final View container;

    private ViewExposureTracker(View container) {
        this.container = container;
    }

    public static ViewExposureTracker with(View container) {
        return new ViewExposureTracker(container);
    }

    public void observe(View view, Consumer<View> onExposed, long minVisibleMillis) {
        if (view == null) {
            return;
        }
        ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
            private boolean pending;

            @Override
            public boolean onPreDraw() {
                if (!pending && isVisible(view)) {
                    pending = true;
                    view.postDelayed(() -> {
                        pending = false;
                        // If the view has left the screen by then, pending is cleared and the next
                        // pre-draw starts a new wait.
                        if (isVisible(view) && container.getViewTreeObserver().isAlive()) {
                            container.getViewTreeObserver().removeOnPreDrawListener(this);
                            onExposed.accept(view);
                        }
                    }, minVisibleMillis);
                }
                // Returning true lets every draw proceed, because the listener only observes.
                return true;
            }
        };
        container.getViewTreeObserver().addOnPreDrawListener(listener);
    }

    private static boolean isVisible(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
