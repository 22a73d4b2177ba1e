package com.vallenix.android.exercise.sujective.router;

import com.vallenix.android.business.question.data.Exercise;

import unnamed.FormBody;
import unnamed.PostRequest;
import io.reactivex.Observable;
import unnamed.FormField;

/**
 * Both calls post to the same endpoint and differ only in whether paperId or questionId is sent.
 */
interface ShenlunExerciseApi {
    @FormBody
    @PostRequest("/android/shenlun/shenlunExercise")
    Observable<Exercise> getExerciseByPaperId(
            @FormField("paperId") long paperId);


    @FormBody
    @PostRequest("/android/shenlun/shenlunExercise")
    Observable<Exercise> getExerciseByQuestionId(
            @FormField("questionId") long questionId);

}
