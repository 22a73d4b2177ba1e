package com.vallenix.android.exercise;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelStore;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.retrofit.data.BaseRsp;

import unnamed.ComponentBase;

/**
 * Loads an exercise screen: getExercise loads the exercise and what its page needs off the main
 * thread (a response without data when that fails), then createExerciseEntryPoint builds the
 * page's component on the main thread.
 */
public interface ExerciseLoader {
    LiveData<BaseRsp<Exercise>> getExercise(ViewModelStore viewModelStore);

    ComponentBase createExerciseEntryPoint(Exercise exercise, BaseActivity activity);
}
