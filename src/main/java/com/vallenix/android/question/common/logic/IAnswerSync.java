package com.vallenix.android.question.common.logic;

import io.reactivex.Observable;
import retrofit2.Response;

/**
 * Keeps an exercise's answers in step with the server while it is being answered.
 */
public interface IAnswerSync {

    /** Starts syncing the answers in the background. */
    void start();

    /** Uploads the answers not yet sent. */
    Observable<Response<Void>> syncAnswers();
}
