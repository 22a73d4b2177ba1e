package unnamed;

import java.io.Closeable;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.cache.CacheStrategy;
import okhttp3.internal.cache.DiskLruCache;
import okio.BufferedSource;

/** Helpers of the response cache: what may be stored, quiet cleanup, and reading its numbers. */
public final class CacheUtil {

    /** HTTP's own rules, as okhttp applies them, on whether the response may be stored. */
    public static boolean isCacheable(Response response, Request request) {
        return CacheStrategy.Companion.isCacheable(response, request);
    }

    public static void abortQuietly(DiskLruCache.Editor editor) {
        if (editor == null) {
            return;
        }
        try {
            editor.abort();
        } catch (IOException ignored) {
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** Reads a line that holds one non-negative int and nothing else. */
    public static int readIntLine(BufferedSource source) throws IOException {
        long value = source.readDecimalLong();
        String rest = source.readUtf8LineStrict();
        if (value < 0 || value > Integer.MAX_VALUE || !rest.isEmpty()) {
            throw new IOException("expected an int but was \"" + value + rest + "\"");
        }
        return (int) value;
    }
}
