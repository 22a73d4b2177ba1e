package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.snquestion.home.Task;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The life-skill tasks of a lecture, a page at a time from an item offset, filtered by status
 * (0 for all); the answer's total counts every matching task.
 */
public interface TaskApi {

    @GET("/lifeskill/android/user_life_skills/exercises")
    Observable<BaseRsp<List<Task>>> getTasks(@Query("lecture_id") long lectureId, @Query("start") int start,
            @Query("len") int len, @Query("status") int status);

    static TaskApi getInstance() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), TaskApi.class);
    }
}
