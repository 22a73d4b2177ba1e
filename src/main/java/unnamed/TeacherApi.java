/*
 * Declares Retrofit endpoints for a teacher's page, each returning an RxJava Observable of the
 * server's BaseRsp wrapper; callers get the proxy through getInstance, and the two lists are paged
 * with offset and limit.
 */
package unnamed;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.ke.data.EpisodeComment;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** A teacher's page: the episodes taught and the students' comments on them, page by page. */
public interface TeacherApi {

    static TeacherApi getInstance() {
        // This interface builds its client from ApiConfig.getBaseUrl() with a slash appended; each
        // path below also starts with a slash, which makes Retrofit resolve it from the host and
        // drop any path in the base URL.
        return RetrofitClient.getInstance().create(ApiConfig.getBaseUrl() + "/", TeacherApi.class);
    }

    @GET("/android/v3/teachers/{teacherId}/episodes")
    Observable<BaseRsp<List<Episode>>> getEpisodes(@Path("teacherId") long teacherId,
            @Query("kePrefix") String kePrefix, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/android/v3/teachers/{teacherId}/episode_comments")
    Observable<BaseRsp<List<EpisodeComment>>> getComments(@Path("teacherId") long teacherId,
            @Query("offset") int offset, @Query("limit") int limit);

    @GET("/android/v3/teachers/{teacherId}")
    Observable<BaseRsp<Teacher>> getTeacher(@Path("teacherId") long teacherId);
}
