// Stand-in for the carrier SSO SDK bundled with the one-tap login SDK (sign-in service, not
// rebuilt): its auth page activity.
package com.cmic.sso.sdk.activity;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
