/*
 * Classifies touches on a view into taps, double taps, long presses and scrolls, and sends each to
 * every registered Listener. The view's touch listener feeds onTouch, which passes events to a
 * GestureDetector. The first scroll of a gesture fixes a direction that lasts until the finger
 * lifts or the gesture is cancelled; then long-press end and gesture end are sent and the state
 * resets. Scroll ratios are totals measured from the gesture's start, not per-event deltas.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns touches on the video into taps, double taps, long presses and scrolls: a horizontal scroll
 * gives the distance as a ratio of the width, a vertical scroll on the left or right half the
 * distance upwards as a ratio of the height.
 */
public class VideoGestureDetector {

    /**
     * Every callback has a default, so a listener overrides only what it needs. The tap callbacks
     * report whether they handled the tap.
     */
    public interface Listener {
        default boolean onSingleTap() {
            return false;
        }

        default boolean onDoubleTap() {
            return false;
        }

        default void onLongPress() {
        }

        default void onLongPressEnd() {
        }

        default void onHorizontalScroll(float xDistanceRatio) {
        }

        default void onLeftVerticalScroll(float yRatio) {
        }

        default void onRightVerticalScroll(float yRatio) {
        }

        default void onGestureEnd() {
        }
    }

    public static final int NONE = 0;
    public static final int HORIZONTAL = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;

    public final View view;
    public final List<Listener> listeners = new ArrayList<>();
    public final GestureDetector detector;
    /**
     * Direction chosen for the gesture in progress; it is NONE between gestures.
     */
    public int direction = NONE;
    public boolean longPressed;

    public VideoGestureDetector(View view) {
        this.view = view;
        detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes GestureDetector go on to report taps, long presses
                // and scrolls for the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                boolean handled = false;
                // Each loop iterates over a copy, so a listener can add listeners during dispatch
                // without a ConcurrentModificationException.
                for (Listener listener : new ArrayList<>(listeners)) {
                    // Every listener is called even after one handles the tap; the result is true
                    // if any of them did.
                    handled |= listener.onSingleTap();
                }
                return handled;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                boolean handled = false;
                for (Listener listener : new ArrayList<>(listeners)) {
                    handled |= listener.onDoubleTap();
                }
                return handled;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                longPressed = true;
                for (Listener listener : new ArrayList<>(listeners)) {
                    listener.onLongPress();
                }
            }

            @Override
            public boolean onScroll(MotionEvent start, MotionEvent e, float dx, float dy) {
                if (start == null) {
                    return false;
                }
                float totalX = e.getX() - start.getX();
                // The vertical total is start minus current, so moving up is positive.
                float totalY = start.getY() - e.getY();
                if (direction == NONE) {
                    // A tie counts as horizontal: moving 30 right and 30 up picks HORIZONTAL. A
                    // mostly vertical start picks LEFT or RIGHT by which half of the width it
                    // began in.
                    if (Math.abs(totalX) >= Math.abs(totalY)) {
                        direction = HORIZONTAL;
                    } else {
                        direction = start.getX() < view.getWidth() / 2f ? LEFT : RIGHT;
                    }
                }
                for (Listener listener : new ArrayList<>(listeners)) {
                    if (direction == HORIZONTAL) {
                        // A zero width or height reports 0 instead of dividing by zero; 150 px
                        // across a 600 px wide view gives 0.25.
                        listener.onHorizontalScroll(view.getWidth() == 0 ? 0 : totalX / view.getWidth());
                    } else if (direction == LEFT) {
                        listener.onLeftVerticalScroll(view.getHeight() == 0 ? 0 : totalY / view.getHeight());
                    } else {
                        listener.onRightVerticalScroll(view.getHeight() == 0 ? 0 : totalY / view.getHeight());
                    }
                }
                return true;
            }
        });
        view.setOnTouchListener((v, event) -> onTouch(event));
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public boolean onTouch(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            for (Listener listener : new ArrayList<>(listeners)) {
                if (longPressed) {
                    listener.onLongPressEnd();
                }
                listener.onGestureEnd();
            }
            // The flags are reset only after notifying, so onLongPressEnd fires once per long
            // press.
            longPressed = false;
            direction = NONE;
        }
        // Claiming ACTION_DOWN keeps the gesture's later events coming to this view even when the
        // detector did not handle the down.
        return handled || action == MotionEvent.ACTION_DOWN;
    }
}
