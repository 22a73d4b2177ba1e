/*
 * Fills a status-bar overlay with the current time, network type and battery state. bindStatusBar
 * runs the three binders once, and each binder can also be called alone to refresh its part.
 * Nothing here schedules updates, so values stay as read until the next call.
 */
package unnamed;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.common.ui.BatteryView;

public final class StatusBarBinder {

    public static void bindStatusBar(
            @NonNull Context context,
            @NonNull TextView timeText,
            @NonNull ImageView networkImage,
            @NonNull BatteryView batteryView) {
        bindTime(timeText);
        bindNetworkIcon(networkImage);
        bindBattery(context, batteryView);
    }

    public static void bindTime(@NonNull TextView timeText) {
        // Shows the time at the moment of the call; nothing here moves it forward.
        timeText.setText(TimeFormatUtils.formatTime(System.currentTimeMillis()));
    }

    public static void bindNetworkIcon(@NonNull ImageView imageView) {
        // Changes the existing LayoutParams in place; the view must sit in a ConstraintLayout, or
        // this cast throws.
        final ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        // Wi-Fi gets a 34 dp wide icon and 2G through 5G get 26 dp; any other network type gets
        // the "no network" icon at 43 dp.
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_WIFI:
                imageView.setImageResource(R.drawable.video_network_type_wifi);
                params.width = DimenUtils.dpToPx(34);
                break;
            case NETWORK_5G:
                imageView.setImageResource(R.drawable.video_network_type_5g);
                params.width = DimenUtils.dpToPx(26);
                break;
            case NETWORK_4G:
                imageView.setImageResource(R.drawable.video_network_type_4g);
                params.width = DimenUtils.dpToPx(26);
                break;
            case NETWORK_3G:
                imageView.setImageResource(R.drawable.video_network_type_3g);
                params.width = DimenUtils.dpToPx(26);
                break;
            case NETWORK_2G:
                imageView.setImageResource(R.drawable.video_network_type_2g);
                params.width = DimenUtils.dpToPx(26);
                break;
            default:
                imageView.setImageResource(R.drawable.video_network_type_no);
                params.width = DimenUtils.dpToPx(43);
                break;
        }
    }

    public static void bindBattery(
            @NonNull Context context, @NonNull BatteryView batteryView) {
        // 获取系统的BatteryManager引用
        BatteryManager batteryManager =
                (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // 当前电量，剩余电量，以百分比为单位
        int currentLevel =
                batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

        // BatteryManager.isCharging exists only from API 23 (M), so older devices always report
        // not charging.
        boolean isCharging = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isCharging = batteryManager.isCharging();
        }
        batteryView.update(isCharging, currentLevel);
    }
}
