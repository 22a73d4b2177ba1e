package com.vallenix.android.exercise;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStore;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** An exercise loader that loads its data in one blocking step (loadData), run on the io scheduler. */
public abstract class BaseExerciseLoader implements ExerciseLoader {

    /** Loads the exercise and keeps what its page needs; blocks, so it runs off the main thread. */
    protected abstract Exercise loadData(ViewModelStore viewModelStore);

    @Override
    public LiveData<BaseRsp<Exercise>> getExercise(ViewModelStore viewModelStore) {
        MutableLiveData<BaseRsp<Exercise>> result = new MutableLiveData<>();
        Single.fromCallable(() -> loadData(viewModelStore))
                .subscribeOn(Schedulers.io())
                .subscribe(exercise -> {
                    BaseRsp<Exercise> rsp = new BaseRsp<>();
                    rsp.setCode(1);
                    rsp.setData(exercise);
                    result.postValue(rsp);
                }, error -> result.postValue(new BaseRsp<>()));
        return result;
    }
}
