package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class TransitionUtils {

    /** The view's transition name; a view without one gets a name unique to it first. */
    public static String getTransitionName(View view) {
        String name = ViewCompat.getTransitionName(view);
        if (name == null) {
            name = "transition_" + System.identityHashCode(view);
            ViewCompat.setTransitionName(view, name);
        }
        return name;
    }
}
