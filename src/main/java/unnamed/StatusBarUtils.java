package unnamed;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;

/**
 * Status bar styles of a window: colour, transparent (content drawn under the bar), light (dark
 * icons), shown or hidden, and the bar's height.
 */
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
			StatusBarUtils.setLightStatusBar(activity.getWindow());
		} else {
			StatusBarUtils.setTransparentStatusBar(activity.getWindow());
		}
		// Asks the container to re-dispatch window insets after the style change.
		container.requestApplyInsets();
	}

	/** Content drawn under a transparent status bar. */
	public static void setImmersive(Window window) {
		StatusBarUtils.setTransparentStatusBar(window);
	}

	/** A white status bar with dark icons. */
	public static void setup(Window window) {
		StatusBarUtils.setStatusBarColor(window, Color.WHITE);
		StatusBarUtils.setLightStatusBar(window);
	}

	public static void setStatusBarColor(Window window, int color) {
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(color);
	}

	/** Lays the content out under a transparent status bar. */
	public static void setTransparentStatusBar(Window window) {
		View decor = window.getDecorView();
		decor.setSystemUiVisibility(decor.getSystemUiVisibility()
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		setStatusBarColor(window, Color.TRANSPARENT);
	}

	public static void setNavigationBarTransparent(Window window) {
		window.setNavigationBarColor(Color.TRANSPARENT);
	}

	public static void setLightStatusBar(Window window) {
		setLightStatusBar(window, true);
	}

	/** Light bars take dark icons. */
	public static void setLightStatusBar(Window window, boolean light) {
		View decor = window.getDecorView();
		int flags = decor.getSystemUiVisibility();
		decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
				: flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}

	public static void showStatusBar(Window window) {
		window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public static void hideStatusBar(Window window) {
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/** Pads the view's top by the status bar height, or removes that padding. */
	public static void fitStatusBar(View view, boolean fit) {
		view.setPadding(view.getPaddingLeft(), fit ? BarUtils.getStatusBarHeight() : 0,
				view.getPaddingRight(), view.getPaddingBottom());
	}

	/** Hands on the status bar height each time the window's insets are applied. */
	public static void observeStatusBarHeight(Window window, ValueCallback2<Integer> callback) {
		View decor = window.getDecorView();
		ViewCompat.setOnApplyWindowInsetsListener(decor, (v, insets) -> {
			callback.accept(insets.getSystemWindowInsetTop());
			return ViewCompat.onApplyWindowInsets(v, insets);
		});
		ViewCompat.requestApplyInsets(decor);
	}
}
