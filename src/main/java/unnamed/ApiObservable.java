/*
 * Wraps a Single so that Retrofit services can declare ApiObservable<T> as their return type. The
 * nested factory rewrites that type to Single<T>, lets RxJava2's adapter factory build the real
 * adapter, and wraps each Single it adapts. Subscribing to an ApiObservable only subscribes to the
 * wrapped Single, so its errors and threading are those of RxJava2's adapter.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * An API answer as a one-value stream that the caller may also wait for (blockingGet). Retrofit
 * services return it through CallAdapterFactory.
 */
public class ApiObservable<T> extends Single<T> {
    /**
     * The Single made by RxJava2's adapter; it does the actual call when subscribed.
     */
    private final Single<T> source;

    public ApiObservable(Single<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    /** Adapts a service method that returns ApiObservable (RxJava's Single underneath). */
    public static class CallAdapterFactory extends CallAdapter.Factory {
        private final RxJava2CallAdapterFactory delegate = RxJava2CallAdapterFactory.create();

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit this factory does not handle the type, so it tries the
            // next factory. A raw ApiObservable with no type argument is declined the same way.
            if (getRawType(returnType) != ApiObservable.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            // A made-up Single<T> type with the same type arguments, so the delegate sees a return
            // type it supports; its owner is null because Single is not nested.
            Type singleType = new ParameterizedType() {
                @Override
                public Type[] getActualTypeArguments() {
                    return ((ParameterizedType) returnType).getActualTypeArguments();
                }

                @Override
                public Type getRawType() {
                    return Single.class;
                }

                @Override
                public Type getOwnerType() {
                    return null;
                }
            };
            @SuppressWarnings("unchecked")
            CallAdapter<Object, Object> single = (CallAdapter<Object, Object>) delegate.get(singleType, annotations, retrofit);
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return single.responseType();
                }

                @SuppressWarnings("unchecked")
                @Override
                public Object adapt(retrofit2.Call<Object> call) {
                    // Each call gets a new wrapper around a new Single from the delegate.
                    return new ApiObservable<>((Single<Object>) single.adapt(call));
                }
            };
        }
    }
}
