package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;

import java.util.Map;

public final class AudioExtractorsFactory implements ExtractorsFactory {

    /**
     * Shared instance for callers that need no separate factory.
     */
    public static final AudioExtractorsFactory DEFAULT_FACTORY = new AudioExtractorsFactory();

    /**
     * The no-argument form returns one Ac4Extractor. The Uri-aware form gives the same,
     * as ExoPlayer's default does.
     */
    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[] {new Ac4Extractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return createExtractors();
    }
}
