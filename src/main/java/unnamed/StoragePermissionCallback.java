package unnamed;

import com.vallenix.android.common.activity.FbActivity;

/** The answer to the storage permission: runs the action, or explains why it can't. */
public final class StoragePermissionCallback implements ValueCallback2<Boolean> {
    private final Runnable action;
    private final FbActivity activity;

    public StoragePermissionCallback(Runnable action, FbActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) {
        ScreenshotUtils.checkStoragePermissionAndRun(action, activity, granted);
    }
}
