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
     * The no-argument form returns Ac4Extractor.a(). The Uri-aware form delegates to sa2.a,
     * passing this factory along.
     */
    @Override
    public final Extractor[] createExtractors() {
        return Ac4Extractor.a();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return sa2.a(this, uri, responseHeaders);
    }
}
