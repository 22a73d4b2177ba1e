/*
 * Lets the user capture an answer image, upload it, and later view or delete the uploaded images.
 * pickAnswerImage opens the capture screen and hands a successful result to startUpload.
 * startUpload works on an IO thread: it decodes and rescales the image, asks the API for an upload
 * target, and PUTs the JPEG bytes there. Back on the main thread it records the download URL
 * against the local path in imageStore and passes the upload info to the caller. viewImages opens
 * a viewer that offers deletion, and handleDeleteResult turns the viewer's result into the list of
 * images that are left.
 */
package com.vallenix.android.exercise.sujective.input;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ImageUtils;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.business.tiku.common.Api;
import com.vallenix.android.module.snmanage.commom.ResourceCleaner;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.network.dns.HttpDns;
import com.vallenix.android.pickimage.Image;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseApiObserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import unnamed.ActivityLauncher;
import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.CollectionUtils;
import unnamed.FilePathCloser;
import unnamed.HttpClientFactory;
import unnamed.ImageStore;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import androidx.core.util.Pair;
import unnamed.RouteRequest;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import unnamed.ValueCallback2;

public class ImageProcessor {

    /**
     * Course key sent with the upload-info request in startUpload.
     */
    public final String tiCourse;
    public final ResourceCleaner resourceCleaner;
    public final ImageStore imageStore;
    public final Activity activity;
    /**
     * Launches routed screens; each launch delivers its ActivityResult to the lambda passed with
     * it.
     */
    public final ActivityLauncher router;
    public final DialogManager dialogManager;

    /**
     * The activity must be a FragmentActivity, but it is stored as a plain Activity because only
     * Activity features are used after construction.
     */
    public ImageProcessor(
            String tiCourse,
            ResourceCleaner resourceCleaner,
            ImageStore imageStore,
            FragmentActivity activity,
            ActivityLauncher router,
            DialogManager dialogManager) {
        this.tiCourse = tiCourse;
        this.resourceCleaner = resourceCleaner;
        this.imageStore = imageStore;
        this.activity = activity;
        this.router = router;
        this.dialogManager = dialogManager;
    }

