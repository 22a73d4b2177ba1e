/*
 * Loads the user's exercise limit on an IO thread, keeps it in a field and publishes it through
 * LiveData; decrementInterviewRemarkCount then changes the held count locally, without a request.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.business.mnms.student.MnmsExerciseLimit;
import com.vallenix.android.retrofit.data.BaseRsp;

public class ExerciseLimitViewModel extends ViewModel {

    public MnmsExerciseLimit exerciseLimit;

    public MutableLiveData<MnmsExerciseLimit> exerciseLimitLiveData;

    public ExerciseLimitViewModel() {
        exerciseLimitLiveData = new MutableLiveData<>();
    }

    private void onLimitLoaded(BaseRsp<MnmsExerciseLimit> rsp) throws Exception {
        // Only a response code of 1 is accepted; any other code leaves the held limit and the
        // LiveData unchanged. postValue is used because this runs on an IO thread.
        if (rsp.getCode() != 1) {
            return;
        }
        exerciseLimit = rsp.getData();
        exerciseLimitLiveData.postValue(exerciseLimit);
    }

    public void decrementInterviewRemarkCount() {
        if (exerciseLimit == null) {
            return;
        }
        // Decrements but never goes below zero: 3 becomes 2, while 0 drops to -1 and is reset to
        // 0.
        exerciseLimit.interviewRemarkCount = --exerciseLimit.interviewRemarkCount < 0 ? 0 : exerciseLimit.interviewRemarkCount;
    }

    public MnmsExerciseLimit getExerciseLimit() {
        return exerciseLimit;
    }

    public int getInterviewRemarkCount() {
        // Before the first successful load this reports 0.
        if (exerciseLimit == null) {
            return 0;
        }
        return exerciseLimit.interviewRemarkCount;
    }

    public LiveData<MnmsExerciseLimit> getExerciseLimitLiveData() {
        return exerciseLimitLiveData;
    }

    public void fetchExerciseLimit() {
        RetrofitClient.getInstance()
                .create(MnmsApiHost.getBaseUrl(), ExerciseLimitApi.class)
                .getExerciseLimit()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onLimitLoaded, throwable -> {
                    // Failed requests are ignored, so the previous limit and LiveData value are kept.
                });
    }

}
