/*
 * Stateless static helpers that read or request screen orientation, switch the immersive system
 * bars on or off, and change a view's visibility, size or margins. They also add or inflate child
 * views. Each call acts only on the arguments it is given.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Screen orientation checks and small view helpers (visibility, adding, inflating, sizes).
 * An orientation int is a Configuration.ORIENTATION_* value.
 */
public class ScreenUtils {

    public static boolean isPortrait(int orientation) {
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isLandscape(int orientation) {
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Resources resources) {
        return isPortrait(resources.getConfiguration().orientation);
    }

    public static boolean isLandscape(Resources resources) {
        return isLandscape(resources.getConfiguration().orientation);
    }

    public static boolean isTablet(Resources resources) {
        // The masked size bits are compared by their order, so LARGE and XLARGE count as a tablet,
        // while SMALL, NORMAL and UNDEFINED do not.
        return (resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void setPortrait(Activity activity) {
        // Requesting a different orientation can lead to a configuration change on the activity.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void setLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void enterImmersive(Window window) {
        // LAYOUT_* flags keep content laid out as if the bars were hidden, so it does not jump
        // when they come and go. IMMERSIVE_STICKY lets a swipe show the bars for a moment without
        // leaving this mode.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void exitImmersive(Window window) {
        // VISIBLE is zero, so every flag set by enterImmersive is cleared.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static void addView(ViewGroup parent, View child) {
        parent.addView(child);
    }

    public static void addView(ViewGroup parent, View child, int width, int height) {
        parent.addView(child, new ViewGroup.LayoutParams(width, height));
    }

    public static void addFullView(ViewGroup parent, View child) {
        addView(parent, child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static void addMatchWidth(ViewGroup parent, View child) {
        addView(parent, child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static View inflate(ViewGroup parent, int layoutId, boolean attach) {
        // With attach true, LayoutInflater returns the parent; with false, it returns the new
        // view, still sized by the parent's layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, attach);
    }

    /** Replaces the parent's children with the inflated layout and returns it. */
    public static View inflateInto(ViewGroup parent, int layoutId) {
        parent.removeAllViews();
        // Inflating against the parent without attaching gives the view layout params of the
        // parent's type, and addView then attaches it once.
        View view = inflate(parent, layoutId, false);
        parent.addView(view);
        return view;
    }

    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view with no params gets plain ViewGroup.LayoutParams, which carry no margins.
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Does nothing when the params carry no margins, for example a view not yet added to a
        // parent.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public static void setBottomMargin(View view, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // The other three margins are read back, so only the bottom one changes.
            setMargins(view, params.leftMargin, params.topMargin, params.rightMargin, bottom);
        }
    }
}
