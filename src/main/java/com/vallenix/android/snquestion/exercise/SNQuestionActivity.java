/*
 * Screen reached through the numeric exercise route. onCreate shows a progress dialog and fetches
 * the exercise detail off the main thread. On failure, the activity closes. On success, it shows
 * the editable answer UI if the exercise is not finished, or the read-only solution otherwise,
 * both added to the activity's content view.
 */
package com.vallenix.android.snquestion.exercise;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.QuestionApiProvider;
import io.reactivex.schedulers.Schedulers;

@Route(value = "/sn/exercise/{exerciseId:\\d+}", priority = 50)
public class SNQuestionActivity extends BaseActivity {

    /**
     * Matches the {exerciseId} segment of the route, whose pattern accepts digits only.
     */
    @PathVariable
    private long exerciseId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shown with an empty message and dismissed in onFinish.
        getDialogManager().showProgress(this, "");
        QuestionApiProvider.get().getExerciseDetail(exerciseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<SNQuestion>(this) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getDialogManager().dismissProgress();
                    }

                    @Override
                    public void onFailed(int errorCode, Throwable error) {
                        super.onFailed(errorCode, error);
                        // After the base observer's failure handling, the screen closes, since
                        // there is nothing to show.
                        SNQuestionActivity.this.finish();
                    }

                    @Override
                    public void onSuccess(@NonNull SNQuestion question) {
                        // Whether the exercise is finished decides between the editable answer
                        // screen and the read-only solution.
                        if (!question.isFinished()) {
                            new QuestionUI(SNQuestionActivity.this)
                                    .showQuestion((ViewGroup) findViewById(android.R.id.content), question);
                        } else {
                            new SolutionRenderer(SNQuestionActivity.this)
                                    .showSolution((ViewGroup) findViewById(android.R.id.content), question);
                        }
                    }
                });
    }
}
