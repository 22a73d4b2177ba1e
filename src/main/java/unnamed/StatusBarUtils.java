package unnamed;

import android.graphics.Color;
import android.util.Log;
import android.view.Window;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;

public class StatusBarUtils {
	public static void setStatusBarFloating(@NonNull BaseActivity activity, @NonNull ViewGroup container) {
		int childCount = container.getChildCount();
		if (childCount == 0) {
			String msg = "设置状态栏浮动前需要先初始化 content view";
			Log.e("Warn", msg);
			ToastUtils.showShort("ExerciseUiUtils:" + msg);
			return;
		}
		// Mode 2 selects the alternate style; every other mode uses the default.
		if (activity.getStatusBarConfig().getMode() == 2) {
			StatusBarUtils2.setLightStatusBar(activity.getWindow());
		} else {
			StatusBarUtils2.setTransparentStatusBar(activity.getWindow());
		}
		// Asks the container to re-dispatch window insets after the style change.
		container.requestApplyInsets();
	}

	/** Content drawn under a transparent status bar. */
	public static void setImmersive(Window window) {
		StatusBarUtils2.setTransparentStatusBar(window);
	}

	/** A white status bar with dark icons. */
	public static void setup(Window window) {
		StatusBarUtils2.setStatusBarColor(window, Color.WHITE);
		StatusBarUtils2.setLightStatusBar(window);
	}
}
