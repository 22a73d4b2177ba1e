package unnamed;

import android.graphics.Typeface;

/** Callback of a font load: a(reason) when it fails, b(typeface, synchronously) when it is ready. */
public abstract class e79 {
    public abstract void a(int reason);

    public abstract void b(Typeface typeface, boolean fontResolvedSynchronously);
}
