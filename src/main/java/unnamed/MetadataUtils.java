/*
 * Placeholder hooks for ExoPlayer metadata entries: no format or bytes are ever extracted, and
 * populateMediaMetadata leaves the builder exactly as given, whatever the entry.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;

public final class MetadataUtils {

    /**
     * Always returns null.
     */
    @Nullable
    public static Format getEntryFormat(Metadata.Entry metadata) {
        return null;
    }

    /**
     * Always returns null.
     */
    @Nullable
    public static byte[] getEntryBytes(Metadata.Entry metadata) {
        return null;
    }

    public static void populateMediaMetadata(
            Metadata.Entry entry, MediaMetadata.Builder builder) {
        // Do nothing.
    }

}
