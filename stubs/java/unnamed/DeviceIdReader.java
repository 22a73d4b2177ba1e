// Stand-in for the device-id (OAID) SDK that DeviceAdapterFactory picks readers from (no registry
// serves it; reading the id needs a phone maker's system service): DeviceIdReader is a maker's id
// reader, PhoneMaker tells which maker's system the phone runs, the others are the readers. No
// maker's system is recognised here, so the factory picks no reader.
package unnamed;

import android.content.Context;

public interface DeviceIdReader {
    /** Whether this reader can read the id on this phone. */
    boolean isSupported();
}

final class PhoneMaker {
    static boolean isAsus() { return false; }
    static boolean isBlackShark() { return false; }
    static boolean isEmui() { return false; }
    static boolean isHuawei() { return false; }
    static boolean isLenovo() { return false; }
    static boolean isMeizu() { return false; }
    static boolean isMiui() { return false; }
    static boolean isMotorola() { return false; }
    static boolean isNubia() { return false; }
    static boolean isOnePlus() { return false; }
    static boolean isOppo() { return false; }
    static boolean isSamsung() { return false; }
    static boolean isVivo() { return false; }
    static boolean isXiaomi() { return false; }
}

/** A maker's id reader: its system service isn't on this phone, so it reads nothing. */
class VendorReader implements DeviceIdReader {
    VendorReader(Context context) {
    }

    @Override
    public boolean isSupported() {
        return false;
    }
}

final class LenovoReader extends VendorReader { LenovoReader(Context context) { super(context); } }
final class MeizuReader extends VendorReader { MeizuReader(Context context) { super(context); } }
final class NubiaReader extends VendorReader { NubiaReader(Context context) { super(context); } }
final class XiaomiReader extends VendorReader { XiaomiReader(Context context) { super(context); } }
final class SamsungReader extends VendorReader { SamsungReader(Context context) { super(context); } }
final class VivoReader extends VendorReader { VivoReader(Context context) { super(context); } }
final class AsusReader extends VendorReader { AsusReader(Context context) { super(context); } }
final class HuaweiReader extends VendorReader { HuaweiReader(Context context) { super(context); } }
final class OppoReader extends VendorReader { OppoReader(Context context) { super(context); } }
