package unnamed;

import android.util.Pair;

import com.vallenix.android.pickimage.Image;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;

import okhttp3.MediaType;

/**
 * Readies a picked image for upload: the local file to send and its media type (by its name,
 * JPEG when the name tells none). A missing file can't be sent.
 */
public final class ImageUploadHelper {

    public static Pair<String, MediaType> prepare(Image image) throws FileNotFoundException {
        File file = new File(image.getPath());
        if (!file.isFile()) {
            throw new FileNotFoundException(image.getPath());
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return new Pair<>(file.getPath(), MediaType.parse(type != null ? type : "image/jpeg"));
    }
}
