package unnamed;

import android.os.Environment;

/** Whether the shared (external) storage is mounted for writing. */
public class StorageState {

    private static final StorageState INSTANCE = new StorageState();

    public static StorageState getInstance() {
        return INSTANCE;
    }

    public boolean isExternalAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
