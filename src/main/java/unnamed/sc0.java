package unnamed;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

/**
 * Relays a typeface to a callback until c() is called.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class sc0 extends e79 {

    public boolean c;
    public final Typeface a;
    public final a b;

    public sc0(a callback, Typeface typeface) {
        this.a = typeface;
        this.b = callback;
    }

    /** Falls back to the stored typeface. */
    @Override
    public void a(int reason) {
        d(a);
    }

    @Override
    public void b(Typeface typeface, boolean replaceExisting) {
        d(typeface);
    }

    /**
     * Cancellation is one-way. Nothing resets the flag.
     */
    public void c() {
        this.c = true;
    }

    /** Delivers the typeface unless cancelled. */
    public final void d(Typeface typeface) {
        if (!c) {
            b.a(typeface);
        }
    }

    public interface a {
        void a(Typeface typeface);
    }
}
