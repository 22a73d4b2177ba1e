package unnamed;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Shares the app's files with other apps (the camera, viewers) as content URIs of the app's file
 * provider, and turns a URI back into a file.
 */
public final class FileUriProvider {

    private FileUriProvider() {
    }

    public static Uri getUri(File file) {
        String authority = Utils.getApp().getPackageName() + ".fileprovider";
        return FileProvider.getUriForFile(Utils.getApp(), authority, file);
    }

    /**
     * The file a file:// URI names; for a content URI (a picked image, a download) its file, else a
     * copy of its content in the cache; null when it can't be read.
     */
    public static File toFile(Uri uri) {
        return uri == null ? null : UriUtils.uri2File(uri);
    }
}
