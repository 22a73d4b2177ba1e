package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the callbacks of the red dots it drives and refreshes them all when its state changes.
 */
public class RedDotManager {

    private final List<RefreshCallback> callbacks = new ArrayList<>();

    public void addCallback(RefreshCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(RefreshCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyCallbacks() {
        for (RefreshCallback callback : new ArrayList<>(callbacks)) {
            callback.onRefresh();
        }
    }
}
