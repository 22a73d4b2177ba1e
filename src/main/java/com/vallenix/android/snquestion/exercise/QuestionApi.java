/*
 * Retrofit endpoints for the exercise flow: fetching an exercise's details, requesting upload
 * slots for a number of images, and submitting the answer text with the resource ids of the
 * uploaded images.
 */
package com.vallenix.android.snquestion.exercise;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface QuestionApi {

    @POST("/lifeskill/android/user_life_skills/exercise/submit")
    Observable<BaseRsp<Boolean>> submitExercise(@Body SubmitRequest submitRequest);

    /**
     * Returns one upload slot per requested count, keyed by the user exercise id.
     */
    @GET("/lifeskill/android/user_life_skills/get_upload_urls")
    Observable<BaseRsp<List<QuestionApi.OssUploader>>> getUploadUrls(@Query("user_exercise_id") long id, @Query("upload_count") int count);

    @GET("/lifeskill/android/user_life_skills/exercise/detail")
    Observable<BaseRsp<SNQuestion>> getExerciseDetail(@Query("user_exercise_id") long id);

    /**
     * text is the typed answer, and images holds the resource ids from the upload slots rather
     * than local paths.
     */
    class SubmitRequest extends BaseData {
        public String text;
        public List<String> images;
        public long userExerciseId;
    }

    /**
     * One upload slot: the URL the file is sent to and the id the submit request uses to refer to
     * it.
     */
    class OssUploader extends BaseData {
        public String resourceId;
        public String resourceUploadUrl;
    }
}
