package com.vallenix.android.snquestion.exercise;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import unnamed.Body;
import unnamed.GetRequest;
import io.reactivex.Observable;
import unnamed.PostRequest;
import unnamed.QueryParam;

public interface QuestionApi {

    @PostRequest("/lifeskill/android/user_life_skills/exercise/submit")
    Observable<BaseRsp<Boolean>> submitExercise(@Body SubmitRequest submitRequest);

    /**
     * count is the number of images to be uploaded. user_exercise_id is the same id that is later
     * sent as userExerciseId on submit.
     */
    @GetRequest("/lifeskill/android/user_life_skills/get_upload_urls")
    Observable<BaseRsp<List<QuestionApi.OssUploader>>> getUploadUrls(@QueryParam("user_exercise_id") long id, @QueryParam("upload_count") int count);

    @GetRequest("/lifeskill/android/user_life_skills/exercise/detail")
    Observable<BaseRsp<SNQuestion>> getExerciseDetail(@QueryParam("user_exercise_id") long id);

    /**
     * images holds the resourceId values returned by getUploadUrls, not local file paths.
     */
    class SubmitRequest extends BaseData {
        public String text;
        public List<String> images;
        public long userExerciseId;
    }

    class OssUploader extends BaseData {
        public String resourceId;
        public String resourceUploadUrl;
    }
}
