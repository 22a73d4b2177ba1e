package unnamed;

import io.reactivex.Observable;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

/** Takes a question out of the user's wrong questions of a bank. */
public interface DeleteWrongRequest {

    @DELETE("wrongs/{questionId}")
    Observable<ApiResponse<Void>> setQuestionId(@Path("questionId") long questionId);
}
