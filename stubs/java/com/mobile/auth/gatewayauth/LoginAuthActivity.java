// Stand-in for the carrier one-tap login SDK (sign-in service, not rebuilt): its auth page activity.
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
