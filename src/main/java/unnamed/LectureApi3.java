package unnamed;

import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.retrofit.data.BaseRsp;

/**
 * Path placeholders keCourse and lectureId are filled from the parameters with the same names.
 */
public interface LectureApi3 {

    @ut2("/android/{keCourse}/v3/lectures/{lectureId}/detail_for_sale")
    hq5<BaseRsp<Lecture>> getLectureForSale(
            @s46("keCourse") String keCourse,
            @s46("lectureId") long lectureId);
}
