/*
 * Resolves a Context to its Activity by unwrapping ContextWrapper layers. The View and Dialog
 * overloads and the aliases all lead into that walk, and a dialog's owner activity comes before
 * its context.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/** Finds the activity behind a context, view or dialog. */
public class ActivityFinder {
    public static Activity getActivity(Context context) {
        // The walk stops at the first Activity in the chain. A context that isn't a ContextWrapper
        // ends it with null, so an Application context, whose base is not a wrapper, yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity getActivity(View view) {
        return getActivity(view.getContext());
    }

    public static Activity getActivity(Dialog dialog) {
        return fromDialog(dialog);
    }

    public static Activity findActivity(View view) {
        return getActivity(view);
    }

    public static Activity getActivityOfView(View view) {
        return getActivity(view);
    }

    public static Activity fromDialog(Dialog dialog) {
        Activity owner = dialog.getOwnerActivity();
        return owner != null ? owner : getActivity(dialog.getContext());
    }
}
