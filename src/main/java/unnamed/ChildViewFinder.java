package unnamed;

import android.view.View;

/** Finds a view of a binding by its id anywhere under the root. */
public class ChildViewFinder {
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewByIdRecursive(View rootView, int id) {
        return (T) rootView.findViewById(id);
    }
}
