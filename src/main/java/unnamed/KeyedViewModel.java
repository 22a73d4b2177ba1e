package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A view model of values kept by key (a question bank's data for some question ids): each key's
 * value is loaded the first time it is asked for and then watched through its LiveData.
 */
public abstract class KeyedViewModel<K, V> extends ViewModel {
    public final String key;
    public final List<Long> ids;
    private final Map<K, MutableLiveData<V>> values = new HashMap<>();

    protected KeyedViewModel(String key, List<Long> ids) {
        this.key = key;
        this.ids = ids;
    }

    public LiveData<V> get(K id) {
        MutableLiveData<V> data = values.get(id);
        if (data == null) {
            data = new MutableLiveData<>();
            values.put(id, data);
            load(id);
        }
        return data;
    }

    /** Loads the value of a key asked for the first time; hand it over with {@link #publish}. */
    protected abstract void load(K id);

    protected void publish(K id, V value) {
        MutableLiveData<V> data = values.get(id);
        if (data == null) {
            data = new MutableLiveData<>();
            values.put(id, data);
        }
        data.postValue(value);
    }

    /** Makes a KeyedViewModel subclass through its (String key, List ids) constructor. */
    public static class Factory implements ViewModelProvider.Factory {
        public final String key;
        public final List<Long> ids;

        public Factory(String key, List<Long> ids) {
            this.key = key;
            this.ids = ids;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            try {
                return modelClass.getConstructor(String.class, List.class).newInstance(key, ids);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no (String, List) constructor: " + modelClass, e);
            }
        }
    }
}
