/*
 * Passes font-loading results on to an ApplyFont callback only until cancel() is called. A
 * retrieved typeface is delivered as is, and a failed retrieval delivers the fallback typeface
 * given at construction instead.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

/**
 * Relays a typeface to a callback until cancel() is called.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class CancelableFontCallback extends TextAppearanceFontCallback {

    /**
     * Once set by cancel() it stays true, because nothing here resets it, so every later result is
     * ignored.
     */
    public boolean cancelled;
    public final Typeface fallbackFont;
    public final ApplyFont applyFont;

    public CancelableFontCallback(ApplyFont callback, Typeface typeface) {
        this.fallbackFont = typeface;
        this.applyFont = callback;
    }

    /** Falls back to the stored typeface. */
    @Override
    public void onFontRetrievalFailed(int reason) {
        updateIfNotCancelled(fallbackFont);
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean replaceExisting) {
        updateIfNotCancelled(typeface);
    }

    public void cancel() {
        // Only blocks future deliveries; a typeface already applied stays applied.
        this.cancelled = true;
    }

    /** Delivers the typeface unless cancelled. */
    public final void updateIfNotCancelled(Typeface typeface) {
        if (!cancelled) {
            applyFont.apply(typeface);
        }
    }

    public interface ApplyFont {
        void apply(Typeface typeface);
    }
}
