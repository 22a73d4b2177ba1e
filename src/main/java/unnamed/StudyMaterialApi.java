package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The study materials of a user's lectures.
 */
public interface StudyMaterialApi {

    static StudyMaterialApi getInstance() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), StudyMaterialApi.class);
    }

    /** The address from which the material's file is downloaded. */
    @GET("/android/user_study_materials/{id}/download_url")
    Observable<BaseRsp<String>> getDownloadUrl(@Path("id") String userStudyMaterialId);
}
