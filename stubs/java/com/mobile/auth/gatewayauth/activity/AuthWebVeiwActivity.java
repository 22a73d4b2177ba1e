// Stand-in for the carrier one-tap login SDK (sign-in service, not rebuilt): its agreement page.
package com.mobile.auth.gatewayauth.activity;

import android.app.Activity;

public class AuthWebVeiwActivity extends Activity {
}
