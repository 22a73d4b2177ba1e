/*
 * File and folder helpers over java.io.File that treat a null or missing path as absent: existence
 * checks return false, sizes return 0 and deletes report success. The String overloads build a
 * File and pass it to the File versions. moveFile combines creating the folder, deleting the
 * target and renaming, and saveToAlbum copies a file into the shared image collection through the
 * content resolver.
 */
package unnamed;

import android.content.ContentValues;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers; missing files count as empty. */
public class LocalFileUtils {
    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileExists(String path) {
        return path != null && isFileExists(new File(path));
    }

    public static boolean isFileExistsAt(String path) {
        return isFileExists(path);
    }

    public static boolean exists(String path) {
        return isFileExists(path);
    }

    /**
     * A missing or null file reports 0, the same as an empty one.
     */
    public static long getFileSize(File file) {
        return isFileExists(file) ? file.length() : 0L;
    }

    public static long getFileSize(String path) {
        return path == null ? 0L : getFileSize(new File(path));
    }

    /** Deletes the file, or the folder with all it holds. */
    public static boolean delete(File file) {
        // Having nothing to delete counts as success, so a null or missing path returns true.
        if (!isFileExists(file)) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because a folder can only be deleted when empty.
                // Their results are not checked, so if a child remains, the final delete returns
                // false.
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean delete(String path) {
        return path == null || delete(new File(path));
    }

    /** A temporary file is released by deleting it. */
    public static void release(String path) {
        delete(path);
    }

    public static boolean createOrExistsDir(File dir) {
        // True when the folder already exists or mkdirs created it; false for null, or when a
        // plain file already holds that name.
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    /** Makes the file's folder, so that the file can be written. */
    public static boolean prepareFile(File file) {
        // A bare file name has no parent, so getParentFile gives null and this returns false.
        return createOrExistsDir(file.getParentFile());
    }

    public static boolean isCacheDir(File dir) {
        return dir != null && dir.isDirectory();
    }

    public static boolean moveFile(File src, File dest) {
        // The target is cleared first so the rename has a free destination; the returned value
        // comes from renameTo alone.
        prepareFile(dest);
        delete(dest);
        return src.renameTo(dest);
    }

    /** Copies an image into the device's picture collection. */
    public static boolean saveToAlbum(File file) {
        if (!isFileExists(file)) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The row is inserted first to get a uri to write into. A null uri means the provider
        // refused it, and false is returned before any copying.
        android.net.Uri uri = Utils.getApp().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(file);
             OutputStream out = Utils.getApp().getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the file; any IOException
            // returns false.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
