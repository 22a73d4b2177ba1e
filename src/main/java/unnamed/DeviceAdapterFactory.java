/*
 * Picks a DeviceIdReader by phone maker and caches it for the whole process. getAdapter first
 * swaps the context for the Application, then builds the reader once under the class lock. It
 * hands the reader back only when the reader reports support; otherwise callers get null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public final class DeviceAdapterFactory {
    /**
     * Holds the reader built by getAdapter; once non-null it is reused rather than rebuilt, even
     * when it is unsupported.
     */
    public static volatile DeviceIdReader cachedAdapter;

    public synchronized static DeviceIdReader getAdapter(Context context) {
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        // A null cache means no reader was built yet or no maker matched, so an unmatched device
        // runs createAdapter again on every call.
        if (cachedAdapter != null) {
            return cachedAdapter.isSupported() ? cachedAdapter : null;
        }
        cachedAdapter = createAdapter(context);
        // This call returns null when createAdapter finds no match, or when the adapter's
        // isSupported() is false.
        return cachedAdapter == null || !cachedAdapter.isSupported() ? null : cachedAdapter;
    }

    /**
     * Makers are checked in a fixed order and the first match wins, so a device passing two checks
     * gets the earlier reader; null when none match.
     */
    public static DeviceIdReader createAdapter(Context context) {
        if (PhoneMaker.isLenovo() || PhoneMaker.isMotorola()) {
            return new LenovoReader(context);
        } else if (PhoneMaker.isMeizu()) {
            return new MeizuReader(context);
        } else if (PhoneMaker.isNubia()) {
            return new NubiaReader(context);
        } else if (PhoneMaker.isXiaomi() || PhoneMaker.isMiui() || PhoneMaker.isBlackShark()) {
            return new XiaomiReader(context);
        } else if (PhoneMaker.isSamsung()) {
            return new SamsungReader(context);
        } else if (PhoneMaker.isVivo()) {
            return new VivoReader(context);
        } else if (PhoneMaker.isAsus()) {
            return new AsusReader(context);
        } else if (PhoneMaker.isHuawei() || PhoneMaker.isEmui()) {
            return new HuaweiReader(context);
        } else if (PhoneMaker.isOppo() || PhoneMaker.isOnePlus()) {
            return new OppoReader(context);
        } else {
            return null;
        }
    }
}
