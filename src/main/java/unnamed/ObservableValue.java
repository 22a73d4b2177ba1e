package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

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

    /** postValue under the short name that some callers use. */
    public void l(T value) {
        postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    /** observe under the short name that some callers use. */
    public void h(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
