package unnamed;

import java.util.function.Supplier;

/** A {@link RetainedDataSupplier} under a key of its own. */
public class RetainDataSupplier<T> extends RetainedDataSupplier<T> {
    public RetainDataSupplier(String key, Supplier<T> loader) {
        super(key, loader);
    }
}
