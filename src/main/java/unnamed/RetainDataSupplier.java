package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.function.Supplier;

/** A {@link RetainedDataSupplier} under a key of its own. */
public class RetainDataSupplier<T> extends RetainedDataSupplier<T> {
    public RetainDataSupplier(String key, Supplier<T> loader) {
        super(key, loader);
    }

    /** Keeps value as the retained one under this key: a later get returns it. */
    public void save(T value, ViewModelStore store) {
        Holder holder = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory())
                .get(key, Holder.class);
        synchronized (holder) {
            holder.value = value;
            holder.loaded = true;
        }
    }
}
