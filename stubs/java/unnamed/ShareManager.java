// Stand-in for the share SDK's manager (WeChat's and QQ's SDKs can't be had here): it keeps the
// context and the WeChat app id it is set up with.
package unnamed;

import android.content.Context;

public class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    public Context context;
    public String wxAppId;

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }
}
