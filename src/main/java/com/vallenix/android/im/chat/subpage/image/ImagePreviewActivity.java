/*
 * Shows a local image scaled to the screen and returns its path, plus whether the "original image"
 * box is ticked, to the caller. onCreate closes the screen with a toast when the path does not
 * exist. Otherwise loadImageWhenReady polls the file size every 200 ms while a progress dialog
 * shows. It then decodes and displays the image, wires the send button and prints the formatted
 * size. confirmSelection repeats the same poll before it fills the result. retryCount is shared by
 * both polls and is reset whenever either one goes ahead.
 */
package com.vallenix.android.im.chat.subpage.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.common.ui.TouchImageView;
import com.vallenix.android.im.R;
import com.vallenix.android.im.base.ImBaseActivity;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.IOException;

import androidx.exifinterface.media.ExifInterface;
import unnamed.FileSizeFormatter;
import unnamed.LocalFileUtils;

@Route("/im/image/preview")
public class ImagePreviewActivity extends ImBaseActivity {

    @BindView(R.id.touch_image_view)
    public TouchImageView touchImageView;
    @BindView(R.id.ori_image_checkbox)
    public CheckBox oriImage;
    @BindView(R.id.ori_image_size_view)
    public TextView oriImageSizeView;
    @BindView(R.id.btn_send)
    public TextView sendBtn;

    @RequestParam
    private String imagePath;

    /**
     * Poll counter shared by loadImageWhenReady and confirmSelection; each resets it to zero
     * before moving on, so each poll gets its own budget.
     */
    public int retryCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1--检查文件
        if (!LocalFileUtils.exists(imagePath)) {
            ToastUtils.showShort("无效的图片路径");
            finish();
            return;
        }
        loadImageWhenReady();
    }

    public final void loadImageWhenReady() {
        // 1--检查文件
        long length = LocalFileUtils.getFileSize(imagePath);
        // The post-increment and short-circuit mean the counter moves only while the size is still
        // zero. Values 0 to 24 reschedule, giving 25 retries (about 5 seconds); at 25 the method
        // goes ahead even with an empty file.
        if (length <= 0 && retryCount++ < 25) {
            loadingDialogHelper.showProgress(this, "");
            // postDelayed on a view runs the retry on the main thread, so the UI work below stays
            // on the UI thread.
            oriImageSizeView.postDelayed(this::loadImageWhenReady, 200);
            return;
        }

        retryCount = 0;
        loadingDialogHelper.dismiss();
        // 2--展示内容
        displayScaledImage(imagePath);
        /*
         * 3--发送按钮设置监听事件
         */
        sendBtn.setOnClickListener(this::onSendClick);
        //  显示原图大小
        length = LocalFileUtils.getFileSize(imagePath);
        // Size is read again after decoding; if it is still zero the label shows the prefix with
        // no size.
        String type = length > 0 ? FileSizeFormatter.format(length) : "";
        String originSize = "原图" + type;
        oriImageSizeView.setText(originSize);
    }

    @SensorsDataInstrumented
    private void onSendClick(View v) {
        confirmSelection();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void confirmSelection() {
        // 1--检查文件
        long length = LocalFileUtils.getFileSize(imagePath);
        // Same 25-retry, 200 ms poll as loadImageWhenReady, so a click on a file that is still
        // empty waits before it returns.
        if (length <= 0 && retryCount++ < 25) {
            loadingDialogHelper.showProgress(this, "");
            sendBtn.postDelayed(this::confirmSelection, 200);
            return;
        }
        retryCount = 0;
        loadingDialogHelper.dismiss();
        // 2--发送数据
        Intent intent = new Intent();
        // The caller reads "path" and "isOri"; the box state is taken at send time, not at display
        // time.
        intent.putExtra("path", imagePath);
        intent.putExtra("isOri", oriImage.isChecked());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 展示缩放后的图片
     */
    public final void displayScaledImage(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        //1--获取屏幕的长宽
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //2--将图片大小压缩到屏幕大小
        int widthTarget, heightTarget;
        // The longer side is fitted to the matching screen side and the other side keeps the
        // aspect ratio. Example: a 4000x3000 image on a 1080x1920 screen gives widthTarget 1080
        // and heightTarget 1080*3000/4000 = 810.
        if (width > height) {
            widthTarget = dm.widthPixels;
            heightTarget = widthTarget * height / width;
        } else {
            heightTarget = dm.heightPixels;
            widthTarget = width * heightTarget / height;
        }
        //3--压缩处理，计算出压缩比例
        int scale = 1;
        if (height > heightTarget || width > widthTarget) {
            int heightRatio = height / 2;
            int widthRatio = width / 2;
            // Comparing half-sizes doubles scale only while one more halving would still leave
            // both sides above their targets, so the sampled bitmap never drops below the target.
            // Example: halves 2000 and 1500 pass at scale 1 (1500 > 810, 2000 > 1080); at scale 2,
            // 750 > 810 fails, so scale ends at 2.
            while ((heightRatio / scale > heightTarget)
                    && (widthRatio / scale > widthTarget)) {
                scale *= 2;
            }
        }
        try {
            options.inSampleSize = scale;
            options.inJustDecodeBounds = false;

            // Stretch factors from the sampled size to the exact target; with the example,
            // 1080/2000 = 0.54 and 810/1500 = 0.54.
            float t1 = (float) widthTarget / (width / scale);
            float t2 = (float) heightTarget / (height / scale);
            Matrix matrix = new Matrix();
            matrix.postScale(t1, t2);
            //4--将图片按照矩形缩放
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            ExifInterface exifReader = new ExifInterface(imagePath);
            // The EXIF orientation defaults to 1 when missing; only values 6 and 3 add a rotation,
            // and any other value shows the pixels as stored.
            int orientation = exifReader.getAttributeInt("Orientation", 1);
            if (orientation == 6) {
                // postRotate comes after postScale, so the rotation turns the already-scaled
                // image.
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            }
            //5--bitmap还需要按照宽高缩放
            if (bitmap != null) {
                // The scale and rotation are applied in one filtered copy, and that copy replaces
                // the decoded bitmap.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                touchImageView.setImageBitmap(bitmap);
                sendBtn.setEnabled(true);
            } else {
                Toast.makeText(this, getString(R.string.chat_image_preview_load_err), Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.chat_image_preview_load_err), Toast.LENGTH_SHORT).show();
        }
    }
}
