/*
 * Shows the answer explanations for one exercise, either for every question or only for the ones
 * answered wrongly. Route variables provide the course and exercise id; request parameters give an
 * optional start index, the wrong-only flag and a token. onCreate gets the view model; if it
 * already holds an exercise, init runs at once, otherwise a progress dialog is shown, loading
 * starts, and init runs when loadState becomes 1. init chooses a single-question or pager view,
 * works out which questions are visible, restores the start index, wires events and renders.
 * Results from other screens reload a question, the exercise limit or the member state, depending
 * on the request code.
 */
package com.vallenix.android.gwy.question.exercise.solution;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.vip.MemberViewModel;
import com.vallenix.android.exercise.timer.LearnTimeCollecter;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.gwy.question.exercise.solution.view.PagerExerciseSolutionView;
import com.vallenix.android.gwy.question.exercise.solution.view.SingleQuestionExerciseSolutionView;
import com.vallenix.android.gwy.question.practice.ReturnFragment;
import com.vallenix.android.question.common.CreateExerciseApi;
import com.vallenix.android.question.common.answercard.AnswerCardUtils;
import com.vallenix.android.question.common.utils.ExerciseEventUtils;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import unnamed.BundleUtils;
import unnamed.CollectViewModel;
import unnamed.DensityUtils;
import unnamed.ExerciseDataSource;
import unnamed.ExerciseLimitViewModel;
import unnamed.ExerciseSolutionHost;
import unnamed.ExtraLogger;
import unnamed.PrefStore;
import unnamed.QuestionIndexHelper;
import unnamed.QuickAskViewModel;
import unnamed.Router;
import unnamed.RouteRequest;
import unnamed.SolutionDataSource;
import unnamed.SolutionViewContract;
import unnamed.StatisticsLogger;
import unnamed.StatusBarUtils;

@Deprecated
@Route("/legacy/{tiCourse}/exercise/{exerciseId}/solution")
public class ExerciseSolutionActivity extends BaseActivity implements ExerciseSolutionHost, ReturnFragment.ActionListener {
    /**
     * Largest finger movement, in pixels from DensityUtils.dp2px for 3 dp, that still counts as a
     * tap in dispatchTouchEvent.
     */
    public static final int tapSlop = DensityUtils.dp2px(3.0f);
    @PathVariable
    public long exerciseId;
    /**
     * A negative value means no index was passed, so init restores the last saved index from
     * PrefStore.
     */
    @RequestParam
    public int index = -1;
    /**
     * When true, only questions that AnswerCardUtils judges wrong are shown, and the saved index
     * is stored under a separate key.
     */
    @RequestParam
    public boolean onlyError;
    /**
     * Raw screen x and y of the last ACTION_DOWN, used with tapDownTime to tell a tap from a drag.
     */
    public float[] tapDownPos = new float[2];
    public long tapDownTime;
    public CollectViewModel collectViewModel;
    public QuickAskViewModel questionMarkStore;
    public ExerciseLimitViewModel reportViewModel;
    public MemberViewModel memberViewModel;
    @PathVariable
    public String tiCourse;
    @RequestParam
    public String token;
    @BindView(R.id.solution_view_pager)
    public ViewPager viewPager;
    public ExerciseSolutionViewModel viewModel;
    /**
     * Created in init, so getCurrentIndex and setCurrentIndex may only be called after init has
     * run with a loaded exercise.
     */
    public SolutionViewContract solutionView;

    private Question getQuestion(Long l) {
        return this.viewModel.getSolution(l.longValue());
    }

