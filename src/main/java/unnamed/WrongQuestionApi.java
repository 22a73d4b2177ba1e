package unnamed;

import com.vallenix.android.business.question.data.UserAnswer;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The user's wrong questions of a bank: one answered right leaves them, answers given wrong join them. */
public interface WrongQuestionApi {

    @DELETE("wrongs/{questionId}")
    Observable<ApiResponse<Void>> removeWrongQuestion(@Path("questionId") long questionId);

    @POST("wrongs/answers")
    Observable<ApiResponse<Void>> submitAnswers(@Body List<UserAnswer> answers);

    /** Asks the bank to count the wrong questions again (the keypoint tree's numbers). */
    @POST("wrongs/refresh")
    Observable<ApiResponse<Void>> refreshWrongList();
}
