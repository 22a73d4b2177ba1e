/*
 * Keeps the ids of the questions the user collected in one set, which the two loaders and
 * setCollected change and collectedData republishes after each change. Every request goes through
 * api(), which reads tag at call time to pick the host, so setTag should come before the first
 * load or change. Requests run on the io scheduler, and their results are applied on the main
 * thread, where LiveData.setValue has to be called.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.retrofit.observer.BaseApiObserver;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Which of a solution screen's questions the user collected (favourites), loaded from the bank for
 * the screen's questions and changed one question at a time.
 */
public class SolutionPageViewModel extends ViewModel {

    /**
     * getCollected takes all the question ids as one string joined by IdJoiner. collect and
     * uncollect act on one question each, and their response bodies are never read.
     */
    public interface CollectApi {
        @GET("collects")
        Observable<List<Long>> getCollected(@Query("questionIds") String questionIds);

        @POST("collects/{questionId}")
        Observable<Object> collect(@Path("questionId") long questionId);

        @DELETE("collects/{questionId}")
        Observable<Object> uncollect(@Path("questionId") long questionId);
    }

    public String tag;
    /**
     * Loads only add to this set, so ids from earlier loads stay and a duplicate id is held once.
     * Entries leave only through removeQuestion or a successful uncollect.
     */
    public final Set<Long> collected = new HashSet<>();
    /** Changes whenever the collected set does. */
    public final MutableLiveData<Set<Long>> collectedData = new MutableLiveData<>();

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setQuestionIds(List<Long> questionIds) {
        // Subscribes on its own, so its result reaches callers only through collected and
        // collectedData.
        api().getCollected(IdJoiner.join(questionIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseApiObserver<List<Long>>() {
                    @Override
                    public void onSuccess(List<Long> ids) {
                        collected.addAll(ids);
                        // The same set instance is posted every time, so observers read its
                        // current contents rather than a copy.
                        collectedData.setValue(collected);
                    }
                });
    }

    /** Loads which of the questions the user collected; the answer is the whole collected set. */
    public Observable<Set<Long>> loadCollectedIds(long[] questionIds) {
        // Boxes the long array into a list, because IdJoiner.join is handed a List<Long>.
        List<Long> ids = new java.util.ArrayList<>();
        for (long id : questionIds) {
            ids.add(id);
        }
        return api().getCollected(IdJoiner.join(ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(collectedIds -> {
                    collected.addAll(collectedIds);
                    collectedData.setValue(collected);
                    return (Set<Long>) collected;
                });
    }

    public boolean isCollected(long questionId) {
        return collected.contains(questionId);
    }

    /** Forgets a question that left the screen's list. */
    public void removeQuestion(long questionId) {
        // Changes only the local set: no request is sent and collectedData is not reposted, so
        // observers see the change only at the next post.
        collected.remove(questionId);
    }

    /** Collects the question or takes it out, then updates collectedData. */
    public void setCollected(long questionId, boolean collect) {
        (collect ? api().collect(questionId) : api().uncollect(questionId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // The set, the LiveData and the toast change only in onSuccess, so a
                        // request that does not succeed leaves all three as they were.
                        if (collect) {
                            collected.add(questionId);
                        } else {
                            collected.remove(questionId);
                        }
                        collectedData.setValue(collected);
                        ToastHelper.show(collect ? "收藏成功" : "已取消收藏");
                    }
                });
    }

    private CollectApi api() {
        // A CollectApi is built on every call from the host for the current tag, so a later setTag
        // affects the requests that follow it.
        return ApiRequest.create(ApiHosts.getHost(tag), CollectApi.class);
    }
}
