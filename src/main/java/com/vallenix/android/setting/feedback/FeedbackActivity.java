/*
 * Collects a text message, optional contact details and up to four attached images, then sends
 * them as feedback. The attached images live in imageAdapter: the system picker adds to the list
 * and the image viewer replaces it, and both results arrive through onActivityResult. On submit
 * the images are uploaded one after another, the returned paths are joined into one
 * comma-separated string, and a form post carries that string with the text, the current course
 * id, the app version and the device info as JSON. onCreate must run first, because it creates the
 * adapter that submit, back handling and picking all read.
 */
package com.vallenix.android.setting.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.data.PhoneInfo;
import com.vallenix.android.pickimage.Image;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.setting.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiHosts;
import unnamed.ApiResponse;
import unnamed.CollectionUtils;
import unnamed.CourseManager;
import unnamed.FeedbackApiFactory;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import unnamed.ImageAdapter;
import unnamed.ImageUploadApi;
import unnamed.JsonUtils;
import unnamed.ListUtils;
import io.reactivex.Observable;
import retrofit2.http.POST;
import retrofit2.http.Headers;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.StringUtils;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.contact_text)
    public EditText contactText;
    @BindView(R.id.feedback_text)
    public EditText feedbackText;
    @BindView(R.id.add_photo)
    public TextView addPhoto;
    @BindView(R.id.submit_feedback)
    public Button submitFeedback;
    @BindView(R.id.image_list)
    public RecyclerView imageList;
    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    /**
     * Created in onCreate. Any method that reads it before then gets a null reference.
     */
    public ImageAdapter imageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.profile_feedback_activity;
    }

    public final void submit() {
        // Submission is refused only when both parts are empty. Whitespace-only text with one
        // image passes, and text with no images also passes.
        if (feedbackText.getText().toString().trim().length() == 0 && imageAdapter.getImages().size() == 0) {
            ToastUtils.showShort("反馈内容不能为空");
            return;
        }
        final String uploadUrl = ApiHosts.host + "/android/images";
        // concatMap uploads the images in list order, one at a time, and toList gathers their
        // results into one list. With no images that list is empty, so buildSubmitRequest still
        // runs once and sends an empty images string.
        loadingDialogHelper.showProgress(this, "正在上传图片");
        // upload every image, collect the returned paths, then send the feedback
        Observable.fromIterable(imageAdapter.getImages())
                .concatMap(image -> uploadImage(uploadUrl, image))
                .toList()
                .toObservable()
                .flatMap(imagePaths -> buildSubmitRequest((List) imagePaths))
                .subscribe(new ApiObserverNew<ApiResponse<Void>>() {
                    // Any failed upload or a failed post ends up here. super runs first, then the
                    // shared progress dialog is dismissed and the form stays open.
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getErrorDialogManager(FeedbackActivity.this).dismiss();
                        ToastUtils.showShort("提交失败");
                    }

                    @Override
                    public void onSuccess(ApiResponse<Void> rsp) {
                        // The progress dialog is dismissed before the toast and before finish()
                        // closes the form.
                        getSuccessDialogManager(FeedbackActivity.this).dismiss();
                        ToastUtils.showShort("已提交");
                        finish();
                    }
                });
    }

    /**
     * Both this and getErrorDialogManager return the same loadingDialogHelper, so the success and
     * failure paths dismiss one shared dialog.
     */
    public static DialogManager getSuccessDialogManager(FeedbackActivity activity) {
        return activity.loadingDialogHelper;
    }

    public static DialogManager getErrorDialogManager(FeedbackActivity activity) {
        return activity.loadingDialogHelper;
    }

    /**
     * Uploads the file at the image's stored path. buildSubmitRequest treats each emitted value as
     * a list of path strings.
     */
    public static Observable uploadImage(String uploadUrl, Image image) throws Exception {
        return ImageUploadApi.upload(image.getPath(), uploadUrl);
    }

    /**
     * Called after every upload has finished, it switches the progress message before posting.
     * Inner lists that are empty are skipped. For example, [["a","b"], [], ["c"]] builds "a,b,c,"
     * and the last comma is then cut, giving "a,b,c".
     */
    private Observable buildSubmitRequest(List imagePaths) throws Exception{
        loadingDialogHelper.showProgress(this, "正在提交");
        StringBuilder builder = new StringBuilder();
        if (!CollectionUtils.isEmpty(imagePaths)) {
            for (List<String> imagePath : (List<List<String>>) imagePaths) {
                if (ListUtils.isEmpty(imagePath)) {
                    continue;
                }
                for (String str : imagePath) {
                    builder.append(str);
                    builder.append(",");
                }
            }
            // The guard keeps an empty builder as "". Without it, deleteCharAt(-1) would throw
            // when no path was collected.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        // The argument order matches FeedbackApi.submitFeedback: content, images, contact, course
        // id, version, then device info.
        return FeedbackApiFactory.getApi().submitFeedback(
                FeedbackActivity.this.feedbackText.getText().toString().trim(),
                builder.toString(),
                FeedbackActivity.this.contactText.getText().toString().trim(),
                CourseManager.getInstance().getCurrentCourse().getId(),
                FbAppConfig.getInstance().getVersionName(),
                JsonUtils.toJson(PhoneInfo.build()));
    }

    @SensorsDataInstrumented
    private void onPickImageClicked(View view) {
        // At four images the picker is not launched. The click is tracked on both paths, so the
        // early return repeats the tracking call.
        if (imageAdapter.getImages().size() >= 4) {
            ToastUtils.showShort(String.format("每条反馈最多添加%s张图片~", Integer.valueOf(4)));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The request code 1999 is what onActivityResult uses to recognise the picker's result.
        startActivityForResult(intent, 1999);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSubmitClick(View view) {
        submit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 1997: image viewer result, 1999: system image picker result
        if (requestCode == 1997 && resultCode == Activity.RESULT_OK) {
            // The adapter's whole list is replaced with the list the viewer returns under the
            // Image class-name key.
            imageAdapter.setImages(
                    (ArrayList<Image>) data.getSerializableExtra(Image.class.getName()));
        } else if (requestCode == 1999 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The picked content URI is stored as the path string. The list is then set back on
            // the adapter so it reflects the new entry.
            ArrayList<Image> images = imageAdapter.getImages();
            Image image = new Image();
            image.setPath(data.getData().toString());
            images.add(image);
            imageAdapter.setImages(images);
        } else {
            // Cancelled results and other request codes go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The adapter calls this with the tapped index. It passes the current images, the index and
     * the "delete" action, and uses request code 1997 so the viewer's result comes back to
     * onActivityResult.
     */
    private void openImageViewer(Integer initIndex) {
        Router.getInstance().open(this, new RouteRequest.Builder().path("/moment/images/view")
                .param("action", "delete")
                .param("images", imageAdapter.getImages())
                .param("initIndex", initIndex)
                .requestCode(1997)
                .build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bound views are used straight after this call, so they must already be assigned when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        final FeedbackActivity that = this;
        // The method reference makes a tap on an image open the viewer at that image's index.
        imageAdapter = new ImageAdapter(that::openImageViewer);
        imageList.setAdapter(imageAdapter);
        ImageAdapter.setupRecyclerView(imageList, 4);
        addPhoto.setOnClickListener(view -> that.onPickImageClicked(view));
        submitFeedback.setOnClickListener(view -> that.onSubmitClick(view));
    }

    @Override
    public void onBackPressed() {
        // Unlike submit, this test does not trim. Whitespace-only text with no images therefore
        // shows the confirmation instead of leaving at once.
        if (StringUtils.isEmpty(feedbackText.getText().toString()) && imageAdapter.getImages().size() == 0) {
            super.onBackPressed();
        } else {
            // Only the positive button closes the form, and it does so without saving. Dismissing
            // the dialog keeps the user on the form.
            new ConfirmDialog.Builder(this).setDialogManager(loadingDialogHelper).setMessage("辛苦写的反馈不提交？")
                    .setPositiveButton("不保存")
                    .setListener(new ConfirmDialog.DialogListener() {
                        @Override
                        public void onPositiveClick() {
                            finish();
                        }
                    }).build().show();
        }
    }

    public interface CourseIdProvider {
        int getCourseId();
    }

    public interface FeedbackApi {

        @FormUrlEncoded
        @POST("/android/feedback")
        @Headers("Content-Type:application/x-www-form-urlencoded")
        Observable<ApiResponse<Void>> submitFeedback(
                @Field("content")String content,
                @Field("images")String images,
                @Field("contact")String contact,
                @Field("courseId")int courseId,
                @Field("version")String appVersion,
                @Field("deviceInfo")String deviceInfo
        );
    }
}
