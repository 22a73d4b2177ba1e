/*
 * Shows a text passed in by the router and offers two actions. Copy puts the whole text on the
 * clipboard. Save renders the text view into a bitmap and inserts it into the system gallery. Both
 * actions show a toast and report the click to the analytics helper.
 */
package com.vallenix.android.im.chat.subpage.text;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route("/im/viewLongText")
public class ViewLongTextActivity extends BaseActivity {

    /**
     * Filled from the route's request parameter. The same string is displayed and copied.
     */
    @RequestParam
    public String content;

    @BindView(R.id.long_text_content)
    public TextView longTextContent;

    @BindView(R.id.copy_long_text)
    public View copyLongText;

    @BindView(R.id.save_as_img)
    public View saveAsImg;

    @Override
    public int getLayoutId() {
        return R.layout.im_chat_view_long_text_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        longTextContent.setText(content);
        copyLongText.setOnClickListener(v -> copyText(v));

        saveAsImg.setOnClickListener(v -> saveAsImage(v));
    }

    @SensorsDataInstrumented
    private void copyText(View v) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is empty, and only the text itself goes to the clipboard.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", content));
        ToastUtils.showShort("已复制");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void saveAsImage(View v) {
        // The bitmap takes the view's current laid-out size, so what is saved is exactly what the
        // view has drawn. For example, 1080x3000 at 4 bytes per pixel is about 13 MB.
        Bitmap drawBitmap = Bitmap.createBitmap(longTextContent.getWidth(), longTextContent.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawBitmap);
        // The canvas is filled white first, so any parts the view leaves transparent come out
        // white in the image.
        canvas.drawColor(Color.WHITE);
        longTextContent.draw(canvas);
        // insertImage returns the new item's URI string, or null on failure, and that result picks
        // the toast. The millisecond timestamp gives each save a distinct title.
        String savedUri = MediaStore.Images.Media.insertImage(getContentResolver(),
                drawBitmap, "示例im_" + System.currentTimeMillis(), "文字长图");
        ToastUtils.showShort(savedUri != null ? "已保存至系统相册" : "保存失败");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
