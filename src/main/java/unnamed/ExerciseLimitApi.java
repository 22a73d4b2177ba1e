package unnamed;

import com.vallenix.android.business.mnms.student.MnmsExerciseLimit;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.GET;

/** The student's exercise limits of the interview practice. */
public interface ExerciseLimitApi {

    @GET("android/mnms/student/exercise/limit")
    Observable<BaseRsp<MnmsExerciseLimit>> getExerciseLimit();
}
