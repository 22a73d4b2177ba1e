// Stand-in for the bar code scan page of the larger program (not in this code) that VallenixRouter_snmanage
// names and ItemRouter.openBarCodeScan opens: it shows the first commit's SnManageBarCodeActivityBinding,
// runs CaptureManager's camera preview and decode loop once the camera may be used, and takes a code typed
// in BarCodeInputDialog or read by MultiFormatBarcodeReader from a photo picked in the album. The code is
// asked of the server, and the product it names opens the result page. The camera is a device: under
// Robolectric its shadow gives no frames, so nothing is scanned from it.
package com.vallenix.android.module.snmanage.barcode.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;

import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.snmanage.barcode.result.ProductInfo;
import com.vallenix.android.module.snmanage.databinding.SnManageBarCodeActivityBinding;
import com.vallenix.android.retrofit.observer.BaseApiObserver;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.viewbinding.ViewBinding;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import unnamed.BarCodeInputDialog;
import unnamed.ItemApi;
import unnamed.ItemRouter;
import unnamed.MultiFormatBarcodeReader;
import unnamed.PermissionRequest;

public class BarCodeActivity extends BaseActivity {
    @ViewBinding
    public SnManageBarCodeActivityBinding binding;

    public CaptureManager captureManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionRequest.with(this).permission(Manifest.permission.CAMERA).request(granted -> {
            if (!granted) {
                ToastUtils.showShort("请在设置中开启拍照权限");
                return;
            }
            captureManager = new CaptureManager(getLifecycle(), binding.surfaceView, new CaptureManager.ScanCallback2() {
                @Override
                public void onFrameRequested() {
                }

                @Override
                public void onSuccess(String result) {
                    runOnUiThread(() -> query(result));
                }
            });
        });
        binding.input.setOnClickListener(v -> new BarCodeInputDialog(this, dialogManager, code -> {
            query(code);
            return Unit.INSTANCE;
        }).show());
        binding.photoAlbum.setOnClickListener(v -> getResultLauncher().launch(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), this::onPicked));
    }

    private void onPicked(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        Uri uri = result.getData().getData();
        Observable.fromCallable(() -> readCode(uri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::query, e -> ToastUtils.showShort("未识别到条形码"));
    }

    /** The code of the picture, read for the formats that the camera's decode loop reads. */
    private String readCode(Uri uri) throws Exception {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS,
                EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.UPC_A));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return new MultiFormatBarcodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
    }

    /** Asks the server for the product of the code: found, the result page opens; else the camera scans on. */
    public void query(String barCode) {
        ItemApi.getInstance().queryBarCode(barCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<ProductInfo>(this) {
                    @Override
                    public void onSuccess(ProductInfo info) {
                        ItemRouter.Companion.openBarCodeResult(BarCodeActivity.this, info);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, Throwable e) {
                        ToastUtils.showShort(code == BaseApiObserver.ERROR_NETWORK ? "查询失败" : e.getMessage());
                        if (captureManager != null) {
                            captureManager.requestOneShotFrame();
                        }
                    }
                });
    }
}