    // 拍照，获取，上传图片
    public void pickAnswerImage(final ValueCallback2<Api.UploadInfo> uploadResultCallback) {
        RouteRequest routeRequest = new RouteRequest.Builder()
                .path("/capture/answer/image")
                .build();
        router.launch(activity, routeRequest, (ActivityResult result) -> {
            // The callback gets null when capture is cancelled or returns no data Uri. Otherwise
            // startUpload calls it, and only when an upload succeeds, so a failed upload that the
            // user does not retry never reaches the callback.
            if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
                uploadResultCallback.accept(null);
                return;
            }
            startUpload(uploadResultCallback, result);
        });
    }

    // 查看图片
    public void viewImages(
            List<Pair<String, String>> uploadedImages,
            Pair<String, String> selectingImage,
            ValueCallback2<List<Pair<String, String>>> deleteImagesResultCallback) {
        // Only each pair's first element, the image path, is handed to the viewer.
        List<Image> images = new LinkedList<>();
        for (Pair<String, String> pair : uploadedImages) {
            Image image = new Image();
            image.setPath(pair.first);
            images.add(image);
        }
        // The lookup relies on Pair equality. If the selected pair is not in the list, -1 is
        // passed as the starting index unchanged.
        int initIndex = uploadedImages.indexOf(selectingImage);
        RouteRequest routeRequest = new RouteRequest.Builder().path("/moment/images/view")
                .param("initIndex", initIndex)
                .param("images", images)
                .param("action", "delete")
                .build();
        // The original list is captured here so that deletions can be matched against it when the
        // viewer returns.
        router.launch(activity, routeRequest, (ActivityResult result) ->
                handleDeleteResult(uploadedImages, deleteImagesResultCallback, result));
    }

    public final void startUpload(final ValueCallback2<Api.UploadInfo> uploadResultCallback, ActivityResult activityResult) {
        // This progress dialog stays up until onFinish dismisses it. A retry calls startUpload
        // again and shows a fresh one.
        dialogManager.showProgress(activity, "上传中，请稍等…");
        // Carries the local path from the worker lambda to onSuccess on the main thread, because a
        // lambda cannot assign a captured local variable.
        final AtomicReference<String> pathReference = new AtomicReference<>();
        Single.create((SingleEmitter<Api.UploadInfo> emitter) -> {
            String imagePath = activityResult.getData().getData().toString();

            // 压缩文件
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            // Rescales to the 1024 by 2048 arguments. The true flag lets ImageUtils recycle the
            // decoded source, so only the returned bitmap may be used from here on.
            bitmap = ImageUtils.compressByScale(bitmap, 1024, 2048, true);

            // 获取上传地址
            BaseRsp<Api.UploadInfo> response = ApiRequest.create(ApiConfig.getRootUrl(), Api.class).getUploadInfo(tiCourse, 2).blockingFirst();
            Api.UploadInfo uploadInfo = response.getData();

            // 上传
            OkHttpClient httpClient = HttpClientFactory.newBuilder()
                    .cookieJar(CookieJar.NO_COOKIES)
                    .retryOnConnectionFailure(false)
                    .dns(HttpDns.INSTANCE)
                    .build();
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            // A null media type means the body itself sets no Content-Type. The bytes are the
            // full-quality JPEG encoding of the scaled bitmap.
            RequestBody requestBody = RequestBody.create(null, outputStream.toByteArray());
            Request request = new Request.Builder().url(uploadInfo.uploadUrl).put(requestBody).build();
            // try-with-resources closes the response. A non-2xx status is turned into an
            // IOException so that it also reaches onFailed.
            try (Response uploadResponse = httpClient.newCall(request).execute()) {
                if (!uploadResponse.isSuccessful()) {
                    throw new IOException("Upload failed with status " + uploadResponse.code());
                }
            }

            // The cleaner is registered and the path recorded only after the PUT succeeds, so a
            // failed attempt leaves neither behind.
            resourceCleaner.register(new FilePathCloser(imagePath));
            pathReference.set(imagePath);
            emitter.onSuccess(uploadInfo);
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .toObservable()
          .subscribe(new BaseApiObserver<Api.UploadInfo>() {
              @Override
              public void onFinish() {
                  super.onFinish();
                  // Dismisses the progress dialog shown at the start of startUpload.
                  dialogManager.dismissProgress();
              }

              @Override
              public void onFailed(int errorCode, Throwable e) {
                  super.onFailed(errorCode, e);
                  // Offers a retry that reuses the same capture result. Cancelling does nothing
                  // further, so uploadResultCallback is never invoked for this attempt.
                  new ConfirmDialog.Builder(activity)
                          .dialogManager(dialogManager)
                          .message("上传失败，是否重试？")
                          .positiveButton(activity.getString(R.string.retry))
                          .setNegativeButton(activity.getString(R.string.cancel))
                          .listener(new ConfirmDialog.DialogListener() {
                              @Override
                              public void onPositiveClick() {
                                  startUpload(uploadResultCallback, activityResult);
                              }
                          }).build().show();
              }

              @Override
              public void onSuccess(@NonNull final Api.UploadInfo uploadInfo) {
                  // Maps the remote download URL to the local file path, so the image can later be
                  // resolved locally.
                  imageStore.put(uploadInfo.downloadUrl, pathReference.get());
                  uploadResultCallback.accept(uploadInfo);
              }
          });
    }

    /**
     * Calls back with the images that survive deletion, an empty list when every image was deleted.
     * Nothing is called when there is no result intent or when nothing was deleted.
     */
    public static void handleDeleteResult(
            List<Pair<String, String>> uploadedImages,
            ValueCallback2<List<Pair<String, String>>> deleteImagesResultCallback,
            ActivityResult activityResult) {
        Intent intent = activityResult.getData();
        if (intent == null) {
            return;
        }
        // The viewer returns the deleted images as a serializable extra keyed by the Image class
        // name.
        List<Image> deleteImages = (List<Image>) intent.getSerializableExtra(Image.class.getName());
        if (CollectionUtils.isEmpty(deleteImages)) {
            return;
        }
        // Reduces the deleted images to their paths, blocking only briefly because fromIterable
        // over an in-memory list runs synchronously.
        List<String> deleteImagePaths = Observable.fromIterable(deleteImages)
                .map(ImageProcessor::getImagePath)
                .toList()
                .blockingGet();
        List<Pair<String, String>> leftImages = new LinkedList<>();
        for (Pair<String, String> uploadedImage : uploadedImages) {
            // Matching is by path against each pair's first element, and every pair with a
            // matching path is dropped. Example: uploaded [(a,x),(b,y)] with b deleted leaves
            // [(a,x)].
            if (!deleteImagePaths.contains(uploadedImage.first)) {
                leftImages.add(uploadedImage);
            }
        }
        deleteImagesResultCallback.accept(leftImages);
    }

    /**
     * Declares throws Exception so it fits RxJava's Function signature when used as a method
     * reference in map.
     */
    public static String getImagePath(Image image) throws Exception {
        return image.getPath();
    }
}
