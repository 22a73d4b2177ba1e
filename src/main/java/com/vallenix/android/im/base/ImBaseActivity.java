package com.vallenix.android.im.base;

import com.vallenix.android.base.activity.BaseActivity;

/**
 * The base of the chat screens (image preview, group profile and its name editor).
 */
public abstract class ImBaseActivity extends BaseActivity {
}
