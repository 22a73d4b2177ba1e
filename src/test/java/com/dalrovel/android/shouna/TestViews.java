package com.dalrovel.android.shouna;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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
        assertTrue(url, unnamed.Router.getInstance().open(from, url));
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

    /**
     * Taps the first TextView under root whose text starts with text, through the nearest view that takes taps,
     * as tap(View) does; a TextView beside the screen (a pager's other pages) is passed over.
     */
    public static boolean tap(View root, String text) {
        relayout(root);
        View view = find(root, text);
        return view != null && tap(view);
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            int[] at = new int[2];
            root.getLocationInWindow(at);
            int x = at[0] + root.getWidth() / 2;
            for (View view = root; x >= 0 && x < root.getRootView().getWidth() && view != null;
                    view = view.getParent() instanceof View ? (View) view.getParent() : null) {
                if (view.hasOnClickListeners()) {
                    return view;
                }
            }
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the view as a finger would, and fails, naming the view, where a user couldn't: the view is not
     * shown (it or a parent is hidden, or it is in no window), has no width or height once laid out, shows
     * neither a word nor a picture, or another view takes the touch at its centre (a view scrolled away is
     * first scrolled into sight, as a user would). The window is laid out anew first, so a size that a test
     * gave a view to read it whole doesn't count. A disabled view takes the tap and does nothing. Returns
     * whether the tap did something: a listener took it, or a check box or switch turned.
     */
    public static boolean tap(View view) {
        View taker = reach(view);
        if (!view.isClickable() && view.getParent() instanceof AdapterView && taker == view.getParent()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            return list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
        assertTrue(name(view) + " is covered by " + (taker == null ? "nothing that takes taps (off the screen)" : name(taker)),
                taker == view || taker != null && isAncestor(view, taker));
        return view.isEnabled() && (view.performClick() || view instanceof CompoundButton);
    }

    /**
     * Taps the first link (a ClickableSpan) in the text as a finger would: the text view passes tap's checks and
     * takes the touch itself, and it moves by its links (LinkMovementMethod), without which no tap reaches a link.
     */
    public static void tapLink(TextView view) {
        View taker = reach(view);
        assertTrue(name(view) + " is covered by " + (taker == null ? "nothing that takes taps" : name(taker)), taker == view);
        assertTrue(name(view) + " passes no tap to its links", view.getMovementMethod() instanceof LinkMovementMethod);
        ClickableSpan[] links = ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class);
        assertTrue(name(view) + " holds no link", links.length > 0);
        links[0].onClick(view);
    }

    /** Checks all but the cover of what tap checks, and returns the view that a touch at the view's centre goes to. */
    private static View reach(View view) {
        openDebouncer();
        relayout(view);
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown());
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(name + " is " + view.getWidth() + "x" + view.getHeight() + " px", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " shows neither a word nor a picture", showsSomething(view));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return taker(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /**
     * ButterKnife's click debouncer is static and opens again through the main looper, whose queue Robolectric
     * drops between tests: a tap at one test's end would leave it shut for the next test's first tap.
     */
    private static void openDebouncer() {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** Lays the view's window out anew, over any size that a test gave a view in it. */
    private static void relayout(View view) {
        forceLayout(view.getRootView());
        view.getRootView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forceLayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String name(View view) {
        String id = view.getId() == View.NO_ID ? "no id"
                : view.getId() >>> 24 == 0 ? "#" + view.getId() // made at run time, no resource
                : view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + " (" + id + ")";
    }

    private static boolean isAncestor(View ancestor, View view) {
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** The view that a touch at x, y (window coordinates under root) goes to: the topmost one that takes taps. */
    private static View taker(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            children.sort(java.util.Comparator.comparing(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                View child = children.get(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (child.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    View taker = taker(child, cx, cy);
                    if (taker != null) {
                        return taker;
                    }
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** Whether the view or a view in it shows a word (text or hint) or a picture (an image, a background, its own drawing). */
    private static boolean showsSomething(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0 || view.getAlpha() == 0) {
            return false;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().toString().trim().length() > 0 || text.getHint() != null && text.getHint().length() > 0) {
                return true;
            }
            for (Drawable d : text.getCompoundDrawables()) {
                if (shows(d)) {
                    return true;
                }
            }
        }
        if (view instanceof ImageView && shows(((ImageView) view).getDrawable())
                || view instanceof CompoundButton && shows(((CompoundButton) view).getButtonDrawable())
                || shows(view.getBackground()) || !(view instanceof ViewGroup) && drawsItself(view.getClass())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsSomething(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether the drawable shows: not a transparent colour, nor made transparent. A picture's paint keeps no
     * alpha under Robolectric's legacy graphics (it reads 0), so a bitmap or nine-patch shows by its bitmap.
     */
    private static boolean shows(Drawable d) {
        return d != null && !(d instanceof ColorDrawable && ((ColorDrawable) d).getAlpha() == 0)
                && (d.getAlpha() > 0 || d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null
                || d instanceof NinePatchDrawable);
    }

    /** Whether a class of the app's or a library's, below the framework's, draws the view (not a group) itself. */
    private static boolean drawsItself(Class<?> type) {
        for (Class<?> c = type; c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod("onDraw", android.graphics.Canvas.class);
                return true;
            } catch (NoSuchMethodException e) {
                // look further up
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

    /** Scrolls the list to the position, as a user's swipe would, and returns the row shown there. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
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
