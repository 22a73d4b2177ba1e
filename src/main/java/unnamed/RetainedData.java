package unnamed;

import java.util.function.Supplier;

/** A {@link RetainedDataSupplier} keyed by the class of its value. */
public class RetainedData<T> extends RetainedDataSupplier<T> {
    public RetainedData(Class<T> type, Supplier<T> loader) {
        super(type, loader);
    }
}
