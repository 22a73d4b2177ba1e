/*
 * Loads one question's answer statistics per load call from the questions/{questionId}/meta
 * endpoint, on the host chosen for the course key, and publishes the response data under the
 * question id. Requests run on the I/O scheduler and are held in one CompositeDisposable that
 * onCleared disposes.
 */
package unnamed;

import com.vallenix.android.business.question.data.QuestionMeta;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The answer statistics of an exercise's questions (key: the question bank), each loaded when first asked for. */
public class QuestionMetasViewModel extends KeyedViewModel<Long, QuestionMeta> {
    public interface Api {
        @GET("questions/{questionId}/meta")
        Observable<BaseRsp<QuestionMeta>> getQuestionMeta(@Path("questionId") long questionId);
    }

    private final CompositeDisposable requests = new CompositeDisposable();

    public QuestionMetasViewModel(String tiCourse, List<Long> questionIds) {
        super(tiCourse, questionIds);
    }

    @Override
    protected void load(Long questionId) {
        requests.add(ApiRequest.create(ApiHosts.getHost(key), Api.class).getQuestionMeta(questionId)
                .subscribeOn(Schedulers.io())
                .subscribe(rsp -> publish(questionId, rsp.getData()), error -> publish(questionId, null)));
    }

    @Override
    protected void onCleared() {
        requests.dispose();
    }
}
