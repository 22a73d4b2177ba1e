/*
 * Static setup for sharing. It offers a replaceable default callback, a factory for the
 * IWXAPIEventHandler, and registration of the share SDKs, the JavaScript interface included, done
 * in one call.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.vallenix.android.common.TinkerManager;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.module.share.webinterface.ShareWebInterface;
import com.vallenix.android.webview.JsMethodManager;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class ShareSdkSetup {

    /**
     * Static and mutable, so whatever is assigned here is shared process-wide.
     */
    public static ShareContent.Callback defaultCallback = null;

    @NonNull
    public static ShareContent.Callback getCallback() {
        // While this field is null, each call builds a fresh callback whose handlers all do
        // nothing, so callers always get a non-null callback.
        return defaultCallback != null
               ? defaultCallback
               : new ShareContent.Callback() {
                   @Override
                   public void onShareFailed(ShareInfo shareInfo, Throwable throwable) {

                   }

                   @Override
                   public void onShareStart(ShareInfo shareInfo) {

                   }

                   @Override
                   public void onShareCancel(ShareInfo shareInfo) {

                   }

                   @Override
                   public void onShareComplete(ShareInfo shareInfo) {

                   }

                   @Override
                   public void onShareSuccess(ShareInfo shareInfo) {

                   }

                   @Override
                   public void onException(Throwable throwable) {

                   }

                   @Override
                   public void onCancel() {

                   }

                   @Override
                   public void onError(int i, String des) {

                   }
               };
    }

    public static IWXAPIEventHandler createWxHandler(boolean isSimpleAuth) {
        return WxApiHelper.createEventHandler(isSimpleAuth);
    }
    /**
     * Each key goes to a different service by position, so swapping arguments silently registers
     * the wrong key.
     */
    public static void initShareSdk(
            String wxAppKey,
            String wxAppSecret,
            String qqAppKey,
            int weixinApiVersion) {
        // Every occurrence of "tencent" is removed from the first key before init; for example
        // "tencent123" becomes "123".
        TencentSdk.init(wxAppKey.replace("tencent", ""));
        // Registers using this app's package name, the second key, the API version and the debug
        // flag.
        WxApiHelper.register(
                TinkerManager.getInstance().getContext().getPackageName(),
                wxAppSecret,
                weixinApiVersion,
                FbAppConfig.getInstance().isDebug());
        ShareSdkConfig.setAppKey(qqAppKey);
        JsMethodManager.registerJsMethod(ShareWebInterface.class);
    }
}
