package com.vallenix.android.setting.complain;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.setting.R;

/**
 * Where a user with a complaint is told how to reach the service line.
 */
public class ComplainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.setting_complain_activity;
    }
}
