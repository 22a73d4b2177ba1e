package com.dalrovel.android.shouna.welcome;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.activity.FbActivity;

/**
 * The welcome page: opens the home activity that the app's config names, then closes.
 */
public class WelcomeActivity extends FbActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, FbAppConfig.getInstance().getHomeActivity()));
        finish();
    }
}
