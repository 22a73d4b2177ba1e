// Stand-in for the device-id (OAID) SDK that DeviceAdapterFactory picks readers from, kept under the
// SDK's short names (no registry serves it; reading the id needs a phone maker's system service):
// w83 is a maker's id reader, zo5 tells which maker's system the phone runs, the others are the
// readers. No maker's system is recognised here, so the factory picks no reader.
package unnamed;

import android.content.Context;

public interface w83 {
    /** Whether this reader can read the id on this phone. */
    boolean a();
}

final class zo5 {
    static boolean a() { return false; }
    static boolean b() { return false; }
    static boolean c() { return false; }
    static boolean d() { return false; }
    static boolean e() { return false; }
    static boolean f() { return false; }
    static boolean g() { return false; }
    static boolean h() { return false; }
    static boolean i() { return false; }
    static boolean j() { return false; }
    static boolean k() { return false; }
    static boolean l() { return false; }
    static boolean m() { return false; }
    static boolean n() { return false; }
}

/** A maker's id reader: its system service isn't on this phone, so it reads nothing. */
class VendorReader implements w83 {
    VendorReader(Context context) {
    }

    @Override
    public boolean a() {
        return false;
    }
}

final class hb4 extends VendorReader { hb4(Context context) { super(context); } }
final class eu4 extends VendorReader { eu4(Context context) { super(context); } }
final class fn5 extends VendorReader { fn5(Context context) { super(context); } }
final class maa extends VendorReader { maa(Context context) { super(context); } }
final class hy7 extends VendorReader { hy7(Context context) { super(context); } }
final class s4a extends VendorReader { s4a(Context context) { super(context); } }
final class xl extends VendorReader { xl(Context context) { super(context); } }
final class m63 extends VendorReader { m63(Context context) { super(context); } }
final class mv5 extends VendorReader { mv5(Context context) { super(context); } }
