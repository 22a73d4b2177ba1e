package unnamed;

import java.util.function.Supplier;

/** A {@link RetainedDataSupplier} keyed by the class of its value. */
public class TypedSupplier<T> extends RetainedDataSupplier<T> {
    public TypedSupplier(Class<T> type, Supplier<T> loader) {
        super(type, loader);
    }
}
