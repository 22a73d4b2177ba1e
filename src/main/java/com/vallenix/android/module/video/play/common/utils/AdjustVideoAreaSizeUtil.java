/*
 * Sizes the video area inside a ConstraintLayout for the current orientation. In landscape the
 * side panel gets a width derived from the screen's aspect ratio through getAdjustedWidth, and the
 * video fills the space to its left. In portrait that panel is hidden, the bottom panel is shown
 * and the video's height follows a dimension ratio. The screen-size helpers read the app context's
 * window manager, so their results do not depend on the views passed in.
 */
package com.vallenix.android.module.video.play.common.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

import unnamed.ScreenUtils;

public class AdjustVideoAreaSizeUtil {
    /**
     * Maps a screen's short-to-long side ratio to the fraction of the long side given to the
     * landscape side panel; getAdjustedWidth picks the entry whose key is nearest the actual
     * ratio.
     */
    public static Map<Float, Float> RATIO_MAP = new HashMap<Float, Float>() {{
        put(0.65f, 0.3f);
        put(0.56f, 0.26f);
        put(0.50f, 0.3f);
    }};

    public static void adjustVideoArea(
            ViewGroup containerView,
            ViewGroup landscapeBottomContainer,
            ViewGroup portraitBottomContainer,
            int orientation,
            boolean isSubC,
            String portraitDimensionRatio) {
        if (ScreenUtils.isLandscape(orientation)) {
            // 横屏
            ScreenUtils.setSize(landscapeBottomContainer, getAdjustedWidth(getMaxScreenSize(), getMinScreenSize()), -1);
            landscapeBottomContainer.setVisibility(isSubC ? View.VISIBLE : View.GONE);
            portraitBottomContainer.setVisibility(View.GONE);
            // The cast requires containerView to be a direct child of a ConstraintLayout,
            // otherwise it throws ClassCastException.
            ConstraintLayout.LayoutParams videoAreaLp = (ConstraintLayout.LayoutParams) containerView.getLayoutParams();
            // Width 0 with start on the parent (id 0) and end on the side panel's start makes the
            // video stretch across whatever width the panel leaves.
            videoAreaLp.width = 0;
            videoAreaLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoAreaLp.dimensionRatio = null;
            videoAreaLp.startToStart = 0;
            videoAreaLp.endToStart = landscapeBottomContainer.getId();
            containerView.setLayoutParams(videoAreaLp);
        } else {
            // 竖屏
            landscapeBottomContainer.setVisibility(View.GONE);
            portraitBottomContainer.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams videoAreaLp = (ConstraintLayout.LayoutParams) containerView.getLayoutParams();
            videoAreaLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoAreaLp.height = 0;
            // Height 0 lets the ratio string derive the height from the full width, and clearing
            // endToStart drops the landscape constraint to the side panel.
            videoAreaLp.dimensionRatio = portraitDimensionRatio;
            videoAreaLp.startToStart = 0;
            videoAreaLp.endToStart = ConstraintLayout.LayoutParams.UNSET;
            containerView.setLayoutParams(videoAreaLp);
        }
    }

    /**
     * Called with the long side as screenWidth and the short side as screenHeight, so ratio is at
     * most 1. Example 1920x1080: ratio 0.5625 gives offsets 0.0875, 0.0025 and 0.0625, so key 0.56
     * wins and the result is (int)(1920 * 0.26) = 499. When both sizes are -1 the ratio is 1.0,
     * key 0.65 is nearest and the result truncates to 0.
     */
    public static int getAdjustedWidth(int screenWidth, int screenHeight) {
        // 获取屏幕长度与高度的比例
        float ratio = screenHeight * 1.0f / screenWidth;
        // minRatioOffset初始为差值上限。
        float minRatioOffset = 1.0f;

        float matchRatio = 1.0f;
        // HashMap iteration order is unspecified; with strict less-than, an exact tie keeps
        // whichever key came first.
        for (Float ratioKey : RATIO_MAP.keySet()) {
            // 计算差值。
            float ratioOffset = ratio - ratioKey;
            // 获取最小的差值所对应的比例
            if (Math.abs(ratioOffset) < minRatioOffset) {
                minRatioOffset = Math.abs(ratioOffset);
                matchRatio = RATIO_MAP.get(ratioKey);
            }
        }
        //算出调整宽度
        return (int) (screenWidth * matchRatio);
    }

    /**
     * Returns the short side in pixels, or -1 without a window manager. API 30 and above use the
     * current window's bounds; older versions use the display's real size, which includes system
     * bars.
     */
    public static int getMinScreenSize() {
        WindowManager wm =  (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            return (int) Math.min(wm.getCurrentWindowMetrics().getBounds().width(), wm.getCurrentWindowMetrics().getBounds().height());
        } else {
            Point point = new Point();
            wm.getDefaultDisplay().getRealSize(point);
            return (int) Math.min(point.x, point.y);
        }
    }

    /**
     * Same lookup as getMinScreenSize but returns the long side.
     */
    public static int getMaxScreenSize() {
        WindowManager wm =  (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            return (int) Math.max(wm.getCurrentWindowMetrics().getBounds().width(), wm.getCurrentWindowMetrics().getBounds().height());
        } else {
            Point point = new Point();
            wm.getDefaultDisplay().getRealSize(point);
            return (int) Math.max(point.x, point.y);
        }
    }
}
