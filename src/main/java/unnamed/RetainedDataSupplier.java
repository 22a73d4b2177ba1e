package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.function.Supplier;

/**
 * A value that a screen loads once: kept under its key in the screen's ViewModelStore, so that it
 * outlives a configuration change. get blocks while it loads, so it runs off the main thread.
 */
public class RetainedDataSupplier<T> {
    public final String key;
    private final Supplier<T> loader;

    public RetainedDataSupplier(Class<T> type, Supplier<T> loader) {
        this(type.getName(), loader);
    }

    public RetainedDataSupplier(String key, Supplier<T> loader) {
        this.key = key;
        this.loader = loader;
    }

    /** For a subclass that loads the value itself, in {@link #load}. */
    protected RetainedDataSupplier(String key) {
        this(key, null);
    }

    protected T load() {
        return loader.get();
    }

    @SuppressWarnings("unchecked")
    public T get(ViewModelStore store) {
        Holder holder = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory())
                .get(key, Holder.class);
        synchronized (holder) {
            if (!holder.loaded) {
                holder.value = load();
                holder.loaded = true;
            }
            return (T) holder.value;
        }
    }

    public static class Holder extends ViewModel {
        Object value;
        boolean loaded;
    }
}
