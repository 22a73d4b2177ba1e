package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat API of the app's WeChat app id.
 */
public class WxApiFactory {
    public static IWXAPI create(Context context) {
        String appId = WxAppConfig.getInstance().getAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        api.registerApp(appId);
        return api;
    }
}
