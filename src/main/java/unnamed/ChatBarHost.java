package unnamed;

import androidx.lifecycle.LifecycleObserver;

/** A part of a page that follows the page's lifecycle (its annotated methods run on its events). */
public interface ChatBarHost extends LifecycleObserver {
}
