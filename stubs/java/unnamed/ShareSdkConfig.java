// Stand-in for the share SDK's settings: keeps the QQ app key it is given.
package unnamed;

public class ShareSdkConfig {
    public static String appKey;

    public static void setAppKey(String key) {
        appKey = key;
    }
}
