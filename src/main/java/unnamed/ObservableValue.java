package unnamed;

import androidx.lifecycle.LiveData;

/**
 * Makes l and o callable as public members.
 */
public class ObservableValue<T> extends LiveData<T> {

    public ObservableValue(T value) {
        super(value);
    }

    public ObservableValue() {}

    @Override
    public void l(T value) {
        super.l(value);
    }

    @Override
    public void o(T value) {
        super.o(value);
    }
}
