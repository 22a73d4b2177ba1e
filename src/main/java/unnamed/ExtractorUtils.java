/*
 * Static helpers that produce Extractor arrays; only the factory-based method yields extractors,
 * while the default and empty methods both return a new zero-length array.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public final class ExtractorUtils {
    static {
        ExtractorsFactory factory = ExtractorsFactory.EMPTY;
    }

    public static Extractor[] createExtractors(ExtractorsFactory factory, Uri uri, Map httpResponseHeaders) {
        return factory.createExtractors();
    }

    /**
     * Same as createEmptyExtractors: no extractors at all.
     */
    public static Extractor[] getDefaultExtractors() {
        return createEmptyExtractors();
    }

    public static Extractor[] createEmptyExtractors() {
        return new Extractor[0];
    }
}
