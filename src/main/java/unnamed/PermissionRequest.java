/*
 * Collects permission names and checks each one with ContextCompat; only the ones not yet granted
 * are requested. If every permission is granted, the answer is true at once. If a context that is
 * not a ComponentActivity still lacks some, the answer is false with no prompt. Otherwise a
 * one-off launcher is registered on the activity's result registry under a fresh key, launched
 * with the missing permissions, and unregistered when its result arrives.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks for runtime permissions and answers whether all of them are granted: at once when they
 * already are, else after the system's prompt.
 */
public final class PermissionRequest {
    /**
     * Makes each registry key unique, so requests that overlap don't collide, e.g.
     * "permission_request_1", then "permission_request_2".
     */
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private PermissionRequest(Context context) {
        this.context = context;
    }

    public static PermissionRequest with(Context context) {
        return new PermissionRequest(context);
    }

    public static PermissionRequest with(Fragment fragment) {
        // Uses the host activity, so a fragment's request can reach the prompt path.
        return new PermissionRequest(fragment.requireActivity());
    }

    public PermissionRequest permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public PermissionRequest permissions(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void callback(ValueCallback2<Boolean> callback) {
        request(callback);
    }

    public void request(ValueCallback2<Boolean> callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // With no permissions added, nothing is missing, so the answer is true.
        if (missing.isEmpty() || !(context instanceof ComponentActivity)) {
            callback.accept(missing.isEmpty());
            return;
        }
        ComponentActivity activity = (ComponentActivity) context;
        // A one-element array lets the result lambda reach the launcher, which is only assigned
        // after register returns.
        ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = activity.getActivityResultRegistry().register(
                "permission_request_" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    // Unregisters first, so the registry drops this one-off entry after a single
                    // answer.
                    holder[0].unregister();
                    // Granted only if no entry is false and every missing permission has an entry.
                    // With two missing permissions and an empty result map, the sizes 0 and 2
                    // differ, so the answer is false.
                    callback.accept(!result.containsValue(false) && result.size() == missing.size());
                });
        holder[0].launch(missing.toArray(new String[0]));
    }
}
