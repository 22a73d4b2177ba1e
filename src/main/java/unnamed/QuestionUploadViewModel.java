/*
 * Submits a question with attached images as one Observable chain. The images are uploaded one by
 * one, their returned picture ids are set on the request, and the request is then posted. Progress
 * messages, the created Question and any failure reach observers through the three ObservableValue
 * fields, which the getters expose as LiveData.
 */
package unnamed;

import io.reactivex.Observable;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.moment.question.data.QuestionRequest;
import com.vallenix.android.network.api2.data.Response;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.RequestAbortedException;
import com.vallenix.android.network.form.BaseForm;
import com.vallenix.android.pickimage.Image;
import com.vallenix.android.retrofit.observer.ApiObserver;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;

public class QuestionUploadViewModel extends BaseViewModel {

    public ObservableValue<Question> questionData = new ObservableValue<>();
    public ObservableValue<Throwable> errorData = new ObservableValue<>();
    public ObservableValue<String> toastData = new ObservableValue<>();

    /**
     * Static accessors through which the anonymous observer in submitQuestion reaches the fields;
     * they return raw ObservableValue.
     */
    public static ObservableValue questionDataOf(QuestionUploadViewModel questionUploadViewModel) {
        return questionUploadViewModel.questionData;
    }

    public static ObservableValue errorDataOf(QuestionUploadViewModel questionUploadViewModel) {
        return questionUploadViewModel.errorData;
    }

    /**
     * Runs synchronously inside the chain: the request is given the uploaded ids, serialized to
     * JSON and posted to /qa/upload, and the parsed Question is wrapped in a one-item Observable.
     */
    public static Observable postQuestion(QuestionRequest questionRequest, List list) throws Exception {
        questionRequest.setPicIds(list);
        return Observable.just((Question) ApiRequester.syncPost(ApiPaths.build("/qa/upload"), JsonUtils.toJson(questionRequest), Question.class));
    }

    private List uploadImages(List list) throws Exception {
        LinkedList linkedList = new LinkedList();
        for (int i = 0; i < list.size(); i++) {
            Image image = (Image) list.get(i);
            // The message counts from 1, so the third image (i = 2) reports 3; Locale.CHINA fixes
            // how the number is formatted.
            this.toastData.postValue(String.format(Locale.CHINA, "正在上传第%d张图片", i + 1));
            Long l = uploadImage(image);
            // An image that could not be prepared gives null and is skipped, so the id list can be
            // shorter than the image list; API failures throw instead and end the whole upload.
            if (l != null) {
                linkedList.add(l);
            }
        }
        return linkedList;
    }

    public void submitQuestion(final QuestionRequest questionRequest, List<Image> list) {
        // Ids from uploadImagesAsync feed postQuestion through flatMap; an exception in either
        // step reaches onError and errorData instead of questionData.
        uploadImagesAsync(list).flatMap(picIds -> postQuestion(questionRequest, picIds)).subscribe(new ApiObserver<Question>() {
            @Override
            public void onNext(Question question) {
                super.onNext(question);
                QuestionUploadViewModel.questionDataOf(QuestionUploadViewModel.this).postValue(question);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                QuestionUploadViewModel.errorDataOf(QuestionUploadViewModel.this).postValue(throwable);
            }
        });
    }

    public LiveData<Throwable> getErrorLiveData() {
        return this.errorData;
    }

    public LiveData<String> getToastLiveData() {
        return this.toastData;
    }

    public LiveData<Question> getQuestionLiveData() {
        return this.questionData;
    }

    public final Long uploadImage(Image image) throws RequestAbortedException, ApiException {
        Pair pair;
        try {
            pair = ImageUploadHelper.prepare(image);
        } catch (IOException e) {
            return null;
        }

        MultipartRequest<Long> uploadImage = new MultipartRequest<Long>(ApiPaths.build("/picture/upload"), BaseForm.EMPTY_FORM_INSTANCE) {
            @Override
            public void onSuccess(Long l) {
            }

            @Override
            public Long parseResponse(String response) {
                // The body is parsed as a Response, its data is turned back into a string, and
                // that string is parsed again as a Long id.
                return JsonUtils.fromJson(JsonUtils.fromJson(response, Response.class).getData().toString(), Long.class);
            }
        };
        // The prepared pair holds the local file path first and its MediaType second; the file
        // goes in the imageFile form part.
        uploadImage.addFilePart("imageFile", new File((String) pair.first), (MediaType) pair.second);
        return uploadImage.execute(null);
    }

    public final Observable<List<Long>> uploadImagesAsync(List<Image> list) {
        return ApiRequester.fromCallable(() -> uploadImages(list));
    }
}
