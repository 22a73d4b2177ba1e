package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches images (a URL or a local path) into files through Glide's cache.
 */
public final class ImageFileUtils {

    public interface FileCallback {
        /** The fetched file, or null when the image could not be had. */
        void onFile(File file);
    }

    private ImageFileUtils() {
    }

    /** Fetches the image off the main thread and hands its file to callback on the main thread. */
    public static void downloadImage(Context context, String url, FileCallback callback) {
        Observable.fromCallable(() -> Glide.with(context).asFile().load(url).submit().get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onFile, e -> callback.onFile(null));
    }

    /** Fetches the image that is to be saved to the album: the caller saves the file it gets. */
    public static void saveToAlbum(Context context, String imagePath, FileCallback callback) {
        downloadImage(context, imagePath, callback);
    }

    /** Writes a bitmap as a JPEG file under the pictures folder; null when it can't. */
    public static File saveToGallery(Context context, Bitmap bitmap, String fileName) {
        File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        File file = new File(dir, fileName);
        if (bitmap == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return null;
        }
        try (OutputStream out = new java.io.FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes a decoded image into the device's picture collection as a PNG; false when it can't. */
    public static boolean saveImage(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "image_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
