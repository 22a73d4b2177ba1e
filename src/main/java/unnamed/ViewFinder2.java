/*
 * Looks up views by id below a given view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public class ViewFinder2 {
    @Nullable
    public static <T extends View> T findViewByIdRecursive(View view, @IdRes int id) {
        // Only the children are searched, each through its own findViewById, so the root's own id
        // is never matched and the first child subtree holding the id wins. A non-ViewGroup yields
        // null.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            final int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View find = group.getChildAt(i).findViewById(id);
                if (find != null) {
                    // The cast is unchecked, so a wrong T fails in the caller rather than here.
                    return (T) find;
                }
            }
        }
        return null;
    }

    @Nullable
    public static <T extends View> T findChildViewById(View view, @IdRes int id) {
        return findViewByIdRecursive(view, id);
    }

    @Nullable
    public static <T extends View> T findViewById(View view, @IdRes int id) {
        // Unlike the helpers above, this can also match view itself.
        return view.findViewById(id);
    }
}
