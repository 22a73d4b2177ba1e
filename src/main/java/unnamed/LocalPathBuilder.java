package unnamed;

import com.vallenix.android.common.TinkerManager;

import java.io.File;

/**
 * Where the app keeps what it downloads: one folder a module under the root.
 */
public final class LocalPathBuilder {

    public static String getRootPath() {
        return new File(TinkerManager.getInstance().getContext().getFilesDir(), "download").getPath();
    }
}
