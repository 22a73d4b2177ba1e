/*
 * Runs an exercise screen reached by one of three routes: an id path, a create path that builds
 * the exercise from createForm, and an id path ending in open. onCreate wires the bar's submit and
 * answer-card items, gets an ExerciseViewModel and observes its event stream and its state stream.
 * It starts a load only when the view model has no exercise yet. After a successful load,
 * onExerciseLoaded builds the page view once, attaches it to container and starts the answer sync.
 * After a successful submit, onSubmitResult broadcasts and onSubmitSuccess opens the report and
 * finishes.
 */
package com.vallenix.android.gwy.question.exercise.question;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.common.AppRuntime;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.gwy.question.exercise.ExerciseHelper;
import com.vallenix.android.gwy.question.exercise.question.view.PagerExerciseView;
import com.vallenix.android.gwy.question.exercise.question.view.SingleQuestionExerciseView;
import com.vallenix.android.network.form.BaseForm;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import java.util.List;

import unnamed.DownloadPolicy;
import unnamed.ExerciseActivityHost;
import unnamed.ExerciseHost;
import unnamed.ExerciseResult;
import unnamed.ExerciseView;
import unnamed.FragmentUtils;
import unnamed.QuestionHost;

/**
 * The legacy exercise screen: loads the exercise (by id, or creates one from the form), shows its
 * questions page by page with the answer card last, keeps the answers synced and hands the
 * exercise in from the bar or the card; once handed in, the report opens.
 */
@Route({"/legacy/{tiCourse}/exercise/{exerciseId:\\d+}", "/legacy/{tiCourse}/exercise/create",
        "/legacy/{tiCourse}/exercise/{exerciseId:\\d+}/open"})
public class QuestionActivity extends BaseActivity implements ExerciseActivityHost, ExerciseHost {

    // Default for createForm. The create route leaves exerciseId at 0, so onCreate loads from this
    // form in that case.
    public static final BaseForm defaultCreateForm = BaseForm.EMPTY_FORM_INSTANCE;

    @PathVariable
    public String tiCourse;
    @PathVariable
    public long exerciseId;
    @RequestParam
    public BaseForm createForm = defaultCreateForm;
    @RequestParam
    public boolean useSheet;

    // Set by QuestionActivity_ViewBinding; onExerciseLoaded attaches the exercise view into it.
    public FrameLayout container;
    // Computed in onExerciseLoaded before createExerciseView, which reads it to build the pager.
    public boolean downloadEnable;
    public ExerciseViewModel host;
    // Null until the first successful load. getCurrentIndex and setCurrentPage check it, so calls
    // made before then return 0 or do nothing.
    public ExerciseView exerciseView;

    @Override
    public int getLayoutId() {
        return R.layout.question_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.question_bar_submit).setVisibility(shouldShowSubmitButton() ? View.VISIBLE : View.GONE);
        // The lambda reads host only when clicked, so assigning host a few lines later is enough.
        findViewById(R.id.question_bar_submit).setOnClickListener(v -> host.submit());
        // The answer card is added over the whole content area, android.R.id.content, with the
        // sheet flag taken from the route.
        findViewById(R.id.question_bar_answercard).setOnClickListener(v -> FragmentUtils.addFragment(
                getSupportFragmentManager(), AnswerCardFragment.newInstance(useSheet), android.R.id.content, 0, false));
        // The factory passes tiCourse and useSheet into the view model. Since the provider is
        // scoped to this activity, an activity recreated after a configuration change gets the
        // same instance back.
        host = new ViewModelProvider(this, new ExerciseViewModel.ExerciseViewModelFactory(tiCourse, useSheet))
                .get(ExerciseViewModel.class);
        host.getEventStream().observe(this, this::onExerciseLoaded);
        host.getStateFlow().observe(this, this::onSubmitResult);
        // Skipping the load when the view model already holds an exercise avoids fetching it again
        // after recreation. An exerciseId above 0 comes from an id route; the create route leaves
        // it at 0 and builds the exercise from createForm.
        if (host.getExercise() == null) {
            if (exerciseId > 0) {
                host.loadExercise(exerciseId);
            } else {
                host.loadExerciseByForm(createForm);
            }
        }
    }

    private void onExerciseLoaded(ExerciseResult result) {
        // A failed result with state 0 is ignored without a toast; any other failure shows a short
        // toast and closes the screen.
        if (!result.isSuccess()) {
            if (result.getState() != 0) {
                ToastUtils.showShort("加载失败");
                finish();
            }
            return;
        }
        // Guards against a second success event building and attaching a second view.
        if (exerciseView != null) {
            return;
        }
        Exercise exercise = host.getExercise();
        // Replaces the route id with the loaded one, so after a create-by-form load getExerciseId
        // reports the real id instead of 0.
        exerciseId = exercise.getId();
        downloadEnable = DownloadPolicy.isDownloadSupported(tiCourse, exercise.sheet.type);
        exerciseView = createExerciseView(exercise);
        exerciseView.attach(container, host);
        // Answer syncing starts only after the view is attached and the exercise is known.
        host.getAnswerSync().start();
    }

    private void onSubmitResult(ExerciseResult result) {
        // State 0 carries no submit outcome, so it is skipped before success is checked.
        if (result.getState() == 0) {
            return;
        }
        if (result.isSuccess()) {
            AppRuntime.getInstance().sendBroadcast("question.submit.succ");
            onSubmitSuccess(tiCourse, host.getExercise());
        } else {
            ToastUtils.showShort("提交失败，请检查网络");
        }
    }

    // Public and non-final, so a subclass can hide the submit item; in this class the item is
    // always shown.
    public boolean shouldShowSubmitButton() {
        return true;
    }

    // Opens the report for the exercise's id and sheet, returns RESULT_OK to the caller and closes
    // this screen.
    public void onSubmitSuccess(String tiCourse, Exercise exercise) {
        ExerciseHelper.openReport(this, tiCourse, exercise.getId(), exercise.getSheet());
        setResult(Activity.RESULT_OK);
        finish();
    }

    /** A sheet of one question shows it alone; any other is paged, with the answer card last. */
    public ExerciseView createExerciseView(Exercise exercise) {
        // A null exercise or sheet falls through to the paged view.
        if (exercise != null && exercise.sheet != null && SingleQuestionExerciseView.isSupported(exercise.sheet)) {
            return new SingleQuestionExerciseView(this);
        }
        // The factory is called with a read-only flag and returns the answer-card page.
        // downloadEnable must already be set at this point, because the pager keeps the value it
        // receives here.
        return new PagerExerciseView(this, readOnly -> AnswerCardFragment.newInstanceWithFlags(useSheet, readOnly), downloadEnable);
    }

    @Override
    public QuestionHost getDataProvider() {
        return host;
    }

    @Override
    public String getTiCourse() {
        return tiCourse;
    }

    @Override
    public int getCurrentIndex() {
        return exerciseView == null ? 0 : exerciseView.getCurrentIndex();
    }

    @Override
    public List<Long> getQuestionIds() {
        return host.getQuestionIds();
    }

    @Override
    public void setCurrentPage(int page) {
        if (exerciseView != null) {
            exerciseView.setCurrentPage(page);
        }
    }

    @Override
    public String getExerciseId() {
        // On the create route, before a load has finished, this gives "0".
        return String.valueOf(exerciseId);
    }

    @Override
    public boolean isAnswerSheetSupported() {
        return true;
    }

    @Override
    public boolean isScratchSupported() {
        return false;
    }

    @Override
    public String getPracticeType() {
        return "exercise";
    }
}
