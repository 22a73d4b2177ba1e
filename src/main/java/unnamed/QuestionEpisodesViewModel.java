/*
 * Loads and publishes the episodes of each question, keyed by an integer kind, through the
 * KeyedViewModel base. The base decides when load runs. load sends one request to the host of the
 * course held in key and publishes the result, or null on failure. Every request is kept so that
 * all of them are cancelled when the view model is cleared.
 */
package unnamed;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The video episodes of an exercise's questions by kind (1 remark, 2 member video, 3 video; key:
 * the question bank), each question's loaded when first asked for.
 */
public class QuestionEpisodesViewModel extends KeyedViewModel<Long, Map<Integer, Episode>> {
    public interface Api {
        /**
         * A relative path, resolved against the host that ApiHosts gives for key.
         */
        @GET("questions/{questionId}/episodes")
        Observable<BaseRsp<Map<Integer, Episode>>> getEpisodes(@Path("questionId") long questionId);
    }

    /**
     * Collects every load's subscription so onCleared can cancel any still running.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    public QuestionEpisodesViewModel(String tiCourse, List<Long> questionIds) {
        super(tiCourse, questionIds);
    }

    @Override
    protected void load(Long questionId) {
        // The request runs on the io scheduler and publish is called from there. An error
        // publishes null, so an observer sees a result either way and does not keep waiting.
        requests.add(ApiRequest.create(ApiHosts.getHost(key), Api.class).getEpisodes(questionId)
                .subscribeOn(Schedulers.io())
                .subscribe(rsp -> publish(questionId, rsp.getData()), error -> publish(questionId, null)));
    }

    @Override
    protected void onCleared() {
        // Disposing drops pending responses, so no publish happens after the view model is
        // cleared.
        requests.dispose();
    }
}
