/*
 * Screen reached through the /moment/notification/list route; it places a NotificationsFragment,
 * whose arguments carry unread set to true, in the container view of its layout.
 */
package com.vallenix.android.moment.notifications.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.router.annotation.Route;

@Route("/moment/notification/list")
public class NotificationsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.moment_notifications_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and adding another would duplicate it.
        if (savedInstanceState == null) {
            Fragment fragment = new NotificationsFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("unread", true);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment, NotificationsFragment.class.getName())
                    .commit();
        }
    }

}
