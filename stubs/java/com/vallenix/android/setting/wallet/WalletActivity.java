// Stand-in for the wallet's home screen of the larger program (not in this code), which VallenixRouter_setting
// names and snsetting's WalletActivity extends: its title bar and scholarship detail entry.
package com.vallenix.android.setting.wallet;

import android.widget.TextView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.setting.R;

public class WalletActivity extends BaseActivity {
    public TitleBar titleBar;
    public TextView scholarshipDetail;

    @Override
    public int getLayoutId() {
        return R.layout.setting_wallet_activity;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        scholarshipDetail = findViewById(R.id.scholarship_detail);
    }
}