    public final void init() {
        if (this.viewModel.exercise == null) {
            return;
        }
        // When the exercise has no sheet, type 0 is passed to the support check; unsupported types
        // get the view from createSolutionView.
        this.solutionView = SingleQuestionExerciseSolutionView.isSupportedQuestionType(this.viewModel.exercise.getSheet() != null ? this.viewModel.exercise.getSheet().getType() : 0) ? new SingleQuestionExerciseSolutionView(this) : createSolutionView(this);
        List<Long> questionIds = getVisibleQuestionIds();
        // With no visible questions init stops before anything is rendered; a toast appears only
        // in wrong-only mode.
        if (questionIds == null || questionIds.size() == 0) {
            if (this.onlyError) {
                ToastUtils.showShort("暂无错题");
                return;
            }
            return;
        }
        // questionMarkStore is given the course and visible ids before events are wired, so later
        // reloadQuestion calls in onActivityResult use that list.
        this.questionMarkStore.setCourse(getTiCourse());
        this.questionMarkStore.setQuestionIds(questionIds);
        this.reportViewModel = new ViewModelProvider(this).get(ExerciseLimitViewModel.class);
        this.memberViewModel = new ViewModelProvider(this).get(MemberViewModel.class);
        if (this.index < 0) {
            int storedIndex = PrefStore.get("module_gwy_question", QuestionIndexHelper.getIndexKey(this.tiCourse, this.exerciseId, this.onlyError), 0).intValue();
            // The saved index is clamped to the last question. For example, a saved 12 with 10
            // visible questions becomes 9.
            if (storedIndex >= questionIds.size()) {
                storedIndex = questionIds.size() - 1;
            }
            this.index = storedIndex;
        }
        initEvents(questionIds, this.index);
        this.solutionView.render(this.tiCourse, this.viewModel, this.index, questionIds);
    }

    public final void initEvents(List<Long> questionIds, int index) {
        // Exercise events resolve question ids through getQuestion, which reads the loaded
        // solution map.
        ExerciseEventUtils.observeExerciseEvents(this, this.viewModel.getExercise(), true, l -> getQuestion(l));
        ExerciseEventUtils.observePageEvents(this, this.viewPager, this.tiCourse, index, questionIds);
    }

    /**
     * Only state 1 counts as loaded; any other value, such as the 2 posted on failure, shows an
     * error toast and closes the screen.
     */
    private void onLoadState(Integer num) {
        if (1 == num.intValue()) {
            init();
            getDialogManager().dismissProgress();
            return;
        }
        ToastUtils.showShort(R.string.load_data_fail);
        finish();
    }

    @Override
    public ExerciseDataSource getExerciseDataSource() {
        return this.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.solution_exercise_activity;
    }

