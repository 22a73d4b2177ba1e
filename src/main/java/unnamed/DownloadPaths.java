package unnamed;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Folders for downloaded files, under the app's own storage.
 */
public final class DownloadPaths {
    /** The folder for the given relative path, made if it is missing. */
    public static String get(String relativePath) {
        File base = Utils.getApp().getExternalFilesDir(null);
        if (base == null) {
            base = Utils.getApp().getFilesDir();
        }
        File dir = new File(base, relativePath);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
