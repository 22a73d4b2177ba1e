/*
 * Runs a class exercise on top of QuestionActivity. It creates KeTangViewModel from the isViewMode
 * route parameter and hides the normal submit button. It uses the KeTang answer card in pager
 * mode. A "video.force.submit" broadcast either submits the exercise or, in view mode, just closes
 * with RESULT_OK. A successful submit shows a toast, sets RESULT_OK and finishes.
 */
package com.vallenix.android.gwy.question.exercise.ketang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.gwy.question.exercise.question.ExerciseViewModel;
import com.vallenix.android.gwy.question.exercise.question.QuestionActivity;
import com.vallenix.android.gwy.question.exercise.question.view.PagerExerciseView;
import com.vallenix.android.gwy.question.exercise.question.view.SingleQuestionExerciseView;
import com.vallenix.android.question.common.view.ExerciseBar;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import unnamed.BasePagerAdapter;
import unnamed.BroadcastRegistration;
import unnamed.ExerciseBarDecorator;
import unnamed.ExerciseView;
import unnamed.QuestionHost;
import unnamed.QuestionPagerAdapter;

/**
 * 课堂练习
 * 提交操作通过接收消息透传
 */
@Route({"/legacy/ketang/{tiCourse}/exercise/{exerciseId:\\d+}"})
@Deprecated
public class KeTangQuestionActivity extends QuestionActivity {

    // Filled from the route request; it decides both the initial submitted state and how a forced
    // submit is handled.
    @RequestParam
    private boolean isViewMode;

    @BindView(R.id.question_bar)
    public ExerciseBar exerciseBar;

    @Override
    public int getLayoutId() {
        return R.layout.question_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the factory-built model in this activity's store, so later factory-less get
        // calls from the answer card return this instance.
        createViewModel(isViewMode);
        exerciseBar.configure(KeTangQuestionActivity::configureBarLayout);
    }


    @Override
    public boolean shouldShowSubmitButton() {
        return false;
    }

    @Override
    public void onSubmitSuccess(String tiCourse, Exercise exercise) {
        ToastUtils.showShort("提交成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    public KeTangViewModel createViewModel(boolean viewMode) {
        return new ViewModelProvider(this, new KeTangViewModel.Factory(viewMode)).get(KeTangViewModel.class);
    }

    @Override
    public ExerciseView createExerciseView(Exercise exercise) {
        // Sheets that support single-question display skip the pager; everything else, including a
        // null exercise or sheet, gets the pager.
        if (exercise != null && exercise.sheet != null && SingleQuestionExerciseView.isSupported(exercise.sheet)) {
            return new SingleQuestionExerciseView(this);
        }
        // Both the pager view and its adapter use the KeTang answer card factory so the submit
        // button follows the KeTang submitted state.
        return new PagerExerciseView(this, KeTangAnswerCardFragment::newInstanceWithReadOnly, downloadEnable) {
            @Override
            public BasePagerAdapter createAdapter(QuestionHost host) {
                return new QuestionPagerAdapter(KeTangQuestionActivity.this.getSupportFragmentManager(), host,
                        KeTangAnswerCardFragment::newInstanceWithReadOnly);
            }
        };
    }

    @Override
    public BroadcastRegistration createBroadcastRegistration() {
        // Adds the forced-submit handler to the broadcasts the base activity already listens for.
        return super.createBroadcastRegistration()
                .add("video.force.submit", this::handleForceSubmit);
    }

    private void handleForceSubmit(Intent intent) {
        // Double-checks the action so the handler acts only on the forced-submit intent.
        if(TextUtils.equals(intent.getAction(), "video.force.submit")) {
            ToastUtils.showShort("老师开始收卷");
            // Only an editable session submits; view mode has no answers to send, so it returns
            // RESULT_OK and closes immediately.
            if (!isViewMode) {
                new ViewModelProvider(this).get(ExerciseViewModel.class).submit();
            } else {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    public static void configureBarLayout(FrameLayout bar) {
        ExerciseBarDecorator.decorate(bar);
    }
}
