/*
 * LiveData whose overrides only call the base methods, so holders can push values: postValue from
 * any thread, setValue on the main thread.
 */
package unnamed;

import androidx.lifecycle.LiveData;

/**
 * Makes postValue and setValue callable as public members.
 */
public class ObservableValue<T> extends LiveData<T> {

    public ObservableValue(T value) {
        super(value);
    }

    public ObservableValue() {}

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
