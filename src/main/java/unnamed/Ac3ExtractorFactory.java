package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;

import java.util.Map;

/**
 * Stateless, so the shared INSTANCE serves all callers. The Uri and headers overload passes this
 * factory to createExtractors().
 */
public final class Ac3ExtractorFactory implements ExtractorsFactory {

  public static final Ac3ExtractorFactory INSTANCE = new Ac3ExtractorFactory();

  @Override
  public final Extractor[] createExtractors() {
    return new Extractor[] {new Ac3Extractor()};
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map map) {
    return createExtractors();
  }

}
