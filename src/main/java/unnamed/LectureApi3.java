package unnamed;

import retrofit2.http.GET;
import retrofit2.http.Path;

import io.reactivex.Observable;

import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.retrofit.data.BaseRsp;

/**
 * Path placeholders keCourse and lectureId are filled from the parameters with the same names.
 */
public interface LectureApi3 {

    @GET("/android/{keCourse}/v3/lectures/{lectureId}/detail_for_sale")
    Observable<BaseRsp<Lecture>> getLectureForSale(
            @Path("keCourse") String keCourse,
            @Path("lectureId") long lectureId);
}
