/*
 * Holds a value that may be null; getOrCompute returns it, or the Lazy producer's result when it
 * is null.
 */
package unnamed;

import androidx.annotation.Nullable;

import dagger.Lazy;

public class OptionalValue<T> {
    @Nullable public final T value;

    public OptionalValue() {
        this(null);
    }

    public OptionalValue(@Nullable T value) {
        this.value = value;
    }

    public T getOrCompute(Lazy<T> producer) {
        return value != null ? value : producer.get();
    }
}
