/*
 * Opens UserSettingActivity by route, then reads each SettingItemLayout found by id and compares
 * its titleView text; no server is started, since only the row titles are checked.
 */
package com.vallenix.android.moment;

import static org.junit.Assert.assertEquals;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.moment.post.homepage.usersetting.SettingItemLayout;
import com.vallenix.android.moment.post.homepage.usersetting.UserSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The community settings screen lists its three rows by their titles. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {

    @Test
    public void showsSettingRows() {
        UserSettingActivity activity = TestViews.open(UserSettingActivity.class, "/moment/user_setting");

        assertEquals("黑名单", ((SettingItemLayout) activity.findViewById(R.id.black_list)).titleView.getText().toString());
        assertEquals("收益管理", ((SettingItemLayout) activity.findViewById(R.id.profit_manage)).titleView.getText().toString());
        assertEquals("用户协议", ((SettingItemLayout) activity.findViewById(R.id.user_licence)).titleView.getText().toString());
    }
}
