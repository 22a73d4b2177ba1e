package unnamed;

import android.view.View;

import androidx.annotation.RestrictTo;

/**
 * 用于监听view attach
 **/
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ViewAttachListener {

    /**
     * Called when the view is attached to a window.
     *
     * @param view The view that was attached.
     */
    void onViewAttachedToWindow(View view);

    /**
     * Called when the view is detached from a window.
     *
     * @param view The view that was detached.
     */
    void onViewDetachedFromWindow(View view);

}
