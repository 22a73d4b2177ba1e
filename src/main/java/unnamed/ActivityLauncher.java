package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts activities of one host activity for a result and hands the result to a callback given
 * at the start, through the host's activity result registry.
 */
public class ActivityLauncher {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final ComponentActivity activity;

    public ActivityLauncher(ComponentActivity activity) {
        this.activity = activity;
    }

    public void start(Intent intent, ActivityResultCallback<ActivityResult> callback) {
        ActivityResultLauncher<Intent>[] holder = new ActivityResultLauncher[1];
        holder[0] = activity.getActivityResultRegistry().register(
                "activity_launcher_" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    holder[0].unregister();
                    callback.onActivityResult(result);
                });
        holder[0].launch(intent);
    }

    /**
     * Opens the route's screen for a result: the router's start of the screen is taken over and
     * made through start. A route that opens no screen gives no result.
     */
    public void launchRoute(Context context, RouteRequest request, ActivityResultCallback<ActivityResult> callback) {
        Router.getInstance().open(new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intent) {
                intent.removeFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                start(intent, callback);
            }
        }, request);
    }

    public void launch(Intent intent, ActivityResultCallback<ActivityResult> callback) {
        start(intent, callback);
    }

    public void launch(Context context, RouteRequest request, ActivityResultCallback<ActivityResult> callback) {
        launchRoute(context, request, callback);
    }
}
