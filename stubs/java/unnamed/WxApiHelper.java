// Stand-in for the share SDK's WeChat setup: keeps the registration and answers WeChat's callbacks
// with nothing (no WeChat app here).
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WxApiHelper {
    public static String packageName;
    public static String appSecret;

    public static IWXAPIEventHandler createEventHandler(boolean isSimpleAuth) {
        return new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp resp) {
            }
        };
    }

    public static void register(String packageName, String appSecret, int apiVersion, boolean debug) {
        WxApiHelper.packageName = packageName;
        WxApiHelper.appSecret = appSecret;
    }
}
