// Stand-in for the points screen of the larger program (not in this code), which VallenixRouter_setting
// names and snsetting's MyPointsActivity extends: its title bar.
package com.vallenix.android.setting.wallet.fbcoin;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.setting.R;

public class MyPointsActivity extends BaseActivity {
    public TitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.setting_my_points_activity;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
    }
}
