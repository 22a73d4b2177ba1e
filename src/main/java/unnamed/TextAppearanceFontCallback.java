package unnamed;

import android.graphics.Typeface;

/** Callback of a font load: onFontRetrievalFailed(reason) when it fails, onFontRetrieved when it is ready. */
public abstract class TextAppearanceFontCallback {
    public abstract void onFontRetrievalFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);
}
