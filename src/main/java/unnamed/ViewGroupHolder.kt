/*
 * Gives a view its own lifecycle for observers. It is resumed when the view is attached to a
 * window and destroyed on its first detach, after which it stops listening.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/** The lifecycle of a view: resumed while it is attached to a window, destroyed once it leaves. */
class ViewGroupHolder(private val view: View) : LifecycleOwner, View.OnAttachStateChangeListener {
    private val registry = LifecycleRegistry(this)

    init {
        view.addOnAttachStateChangeListener(this)
        // A view that is already attached when wrapped gets no attach callback, so it is resumed
        // here.
        if (view.isAttachedToWindow) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
    }

    override fun getLifecycle(): Lifecycle = registry

    override fun onViewAttachedToWindow(v: View) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onViewDetachedFromWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }
}