    @Override
    public void setupStatusBar() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setStatusBarColor(getWindow(), 0);
        StatusBarUtils.setLightStatusBar(getWindow());
    }

    @Override
    public SolutionDataSource getSolutionDataSource() {
        return this.viewModel;
    }

    @Override
    public int getCurrentIndex() {
        return this.solutionView.getCurrentIndex();
    }

    @Override
    public List<Long> getVisibleQuestionIds() {
        // In all-questions mode the view model's own list is returned, not a copy.
        if (!this.onlyError) {
            return this.viewModel.getQuestionIds();
        }
        ArrayList arrayList = new ArrayList();
        // Keeps the order of the exercise's questions; each question's solution, answer and extra
        // are passed to AnswerCardUtils.isWrong.
        for (Long l : this.viewModel.getQuestionIds()) {
            long questionId = l.longValue();
            UserAnswer userAnswer = this.viewModel.getUserAnswer(questionId);
            if (AnswerCardUtils.isWrong(this.viewModel.getSolution(questionId), userAnswer, this.viewModel.getExtra(questionId))) {
                arrayList.add(Long.valueOf(questionId));
            }
        }
        return arrayList;
    }

    @Override
    public void setCurrentIndex(int index) {
        this.solutionView.setCurrentIndex(index);
    }

    // a short tap removes the keypoint tip while it is fully on screen
    @Override // android.app.Activity
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        FrameLayout frameLayout;
        View tipImage;
        View tipTriangle;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.tapDownTime = System.currentTimeMillis();
            this.tapDownPos[0] = motionEvent.getRawX();
            this.tapDownPos[1] = motionEvent.getRawY();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            float rawX = motionEvent.getRawX() - this.tapDownPos[0];
            float rawY = motionEvent.getRawY() - this.tapDownPos[1];
            // A tap must last under 200 ms and move less than tapSlop. For example, moving 3 px
            // right and 4 px down gives sqrt(9 + 16) = 5 px, which counts only if tapSlop is above
            // 5. All three tip views must still be present.
            if (System.currentTimeMillis() - this.tapDownTime < 200 && Math.sqrt((rawX * rawX) + (rawY * rawY)) < tapSlop && (frameLayout = (FrameLayout) findViewById(R.id.keypoint_tip_container)) != null && (tipImage = findViewById(R.id.keypoint_tip_img)) != null && (tipTriangle = findViewById(R.id.keypoint_tip_triangle)) != null) {
                int[] location = new int[2];
                tipImage.getLocationOnScreen(location);
                int heightPixels = getResources().getDisplayMetrics().heightPixels;
                // The tip image's top must be below the top of the screen and its bottom above
                // heightPixels; a partly hidden tip is left in place.
                if (location[1] > 0 && location[1] + tipImage.getHeight() < heightPixels) {
                    frameLayout.removeView(tipImage);
                    frameLayout.removeView(tipTriangle);
                }
            }
        }
        // The event is always passed on, so taps still reach the views underneath whether or not
        // the tip was removed.
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public String getTiCourse() {
        return this.tiCourse;
    }

    public boolean isTranslucentStatusBar() {
        return true;
    }

    public boolean isLightStatusBar() {
        return true;
    }

    /**
     * Because the ViewModelProvider keeps the model across recreation, it may already hold an
     * exercise, which is why onCreate checks before loading.
     */
    public ExerciseSolutionViewModel createViewModel() {
        return new ViewModelProvider(this).get(ExerciseSolutionViewModel.class);
    }

    /**
     * Overridable factory for the pager view used for question types the single-question view does
     * not support.
     */
    public PagerExerciseSolutionView createSolutionView(BaseActivity baseActivity) {
        return new PagerExerciseSolutionView(baseActivity);
    }

    @Override
    public String getPageName() {
        return "practice.explanation";
    }

    public void loadExercise() {
        // Extra data for each question comes from the intent extras through BundleUtils; when that
        // provider is null, the view model fetches a report instead.
        this.viewModel.fetchSolutions(this.tiCourse, this.exerciseId, this.token, BundleUtils.getSolutionExtraProvider(getIntent().getExtras()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 2000 reloads a question only on RESULT_OK with a positive question id.
        if (2000 == requestCode) {
            if (resultCode != RESULT_OK) {
                return;
            }
            long questionId = intent.getLongExtra("key.question.id", 0L);
            if (questionId <= 0) {
                return;
            }
            this.questionMarkStore.reloadQuestion(questionId);
        } else if (2001 == requestCode) {
            // Request 2001 refetches the exercise limit, and 2002 reloads the member state for
            // this course.
            this.reportViewModel.fetchExerciseLimit();
        } else if (2002 == requestCode) {
            this.memberViewModel.loadMemberState(getTiCourse());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.collectViewModel = new ViewModelProvider(this).get(CollectViewModel.class);
        // This store is keyed by the course string under the shared owner, so screens using the
        // same owner and course share one instance.
        this.questionMarkStore = new ViewModelProvider(getSharedViewModelOwner()).get(this.tiCourse, QuickAskViewModel.class);
        this.viewModel = createViewModel();
        if (this.viewModel.getExercise() != null) {
            init();
        } else {
            // Cancelling the progress dialog closes the screen, since nothing can be shown without
            // the exercise.
            getDialogManager().showProgress(this, "", new BaseDialog.DialogParams() {
                @Override
                public void onCancel() {
                    ExerciseSolutionActivity.this.finish();
                }
            });
            // The observer is registered before loadExercise so the result posted from the
            // background thread is not missed.
            this.viewModel.loadState.observe(this, state -> onLoadState(state));
            loadExercise();
        }
        ExtraLogger.put("course", getTiCourse());
        ExtraLogger.put("exercise_id", this.exerciseId);
        // The event label depends on whether an index was passed and, if not, on onlyError.
        StatisticsLogger.logEvent(10013019L, this.index < 0 ? this.onlyError ? "错题解析" : "全部解析" : "题号");
        LearnTimeCollecter learnTimeCollecter = new LearnTimeCollecter(this.tiCourse, this);
        learnTimeCollecter.attach(1);
    }

    @Override
    public void refresh() {
        // Returns silently unless an exercise with a sheet is loaded, because the new exercise is
        // built from that sheet.
        if (this.viewModel == null || this.viewModel.getExercise() == null || this.viewModel.getExercise().getSheet() == null) {
            return;
        }
        Sheet sheet = this.viewModel.getExercise().getSheet();
        // Creates a new exercise for the same keypoint, type and question count.
        Router.getInstance().route(this, new RouteRequest.Builder().path(String.format("/%s/exercise/create", this.tiCourse)).addParam("createForm", CreateExerciseApi.CreateExerciseForm.genKeypointForm(sheet.getKeypointId(), sheet.getType(), sheet.getQuestionCount())).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).build());
    }

    @Override
    public void goBack() {
        ReturnFragment.finishActivitiesAboveExerciseHistory();
    }
}
