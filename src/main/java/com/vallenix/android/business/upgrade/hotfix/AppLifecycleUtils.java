package com.vallenix.android.business.upgrade.hotfix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.blankj.utilcode.util.AppUtils;

/**
 * Whether the app is in the background, and a one-time action for when the screen turns off.
 */
public final class AppLifecycleUtils {

    public static boolean isInBackground() {
        return !AppUtils.isAppForeground();
    }

    /**
     * Runs the action once, the next time the screen turns off.
     */
    public static class ScreenOffRestarter extends BroadcastReceiver {
        private final Context context;
        private final Runnable action;

        public ScreenOffRestarter(Context context, Runnable action) {
            this.context = context;
            this.action = action;
            context.registerReceiver(this, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                this.context.unregisterReceiver(this);
                action.run();
            }
        }
    }
}
