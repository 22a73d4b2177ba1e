package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/** What a view is part of. */
public class ViewUtils {

    /** The activity that shows the view. */
    public static LifecycleOwner getLifecycleOwner(View view) {
        return (LifecycleOwner) ContextUtils4.getActivity(view);
    }
}
