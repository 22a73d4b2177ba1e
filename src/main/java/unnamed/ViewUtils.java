package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/** What a view is part of. */
public class ViewUtils {

    /** The activity that shows the view. */
    public static LifecycleOwner getLifecycleOwner(View view) {
        return (LifecycleOwner) ActivityFinder.getActivity(view);
    }

    /** Enables or disables the view and everything in it. */
    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled);
            }
        }
    }
}
