package unnamed;

import android.view.View;

import io.reactivex.Observable;

/** A view's taps as a stream (each a ClickEvent); the view's click listener is taken while it is subscribed. */
public class RxViews {

    public static Observable<ClickEvent> clicks(View view) {
        return Observable.create(emitter -> {
            view.setOnClickListener(v -> emitter.onNext(new ClickEvent(v)));
            emitter.setCancellable(() -> view.setOnClickListener(null));
        });
    }
}
