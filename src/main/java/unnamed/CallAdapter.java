/*
 * Defines how a Retrofit Call is adapted into another result type. The nested abstract Factory
 * supplies adapters for a given type and annotations, and its two static helpers pass straight
 * through to TypeUtils to read a generic parameter's upper bound or a type's raw class.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Adapts a Call<R> into T. responseType() reports the response type.
 */
public interface CallAdapter<R, T> {
    Type responseType();

    T adapt(Call<R> call2);

    abstract class Factory {
        public abstract CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit);

        public static Type getParameterUpperBound(int index, ParameterizedType type) {
            return TypeUtils.getParameterUpperBound(index, type);
        }

        public static Class<?> getRawType(Type type) {
            return TypeUtils.getRawType(type);
        }
    }
}
