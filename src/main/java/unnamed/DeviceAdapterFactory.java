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
            return cachedAdapter.isSupported() ? cachedAdapter : null;
        }
        cachedAdapter = createAdapter(context);
        // This call returns null when createAdapter finds no match, or when the adapter's
        // isSupported() is false.
        return cachedAdapter == null || !cachedAdapter.isSupported() ? null : cachedAdapter;
    }

    /**
     * Branches are checked in order and the first match wins. If nothing matches, the result is
     * null.
     */
    public static w83 createAdapter(Context context) {
        if (zo5.isLenovo() || zo5.isMotorola()) {
            return new LenovoReader(context);
        } else if (zo5.isMeizu()) {
            return new MeizuReader(context);
        } else if (zo5.isNubia()) {
            return new NubiaReader(context);
        } else if (zo5.isXiaomi() || zo5.isMiui() || zo5.isBlackShark()) {
            return new XiaomiReader(context);
        } else if (zo5.isSamsung()) {
            return new SamsungReader(context);
        } else if (zo5.isVivo()) {
            return new VivoReader(context);
        } else if (zo5.isAsus()) {
            return new AsusReader(context);
        } else if (zo5.isHuawei() || zo5.isEmui()) {
            return new HuaweiReader(context);
        } else if (zo5.isOppo() || zo5.isOnePlus()) {
            return new OppoReader(context);
        } else {
            return null;
        }
    }
}
