/*
 * Ties a red-dot badge to one rule: hasRedDot() returns the subclass's shouldShow(), and refresh()
 * asks the registered callback to read it again.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

/**
 * A red dot whose rule is shouldShow(); refresh() tells the screen to look again.
 */
public abstract class BaseRedDotProducer implements RedDotProducer {

    public final LifecycleOwner lifecycleOwner;
    public final ProducerConfig config;
    private RefreshCallback refreshCallback;

    public BaseRedDotProducer(LifecycleOwner lifecycleOwner, ProducerConfig config) {
        this.lifecycleOwner = lifecycleOwner;
        this.config = config;
    }

    public abstract boolean shouldShow();

    @Override
    public boolean hasRedDot() {
        return shouldShow();
    }

    @Override
    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    /**
     * Does nothing until setRefreshCallback has stored a callback; a later set replaces the
     * earlier one, so only the last callback hears refresh().
     */
    public void refresh() {
        if (refreshCallback != null) {
            refreshCallback.onRefresh();
        }
    }
}
