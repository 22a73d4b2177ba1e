// Stand-in for the one-tap login SDK (a carrier sign-in service that can't be had here): it keeps
// the context, licence and WeChat app id it is set up with; no sign-in is offered through it.
package unnamed;

import android.content.Context;

public class LoginSdk {
    private static final LoginSdk INSTANCE = new LoginSdk();

    public Context context;
    public String license;
    public String wxAppId;

    public static LoginSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }
}
