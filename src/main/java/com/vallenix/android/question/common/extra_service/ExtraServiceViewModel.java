/*
 * Keeps one MutableLiveData per question id in a map, created on first request by
 * getQuestionCardData, so observers and the loader share the same holder. init must run before any
 * load: it stores the course that picks the API host and the bizType. It also joins the service
 * types into a comma list, so [2] becomes "2" and [1,2] becomes "1,2". loadQuestionCard fetches
 * the card on an IO thread and sets it on the main thread, where every observer of that id
 * receives it.
 */
package com.vallenix.android.question.common.extra_service;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.retrofit.observer.BaseApiObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import unnamed.ApiHosts;
import unnamed.ApiRequest;
import unnamed.ExerciseHolder;

/**
 * The extra-service cards of a solution screen's questions, loaded once per question from the
 * bank and kept for the screen's life.
 */
public class ExtraServiceViewModel extends ViewModel {

    public interface Api {
        @GET("questions/{questionId}/card")
        Observable<QuestionCard> getQuestionCard(@Path("questionId") long questionId, @Query("bizType") int bizType,
                                                 @Query("types") String serviceTypes);
    }

    public String tiCourse;
    public int bizType;
    public String serviceTypes;
    public ExerciseHolder holder;
    private final Map<Long, MutableLiveData<QuestionCard>> cards = new HashMap<>();

    public void init(String tiCourse, int bizType, List<Integer> serviceTypes, ExerciseHolder holder) {
        this.tiCourse = tiCourse;
        this.bizType = bizType;
        this.serviceTypes = android.text.TextUtils.join(",", serviceTypes);
        this.holder = holder;
    }

    /** The card of a question once loaded, else null. */
    public QuestionCard getQuestionCard(long questionId) {
        // Creates the holder if it is missing, so this never hits a null LiveData; the value is
        // null only until a load succeeds.
        return getQuestionCardData(questionId).getValue();
    }

    public LiveData<QuestionCard> getQuestionCardData(long questionId) {
        MutableLiveData<QuestionCard> card = cards.get(questionId);
        if (card == null) {
            card = new MutableLiveData<>();
            cards.put(questionId, card);
        }
        return card;
    }

    public void loadQuestionCard(long questionId) {
        // The cast holds because the map only ever stores MutableLiveData.
        MutableLiveData<QuestionCard> card = (MutableLiveData<QuestionCard>) getQuestionCardData(questionId);
        ApiRequest.create(ApiHosts.getHost(tiCourse), Api.class).getQuestionCard(questionId, bizType, serviceTypes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseApiObserver<QuestionCard>() {
                    @Override
                    public void onSuccess(QuestionCard data) {
                        // Only success sets a value; on failure nothing here changes it, so a
                        // question that was never loaded still reads as null.
                        card.setValue(data);
                    }
                });
    }
}
