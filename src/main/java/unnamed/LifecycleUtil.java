package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleUtil {
    /** Adds the observer to the lifecycle of the screen that the context belongs to, if any. */
    public static void observe(Context context, LifecycleObserver observer) {
        while (context instanceof ContextWrapper && !(context instanceof LifecycleOwner)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(observer);
        }
    }
}
