package unnamed;

import android.app.Application;
import android.content.Context;

public final class DeviceAdapterFactory {
    public static volatile w83 cachedAdapter;

    /**
     * The adapter is built from the application context, so the cached instance never keeps an
     * Activity alive.
     */
    public synchronized static w83 getAdapter(Context context) {
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        if (cachedAdapter != null) {
            return cachedAdapter.a() ? cachedAdapter : null;
        }
        cachedAdapter = createAdapter(context);
        // This call returns null when createAdapter finds no match, or when the adapter's a() is
        // false.
        return cachedAdapter == null || !cachedAdapter.a() ? null : cachedAdapter;
    }

    /**
     * Branches are checked in order and the first match wins. If nothing matches, the result is
     * null.
     */
    public static w83 createAdapter(Context context) {
        if (zo5.e() || zo5.h()) {
            return new hb4(context);
        } else if (zo5.f()) {
            return new eu4(context);
        } else if (zo5.i()) {
            return new fn5(context);
        } else if (zo5.n() || zo5.g() || zo5.b()) {
            return new maa(context);
        } else if (zo5.l()) {
            return new hy7(context);
        } else if (zo5.m()) {
            return new s4a(context);
        } else if (zo5.a()) {
            return new xl(context);
        } else if (zo5.d() || zo5.c()) {
            return new m63(context);
        } else if (zo5.k() || zo5.j()) {
            return new mv5(context);
        } else {
            return null;
        }
    }
}
