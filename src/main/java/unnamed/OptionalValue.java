package unnamed;

import androidx.annotation.Nullable;

public class OptionalValue<T> {
    @Nullable public final T value;

    public OptionalValue() {
        this(null);
    }

    public OptionalValue(@Nullable T value) {
        this.value = value;
    }

    /**
     * producer runs only when value is null, and its result is not stored.
     */
    public T getOrCompute(LazyHolder<T> producer) {
        return value != null ? value : producer.get();
    }
}
