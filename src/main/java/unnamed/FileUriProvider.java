package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Shares the app's files with other apps (the camera, viewers) as content URIs of the app's file
 * provider, and turns a file URI back into its file.
 */
public final class FileUriProvider {

    private FileUriProvider() {
    }

    public static Uri getUri(File file) {
        String authority = Utils.getApp().getPackageName() + ".fileprovider";
        return FileProvider.getUriForFile(Utils.getApp(), authority, file);
    }

    /** The file a file:// URI names; null for other URIs. */
    public static File toFile(Uri uri) {
        if (uri == null || !ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getPath() == null) {
            return null;
        }
        return new File(uri.getPath());
    }
}
