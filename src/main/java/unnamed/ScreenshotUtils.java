/*
 * Captures the current window as a Bitmap, including each visible TextureView's own bitmap drawn
 * on top, and saves it to the gallery with a shrinking preview. takeScreenshot is the entry point:
 * on API 23 to 28 it first requests storage write permission, otherwise it captures directly.
 * captureWindowBitmap copies the decor view's drawing cache, collects TextureView frames with
 * their window positions, and layers them on one by one. saveScreenshot then writes the result,
 * and onScreenshotSaved toasts and animates the bitmap away before recycling it. Several steps
 * recycle the bitmaps they receive, so inputs must not be reused after being passed in.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.common.activity.FbActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScreenshotUtils {

    /**
     * Alias of requestStoragePermission; the dialog's positive button below goes through it to ask
     * again.
     */
    public static void requestStoragePermissionAndRun(
            FbActivity activity, Runnable action) {
        requestStoragePermission(activity, action);
    }

    public static void requestStoragePermission(
            @NonNull FbActivity activity, @NonNull Runnable action) {
        // StoragePermissionCallback is handed both the action and the activity, so whether and
        // when action runs is decided there.
        PermissionRequest.with(activity)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new StoragePermissionCallback(action, activity));
    }
    /**
     * 找到所有可见的 TextureView
     */
    public static List<TextureView> findVisibleTextureViews(@NonNull View view) {
        List<TextureView> list = new ArrayList<>();
        // An INVISIBLE or GONE view prunes its whole subtree, and a TextureView ends the search on
        // its branch without looking inside it. Results come in depth-first child order.
        if (view.getVisibility() != View.VISIBLE) {
            return list;
        }
        // 是目标，直接返回
        if (view instanceof TextureView) {
            list.add(((TextureView) view));
            return list;
        }
        // 不是目标，是容器则递归
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                list.addAll(findVisibleTextureViews(group.getChildAt(i)));
            }
        }
        return list;
    }

    /**
     * When the view already has a size, it is drawn into a new ARGB_8888 bitmap. Otherwise it is
     * measured, laid out and read through its drawing cache. The callback receives null when that
     * cache is null.
     */
    public static void captureView(View view, Callback2<Bitmap> callback) {
        Bitmap bitmap = null;
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(
                    view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } else {
            // A zero width or height cannot back a bitmap. UNSPECIFIED specs let the view report
            // its wanted size, and the layout keeps its current left and top, so a 0x0 view with
            // 200x50 of content is laid out as 200x50.
            view.setDrawingCacheEnabled(true);
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(view.getLeft(), view.getTop(), view.getLeft() + view.getMeasuredWidth(), view.getTop() + view.getMeasuredHeight());
            view.buildDrawingCache(true);
            Bitmap src = view.getDrawingCache();
            if (src != null) {
                // The cache is copied so the result outlives the cache being turned off on the
                // next line.
                bitmap = Bitmap.createBitmap(src);
            }
            view.setDrawingCacheEnabled(false);
        }
        if (callback != null) {
            callback.accept(bitmap);
        }
    }
    /**
     * The view must have positive width and height, since Bitmap.createBitmap rejects zero sizes
     * with IllegalArgumentException.
     */
    public static Bitmap drawViewToBitmap(@NonNull View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    /**
     * Returns a copy of the view's drawing cache, or of a direct drawing when the cache is null.
     * Failures are logged through logScreenshotException with zero sizes, or with the source size
     * when the copy throws. The cache is disabled and destroyed and the source recycled before
     * return. A null result means no copy was made.
     */
    public static Bitmap captureDrawingCache(@NonNull View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap originBitmap = view.getDrawingCache();
        // 防止出现莫名其秒的空指针
        if (originBitmap == null) {
            VideoLogHelper.logScreenshotException("decorView.getDrawingCache() return null", 0, 0);
            originBitmap = drawViewToBitmap(view);
        }
        Bitmap contentBitmap = null;
        if (originBitmap == null) {
            VideoLogHelper.logScreenshotException("getViewBitmap() return null", 0, 0);
        } else {
            try {
                // A separate copy is needed because the source, whether cache or fallback drawing,
                // is recycled below.
                contentBitmap = Bitmap.createBitmap(originBitmap, 0, 0,
                        originBitmap.getWidth(), originBitmap.getHeight());
            } catch (IllegalArgumentException e) {
                VideoLogHelper.logScreenshotException(e.getMessage(),
                        originBitmap.getWidth(), originBitmap.getHeight());
            }
        }
        // 回收
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        if (originBitmap != null) {
            originBitmap.recycle();
        }
        return contentBitmap;
    }
    /**
     * Runs action at once when isGranted. Otherwise, if PermissionChecker reports the permission
     * as restricted, only a short toast appears. If not, a non-cancelable dialog is shown whose
     * positive button restarts the permission request and whose negative button does nothing.
     */
    public static void checkStoragePermissionAndRun(Runnable action, FbActivity activity, boolean isGranted) {
        if (isGranted) {
            action.run();
        } else {
            if (PermissionChecker.getInstance().isRestricted()) {
                ToastUtils.showShort("此功能需要允许存储权限");
            } else {
                new ConfirmDialog.Builder(activity)
                        .setDialogManager(activity.getDialogManager())
                        .setMessage("此功能需要允许存储权限")
                        .setCancelable(false)
                        .setPositiveText("申请权限")
                        .setNegativeText("退出")
                        .setListener(new ConfirmDialog.DialogListener() {
                            @Override
                            public void onPositiveClick() {
                                requestStoragePermissionAndRun(activity, action);
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        })
                        .build()
                        .show();
            }
        }
    }

    /**
     * Pairs a bitmap with its x and y in window coordinates, as filled by getLocationInWindow in
     * captureWindowBitmap; the array is stored as given.
     */
    public static class ViewOverlay {
        public final Bitmap bitmap;
        public final int[] location;

        public ViewOverlay(final Bitmap bitmap, final int[] location) {
            this.bitmap = bitmap;
            this.location = location;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public int[] getLocation() {
            return location;
        }
    }

    // 将 TextureView 的内容叠加到 Bitmap 上面
    public static Bitmap overlayTextureView(@NonNull Bitmap bitmap, @NonNull ViewOverlay overlay) {
        // A new bitmap of the base's size and config is drawn with the base at the origin and the
        // overlay at location[0], location[1]. Both inputs are then recycled, so only the returned
        // bitmap may be used. For example, an overlay at (0, 200) on a 1080x1920 base covers it
        // from row 200 down.
        Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(mutableBitmap);
        // 防止直接修改原 bitmap
        canvas.drawBitmap(bitmap, new Matrix(), null);
        canvas.drawBitmap(overlay.getBitmap(), overlay.getLocation()[0], overlay.getLocation()[1], null);
        bitmap.recycle();
        overlay.getBitmap().recycle();
        return mutableBitmap;
    }

    /**
     * On failure only a toast is shown and the bitmap is left unrecycled. On success the bitmap is
     * added full-size over the root layout and shrunk toward its center over 500 ms. The view is
     * then removed and the bitmap recycled.
     */
    public static void onScreenshotSaved(FbActivity activity, Bitmap bitmap, Boolean aBoolean) {
        if (!aBoolean) {
            ToastHelper.showToast(activity, "保存失败");
            return;
        }
        ToastHelper.showToast(activity, "已保存到手机相册");
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(bitmap);
        // top is the first child of the android.R.id.content container, so the preview sits inside
        // the activity's own layout.
        ViewGroup top = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        ScreenUtils.addFullView(top, imageView);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The image is detached before recycling so the ImageView cannot draw a recycled
                // bitmap.
                imageView.setImageBitmap(null);
                imageView.clearAnimation();
                top.removeView(imageView);
                bitmap.recycle();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(scaleAnimation);
    }

    public static void saveScreenshot(FbActivity activity, Bitmap bitmap) {
        // A null bitmap means capture failed, so a global toast replaces the save.
        if (bitmap == null) {
            ToastHelper.showGlobalToast("截图失败");
            return;
        }
        saveBitmap(activity, bitmap, aBoolean -> onScreenshotSaved(activity, bitmap, aBoolean));
    }

    public static void captureScreenshot(FbActivity activity, Callback2<Bitmap> callback) {
        captureWindowBitmap(activity, callback);
    }

    public static void captureWindowBitmap(Activity activity, Callback2<Bitmap> callback) {
        View decorView = activity.getWindow().getDecorView();
        // 捕获控件内容为图片
        Bitmap contentBitmap = captureDrawingCache(decorView);
        // A failed content capture ends here with callback(null); no TextureView work is done.
        if (contentBitmap == null) {
            if (callback != null) {
                callback.accept(null);
            }
            return;
        }

        // 捕获 TextureView 内容为图片
        List<TextureView> textureViews = findVisibleTextureViews(decorView);
        List<ViewOverlay> textureViewOverlays = new ArrayList<>();
        if (!CollectionUtils.isEmpty(textureViews)) {
            for (TextureView textureView : textureViews) {
                // TextureView.getBitmap copies the current frame and returns null when no surface
                // is available; those views are skipped.
                Bitmap textureViewBitmap = textureView.getBitmap();
                if (textureViewBitmap != null) {
                    int[] location = new int[2];
                    textureView.getLocationInWindow(location);
                    textureViewOverlays.add(new ViewOverlay(textureViewBitmap, location));
                }
            }
        }

        // 图片叠加
        if (!CollectionUtils.isEmpty(textureViewOverlays)) {
            for (ViewOverlay textureViewOverlay : textureViewOverlays) {
                // Each pass returns a fresh bitmap and recycles the previous one, so contentBitmap
                // must be reassigned every time. With two TextureViews, the first layered result
                // is recycled inside the second call.
                contentBitmap = overlayTextureView(contentBitmap, textureViewOverlay);
            }
        }

        if (callback != null) {
            callback.accept(contentBitmap);
        }
    }

    public static void takeScreenshot(FbActivity activity) {
        Callback2<Bitmap> callback = bitmap -> saveScreenshot(activity, bitmap);
        // Permission is requested only on API 23 through 28, since below 23 it is granted at
        // install time. Outside that range capture runs straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            captureWindowBitmap(activity, callback);
        } else {
            requestStoragePermission(activity, () -> captureScreenshot(activity, callback));
        }
    }

    public static void saveBitmap(@NonNull Activity activity, @NonNull Bitmap bitmap, Callback2<Boolean> callback) {
        // The file is named screenshot-<current milliseconds>.jpg, so names differ unless two
        // saves share a millisecond.
        File file = ImageFileUtils.saveToGallery(activity,
                bitmap,
                String.format("screenshot-%s.%s", System.currentTimeMillis(), "jpg"));
        // Success is judged only by whether the returned file exists; callback may be null, in
        // which case the outcome is dropped.
        boolean isSaveSuccess = LocalFileUtils.isFileExists(file);
        if (isSaveSuccess) {
            if (callback != null) {
                callback.accept(true);
            }
        } else {
            if (callback != null) {
                callback.accept(false);
            }
        }
    }
    /**
     * Alias of checkStoragePermissionAndRun with the same argument order.
     */
    public static void runIfStoragePermitted(Runnable action, FbActivity activity,
                                             boolean isGranted) {
        checkStoragePermissionAndRun(action, activity, isGranted);
    }

}
