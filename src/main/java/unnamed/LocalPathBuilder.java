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

    /** An episode's media file of one data version and quality format: root/module/episode id/version_format. */
    public static String buildPath(String module, long episodeId, int version, int format) {
        return new File(new File(new File(getRootPath(), module), String.valueOf(episodeId)), version + "_" + format).getPath();
    }
}
