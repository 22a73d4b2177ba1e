/*
 * Static look-ups that the generated view bindings call to find views under a root by id. Most of
 * them forward to ButterKnife's Utils, which throws with a message naming who when a view is
 * missing or of the wrong type. The find, findView and findViewAsType forms all route to the
 * required look-ups.
 */
package unnamed;

import android.view.View;

import androidx.annotation.IdRes;

import butterknife.internal.Utils;

/**
 * The view look-ups of the generated view bindings: the required forms fail with the field named
 * in {@code who}, the optional ones give null.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findViewById(View rootView, @IdRes int id) {
        return rootView.findViewById(id);
    }

    public static <T extends View> T findViewByIdRecursive(View rootView, @IdRes int id) {
        return ViewFinder2.findViewByIdRecursive(rootView, id);
    }

    public static View findRequiredView(View source, @IdRes int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /**
     * Despite the name, this overload also checks the type, exactly like findRequiredViewAsType.
     */
    public static <T> T findRequiredView(View source, @IdRes int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findRequiredViewAsType(View source, @IdRes int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /**
     * who is not used here, and a missing view gives null instead of an error.
     */
    public static View findOptionalView(View source, @IdRes int id, String who) {
        return source.findViewById(id);
    }

    public static <T> T castView(View view, @IdRes int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    /**
     * Same as findRequiredView, so a missing view throws.
     */
    public static View find(View source, @IdRes int id, String who) {
        return findRequiredView(source, id, who);
    }

    public static <T> T find(View source, @IdRes int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }

    public static View findView(View source, @IdRes int id, String who) {
        return findRequiredView(source, id, who);
    }

    public static <T> T findView(View source, @IdRes int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findViewAsType(View source, @IdRes int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }
}
