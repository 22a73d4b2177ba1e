package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * A lifecycle observer that overrides only the events it needs.
 */
public interface LifecycleEventListener extends DefaultLifecycleObserver {
}
