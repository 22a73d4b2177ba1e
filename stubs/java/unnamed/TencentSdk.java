// Stand-in for the share SDK's Tencent (QQ) setup: keeps the app id it is set up with.
package unnamed;

public class TencentSdk {
    public static String appId;

    public static void init(String id) {
        appId = id;
    }
}
