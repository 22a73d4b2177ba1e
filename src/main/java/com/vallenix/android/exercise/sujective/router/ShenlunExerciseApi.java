/*
 * Retrofit interface with two form-encoded POSTs to the same shenlun exercise endpoint, one
 * sending a paper id and one a question id, each emitting an Exercise.
 */
package com.vallenix.android.exercise.sujective.router;

import com.vallenix.android.business.question.data.Exercise;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import io.reactivex.Observable;
import retrofit2.http.Field;

interface ShenlunExerciseApi {
    @FormUrlEncoded
    @POST("/android/shenlun/shenlunExercise")
    Observable<Exercise> getExerciseByPaperId(
            @Field("paperId") long paperId);


    @FormUrlEncoded
    @POST("/android/shenlun/shenlunExercise")
    Observable<Exercise> getExerciseByQuestionId(
            @Field("questionId") long questionId);

}
