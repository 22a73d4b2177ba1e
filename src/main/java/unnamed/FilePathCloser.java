package unnamed;

import androidx.annotation.NonNull;

import java.io.Closeable;
import java.io.IOException;

/**
 * Lets a path be released with try-with-resources. Closing passes the path to LocalFileUtils.release.
 */
public class FilePathCloser implements Closeable {
    public final String path;

    public FilePathCloser(@NonNull String path) {
        this.path = path;
    }

    @Override
    public void close() throws IOException {
        LocalFileUtils.release(path);
    }
}
