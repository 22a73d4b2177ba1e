package unnamed;

import androidx.annotation.NonNull;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.truman.engine.LiveEngine;
import com.vallenix.android.truman.engine.CallbackListener;

import java.util.function.Supplier;

/**
 * Follows the live class: when the class starts and the room's video is not yet locked to the
 * teacher, the page is told to lock it; when the class ends the lock is left as it is.
 */
public class LiveCourseController {

    public final FbActivity activity;
    public final DialogManager dialogManager;
    public final LiveEngine engine;
    public final Supplier<Boolean> liveStarted;
    public final ValueCallback2<Void> videoStateCallback;

    public LiveCourseController(@NonNull FbActivity activity, DialogManager dialogManager, @NonNull LiveEngine engine,
                                @NonNull Supplier<Boolean> liveStarted, @NonNull ValueCallback2<Void> videoStateCallback) {
        this.activity = activity;
        this.dialogManager = dialogManager;
        this.engine = engine;
        this.liveStarted = liveStarted;
        this.videoStateCallback = videoStateCallback;
        engine.addCallbackListener(new CallbackListener() {
            @Override
            public void onStartClass(long startTime) {
                activity.runOnUiThread(() -> onClassStarted());
            }
        });
    }

    public void onClassStarted() {
        if (!Boolean.TRUE.equals(liveStarted.get())) {
            videoStateCallback.accept(null);
        }
    }
}
