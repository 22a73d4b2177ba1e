package com.dalrovel.android.shouna;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The tests' shared steps: waiting on the main looper for what loads, and reading a view tree's texts. */
public final class TestViews {

    private TestViews() {
    }

    /** Opens the url through the router from a plain screen and returns the intent of the screen it starts. */
    public static android.content.Intent route(String url) {
        com.vallenix.android.common.activity.FbActivity from =
                org.robolectric.Robolectric.buildActivity(com.vallenix.android.common.activity.FbActivity.class).setup().get();
        assertTrue(url, unnamed.Router2.getInstance().open(from, url));
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the url through the router from a plain screen and sets up the screen it starts. */
    public static <T extends android.app.Activity> T open(Class<T> type, String url) {
        return org.robolectric.Robolectric.buildActivity(type, route(url)).setup().get();
    }

    /** Waits until the screen has started another one, and returns the intent it started. */
    public static android.content.Intent started(android.app.Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Taps the first TextView under root whose text starts with text, through the nearest view that takes taps. */
    public static boolean tap(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            for (View view = root; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
                if (view.hasOnClickListeners()) {
                    return view.performClick();
                }
            }
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the main looper until the condition holds, for up to ten seconds (the chat tests need them
     * on a loaded CI), then once more; returns whether the condition holds.
     */
    public static boolean idleUntil(BooleanSupplier condition) {
        return idleUntil(Duration.ZERO, condition);
    }

    /** The same, moving the looper's clock on by step at each round, for what is posted with a delay. */
    public static boolean idleUntil(Duration step, BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            if (step.isZero()) {
                looper.idle();
            } else {
                looper.idleFor(step);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        looper.idle();
        return condition.getAsBoolean();
    }

    /** Waits as idleUntil does and fails unless the condition came to hold. */
    public static void waitFor(BooleanSupplier condition) {
        assertTrue(idleUntil(condition));
    }

    /** Lays the view out 1080 pixels wide and height high, and returns it. */
    public static <V extends View> V layout(V view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
        return view;
    }

    /** The texts of the visible TextViews under view, in the tree's order (none under a hidden group). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Whether a TextView under view holds the text. */
    public static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The latest toast's text, also for toasts shown in their own view. */
    public static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }
}
