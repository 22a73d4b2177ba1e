/*
 * Publishes a moment post with pictures: images are uploaded one by one to get ids, then the post
 * request carrying those ids is sent. The result, any error and per-image progress text go out
 * through LiveData. Remote images are first downloaded to the cache, so every upload sends a local
 * file. A failure while reading or downloading an image skips only that image, while API failures
 * end the whole chain.
 */
package unnamed;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.PostTag;
import com.vallenix.android.moment.post.create.PostRequest;
import com.vallenix.android.moment.topic.Topic;
import com.vallenix.android.network.api2.data.Response;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.RequestAbortedException;
import com.vallenix.android.network.form.BaseForm;
import com.vallenix.android.pickimage.Image;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import okhttp3.MediaType;

public class PostCreateViewModel extends BaseViewModel {
    public final int type;
    public MutableLiveData<List<PostTag>> postTagsLiveData;
    public MutableLiveData<List<Topic>> topicsLiveData;
    public MutableLiveData<Post> postLiveData;

    public MutableLiveData<Throwable> errorLiveData;
    public MutableLiveData<String> progressLiveData;

    public PostCreateViewModel(int type) {
        this.type = type;
        postTagsLiveData = new MutableLiveData<>();
        topicsLiveData = new MutableLiveData<>();
        postLiveData = new MutableLiveData<>();
        errorLiveData = new MutableLiveData<>();
        progressLiveData = new MutableLiveData<>();
    }

    public LiveData<Post> getPostLiveData() {
        return postLiveData;
    }

    public LiveData<Throwable> getErrorLiveData() {
        return errorLiveData;
    }

    public LiveData<String> getProgressLiveData() {
        return progressLiveData;
    }

    public void createPost(PostRequest request, List<Image> imageList, String pageId) {
        // flatMap makes the post request wait until every image has been tried; an error at either
        // stage reaches onError instead of onNext.
        uploadImagesAsync(imageList)
                .flatMap(imageIds -> uploadPost(request, pageId, imageIds))
                .subscribe(new EmptyObserver<Post>() {
                    @Override
                    public void onNext(Post post) {
                        super.onNext(post);
                        postLiveData.postValue(post);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        errorLiveData.postValue(e);
                    }
                });
    }

    public static Observable<Post> uploadPost(PostRequest request, String pageId, List<Long> imageIds) throws Exception {
        // Mutates the caller's request so that its JSON body carries the picture ids; pageId
        // becomes a form parameter only when it is non-empty.
        request.setPicIds(imageIds);
        BaseForm baseForm = new BaseForm();
        if (!StringUtils.isEmpty(pageId)) {
            baseForm.addParam("pageId", pageId);
        }

        // Observable.just evaluates its argument at once, so the request runs synchronously inside
        // this call, on whichever thread runs the flatMap.
        return Observable.just((Post) ApiRequester.request(ApiPaths.build("/post/upload"), baseForm, JsonUtils.toJson(request), Post.class));
    }

    private List uploadImages(List<Image> imageList) throws Exception {
        List<Long> imageIds = new LinkedList<>();

        for (int i = 0; i < imageList.size(); i++) {
            Image image = imageList.get(i);
            // Progress uses a 1-based index, so the third image reports 3.
            progressLiveData.postValue(String.format(Locale.CHINA, "正在上传第%d张图片", i + 1));
            Long imageId = uploadImage(image);
            // A null id means that image was skipped. For example, three images with the second
            // failing give the first and third ids, in that order.
            if (imageId != null) {
                imageIds.add(imageId);
            }
        }

        return imageIds;
    }

    public final Long uploadImage(Image image) throws RequestAbortedException, ApiException {
        Pair<String, MediaType> pair;
        try {
            // A remote image is downloaded to its own new cache file, and the
            // Image object is changed in place to point at that local copy.
            if (image.getPath().startsWith("http")){
                File file = File.createTempFile("temp_post_image", null, com.blankj.utilcode.util.Utils.getApp().getExternalCacheDir());
                // A one-slot array lets the error lambda record a failure that the code after the
                // blocking call can read.
                Throwable[] downloadError = new Throwable[1];
                FileDownloader.download(image.getPath(), file).blockingSubscribe(
                        PostCreateViewModel::onDownloadProgress,
                        throwable -> {
                            onDownloadError(throwable);
                            downloadError[0] = throwable;
                        },
                        PostCreateViewModel::onDownloadComplete);
                if (downloadError[0] != null) {
                    // Wrapping the failure in an IOException sends a failed download to the null
                    // return below, which skips the image.
                    throw new IOException(downloadError[0]);
                }
                image.setPath(file.getPath());
            }
            // prepare yields the local file path and its media type for the multipart part.
            pair = ImageUploadHelper.prepare(image);
        } catch (IOException e) {
            return null;
        }

        MultipartRequest<Long> request = new MultipartRequest<Long>(ApiPaths.build("/picture/upload"),
                BaseForm.EMPTY_FORM_INSTANCE) {
            @Override
            public Long parseResponse(String response) {
                // The body is parsed as a Response, its data is turned back into text, and that
                // text is parsed as the Long picture id.
                return JsonUtils.fromJson(JsonUtils.fromJson(response, Response.class).getData().toString(), Long.class);
            }

            @Override
            public void onSuccess(Long imageId) {

            }
        };
        request.addFilePart("imageFile", new File(pair.first), pair.second);
        // Runs the upload synchronously and returns the parsed id; RequestAbortedException and
        // ApiException are not caught here and abort the whole post.
        return request.execute(null);
    }

    public Observable<List<Long>> uploadImagesAsync(List<Image> imageList) {
        return ApiRequester.fromCallable(() -> uploadImages(imageList));
    }

    /**
     * These three callbacks do nothing; a download failure is instead captured through the error
     * slot in uploadImage.
     */
    public static void onDownloadProgress(Integer integer) {

    }

    public static void onDownloadError(Throwable throwable) {

    }

    public static void onDownloadComplete() {

    }
}
