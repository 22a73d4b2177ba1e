/*
 * Runs a recite exercise as a ViewPager of question pages with a timer bar. restoreState picks the
 * exercise id and start page from saved state and creates the view model as host. If the exercise
 * is already present it calls init directly; otherwise it loads the exercise and waits for
 * onExerciseLoaded, which chooses the timer and then calls init. init sends already-submitted
 * exercises to a report dialog. Otherwise it wires the pager, the bar buttons, the timer
 * observers, the submit-state observer and the starting page, and finally initExtraServices for
 * question cards and quick ask. Page changes update the bar, notice, index and card, and a
 * successful submit opens the report and finishes.
 */
package com.vallenix.android.gwy.question.exercise.recite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.scratch.Scratch;
import com.vallenix.android.common.AppRuntime;
import com.vallenix.android.exercise.objective.solution.NoticeUI;
import com.vallenix.android.exercise.timer.LearnTimeCollecter;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.gwy.question.exercise.ExerciseHelper;
import com.vallenix.android.gwy.question.exercise.question.AnswerCardFragment;
import com.vallenix.android.gwy.question.exercise.question.ExerciseViewModel;
import com.vallenix.android.gwy.question.exercise.question.QuestionActivity;
import com.vallenix.android.network.form.BaseForm;
import com.vallenix.android.question.common.activity.NormalQuestionActivity;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.question.common.extra_service.QuestionCard;
import com.vallenix.android.question.common.extra_service.ExtraServiceViewModel;
import com.vallenix.android.question.common.extra_service.quick_ask.QuickAskHelper;
import com.vallenix.android.question.common.logic.ExerciseCountDownTimer;
import com.vallenix.android.question.common.logic.ExerciseElapsedTimer;
import com.vallenix.android.question.common.logic.IExerciseTimer;
import com.vallenix.android.question.common.pdf.PdfHelper;
import com.vallenix.android.question.common.pdf.PdfInfo;
import com.vallenix.android.question.common.utils.ExerciseEventUtils;
import com.vallenix.android.question.common.view.ExerciseBar;
import com.vallenix.android.question.common.view.MoreMenu;
import com.vallenix.android.question.common.view.QuestionIndexUtils;
import com.vallenix.android.question.common.view.QuestionIndexView;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Collections;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.DownloadPolicy;
import unnamed.ExerciseActivityHost;
import unnamed.ExercisePageState;
import unnamed.ExercisePagerAdapter;
import unnamed.ExerciseResult;
import unnamed.ExerciseTypeUtils;
import unnamed.FragmentUtils;
import unnamed.LogHolder;
import unnamed.LogTags;
import unnamed.PageChangeListener;
import unnamed.QuestionHost;
import unnamed.QuestionPresenter;
import unnamed.QuickAskViewModel;
import unnamed.ReciteViewModel;
import unnamed.ScratchEntrance;
import unnamed.StatusBarUtils;
import unnamed.TimeFormatUtils;

@Route(value = {
        "/legacy/{tiCourse}/exercise/recite/{exerciseId:\\d+}",
        "/legacy/{tiCourse}/exercise/recite/create",
})
public class ReciteExerciseActivity extends NormalQuestionActivity implements ExerciseActivityHost {
    // Used only when exerciseId is zero or below, to create the exercise from a form.
    @RequestParam
    public BaseForm createForm = QuestionActivity.defaultCreateForm;

	// A value of -1 means no requested page; restoreState may overwrite it from saved state, and
	// init prefers it over the last answered page.
	@RequestParam
	public int index = -1;

    @PathVariable
    public String tiCourse;
    // Replaced by the loaded exercise's id in onExerciseLoaded, so the saved state and scratch
    // keys use the real id.
    @PathVariable
    public long exerciseId;
    @BindView(R.id.question_view_pager)
    public ViewPager viewPager;
    @BindView(R.id.question_bar)
    public ExerciseBar questionBar;
    @BindView(R.id.question_index)
    public QuestionIndexView questionIndex;
    @BindView(R.id.question_bar_more)
    public View barMore;
    @BindView(R.id.question_bar_scratch)
    public View barScratch;
    @BindView(R.id.question_bar_download)
    public View barDownload;
    @BindView(R.id.question_bar_answercard)
    public View barAnswerCard;//跳转到答题卡界面

    // Set only in initExtraServices; onPageChanged checks it for null before loading cards.
    public ExtraServiceViewModel questionCardViewModel;
    // A value of 1 forces the count-down timer, -1 forces the elapsed timer, and anything else
    // lets the sheet type decide.
    @RequestParam
    public int forceCountDown;

    // Created in init; updatePageState reads its count, so page updates must not run before init.
    public ExercisePagerAdapter pagerAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.question_activity;
	}

	public final void updatePageState(int index, NoticeUI noticeUI) {
        // For example, with 10 pages, index 9 is the last page and hides both scratch and answer
        // card, while a chapter page hides only scratch.
        boolean lastPage = index == pagerAdapter.getCount() - 1;
        ExercisePageState pageState = host.getPageState();
        boolean noQuestionPage = lastPage || pageState.isChapter(index);

        barScratch.setVisibility(noQuestionPage ? View.GONE : View.VISIBLE);
        barAnswerCard.setVisibility(lastPage ? View.GONE : View.VISIBLE);

        if (pageState.hasQuestion(index)) {
            noticeUI.refreshNotice(pageState.getQuestionId(index));
        }else {
            // Pages without a question refresh the notice with 0.
            noticeUI.refreshNotice(0);
        }
    }
    //当页签改变时，加载并展示当前题目的题卡
    public final void onPageChanged(int newIndex) {
        ExercisePageState pageState = host.getPageState();
        // Chapter and other non-question pages load no card.
        if (!pageState.hasQuestion(newIndex)) {
            return;
        }
        long questionId = pageState.getQuestionId(newIndex);
        // Both are only set in initExtraServices. Page changes before that load no card, which is
        // why initExtraServices calls onPageChanged for the current page itself.
        if(questionCardViewModel!=null && quickAskHelper!=null){
            // A cached card is bound at once; otherwise the activity observes the card LiveData
            // first and then triggers the load, so the result reaches showQuestionCard.
            QuestionCard questionCard = questionCardViewModel.getQuestionCard(questionId);
            if (questionCard==null){
                (questionCardViewModel.getQuestionCardData(questionId)).observe(this,qc->{
                    showQuestionCard(questionId,qc);
                });
                questionCardViewModel.loadQuestionCard(questionId);
            }else {
                quickAskHelper.bindQuestionCard(questionId,questionCardViewModel.getQuestionCard(questionId));
            }

        }

    }
//倒计时
    private void onCountdownTick(IExerciseTimer timer, Integer countdownInSecond) {
        // At zero or below the timer is stopped before submitting, so later ticks do not submit
        // again. An exercise that is already submitted only gets a warning logged and is still
        // submitted.
        if (countdownInSecond <= 0) {
            if (host.getExercise().isSubmitted()) {
                LogHolder.logger.warn(LogTags.QUESTION, "QuestionActivity countdown submit repeat");
            }
            timer.stop();
            host.submit();
        }
    }

    private void onExerciseLoaded(ExerciseResult exerciseResult) {
        // On failure only the loading dialog is dismissed, and init never runs.
        if (exerciseResult.isSuccess()) {
            exerciseId = host.getExercise().getId();

	        if(1 == forceCountDown){
		        countDownEnabled = true;
            }else if(-1 == forceCountDown){
		        countDownEnabled = false;
            }else {
		        countDownEnabled = ExerciseTypeUtils.needCountDown(host.getExercise().sheet.type);
            }

            // The timer must be set before init, because init reads host.getTimer() and starts it.
            host.setTimer(countDownEnabled ? new ExerciseCountDownTimer() : new ExerciseElapsedTimer());
            init();
        }
        loading.dismiss();
    }


	// Decided in onExerciseLoaded; init reads it to choose between count-down and elapsed timing.
	public boolean countDownEnabled = false;

    public final void init() {
        // A submitted exercise skips all page setup. Confirming opens the report, and dismissing
        // returns RESULT_OK and closes the activity.
        if (host.getExercise().isSubmitted()) {
            new ConfirmDialog.Builder(getActivity())
                    .setDialogManager(getDialogManager())
                    .setMessage("试卷已提交，查看报告")
                    .setListener(new ConfirmDialog.DialogListener() {
                        @Override
                        public void onConfirm() {
                            gotoReport(tiCourse, host.getExercise());
                        }

                        @Override
                        public void onDismiss() {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    })
                    .build().show();
            return;
        }

        // notice
        final NoticeUI noticeUI = new NoticeUI(tiCourse, this);
        noticeUI.bindExerciseBar(questionBar);

        pagerAdapter = new ExercisePagerAdapter(getSupportFragmentManager(), host, tiCourse);
        viewPager.setAdapter(pagerAdapter);
        // The pager gets two listeners: the shared PageChangeListener, and the one below that
        // keeps the bar, notice, card and index in step.
        viewPager.addOnPageChangeListener(new PageChangeListener(viewPager));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePageState(position, noticeUI);
                onPageChanged(position);
                QuestionIndexUtils.updateIndex(questionIndex, host, position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        int type = host.getExercise().sheet.type;

        barDownload.setVisibility(DownloadPolicy.isDownloadSupported(tiCourse, type) ? View.VISIBLE : View.GONE);
        barDownload.setOnClickListener(this::onDownloadClick);
        new ScratchEntrance(tiCourse, host.getExercise()).bindView(barScratch, this::showScratch);
        // answer card 答题卡
        barAnswerCard.setOnClickListener(this::onAnswerCardClick);
        findViewById(R.id.question_bar_submit).setOnClickListener(v -> host.submit());

        questionBar
                .setIndexEnabled(true)
                .setOnIndexClickListener(this::onQuestionBarClick);
        barMore.setOnClickListener(this::onMoreClick);

        // Page 0 is applied explicitly here; a different start page is updated again through
        // onPageSelected when setCurrentItem moves the pager.
        updatePageState(0, noticeUI);

        host.getStateFlow().observe(this, this::onSubmitResult);

	    questionBar.setIndexEnabled(true);

        final IExerciseTimer timer = host.getTimer();
        // This observer only drives the bar display; count-down mode adds a second observer on the
        // same LiveData for the submit check.
        timer.getTimeLiveData().observe(this, this::onTimeUpdated);

        if (countDownEnabled) {
            int totalTimeInSeconds = host.getExercise().sheet.time;
            if (countDownEnabled && totalTimeInSeconds <= 0) {
                LogHolder.logger.warn(LogTags.QUESTION, "QuestionActivity countdown totalTime:" + totalTimeInSeconds);
            }

            timer.getTimeLiveData().observe(this, countdownInSecond -> onCountdownTick(timer, countdownInSecond));
            // Counts down from what remains: with a sheet time of 3600 and 900 seconds already
            // spent, it starts at 2700. Elapsed mode instead starts from the time spent.
            timer.start(totalTimeInSeconds - calculateTotalTime(host));
        } else {
            timer.start(calculateTotalTime(host));
        }

        // ui state
        int answeredIndex = QuestionPresenter.findLastAnsweredIndex(host);
        // The start page is the requested index if there is one; otherwise it is the page after
        // the last answered question, clamped to the last page. For example, with 12 pages and the
        // last answer on page 11, 12 is clamped to 11.
        int initIndex = 0;
        if (index >= 0) {
            initIndex = index;
        } else if (answeredIndex >= 0) {
            initIndex = host.getPageState().getPageIndexOf(answeredIndex) + 1;
            if (initIndex >= host.getPageState().getCount()) {
                initIndex = host.getPageState().getCount() - 1;
            }
        }
        viewPager.setCurrentItem(initIndex);
        QuestionIndexUtils.updateIndex(questionIndex, host, initIndex);

        // Answer syncing starts only once the pager and timer are set up.
        host.getAnswerSync().start();
        ExerciseEventUtils.observePageEvents(this, viewPager, tiCourse, initIndex, host.getQuestionIds());

        //页面初始化后的处理
        initExtraServices();

    }
    //展示题卡
    private void showQuestionCard(long questionId,QuestionCard questionCard) {
        quickAskHelper.bindQuestionCard(questionId,questionCard );
    }

    @SensorsDataInstrumented
    private void onMoreClick(View v) {
        PopupWindow window;
        // Question pages get the question menu for the current question id; other pages get the
        // default menu, dropped 6dp below the more button.
        if (host.getPageState().hasQuestion(getCurrentIndex())) {
            window = new MoreMenu.QuestionMenuBuilder()
                    .build(getActivity(), tiCourse, getCurrentQuestionId());
        } else {
            window = new MoreMenu.DefaultMenuBuilder()
                    .build(getActivity());
        }
        window.showAsDropDown(barMore, 0, DensityUtils.dp2px(6));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
	@SensorsDataInstrumented
    private void onQuestionBarClick(View v) {
	    QuestionIndexUtils.showIndexPanel(getActivity(),getDialogManager(),host);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

	@SensorsDataInstrumented
    private void onAnswerCardClick(View v) {
        // The answer card is added as a fragment over the activity content.
        FragmentUtils.addFragment(getSupportFragmentManager(), AnswerCardFragment.newInstance(false), android.R.id.content, 0, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showScratch(Scratch entrance) {
        entrance.show(this, viewPager, buildScratchKey(exerciseId, getCurrentQuestionId()));

    }

    // Keys scratch content per exercise and question; for example, exercise 15 with question 88
    // gives "exercise_normal_15_88".
    public static String buildScratchKey(long exerciseId, long questionId) {
        return String.format("exercise_normal_%s_%s",
                exerciseId, questionId);
    }

	@SensorsDataInstrumented
    private void onDownloadClick(View v) {
        Exercise exercise = host.getExercise();
        // Download only starts when the sheet has a positive paper id; the click is still tracked
        // either way.
        if (exercise.sheet.getPaperId() > 0) {
            PdfHelper.download(this, PdfInfo.Builder
                    .ofPaper(tiCourse, exercise.sheet.getPaperId(), exercise.sheet.name));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onSubmitResult(final ExerciseResult result) {
        // State 0 shows the loading dialog, and any other state dismisses it. Success broadcasts,
        // opens the report and closes with RESULT_OK, while failure only shows a toast.
        if (result.getState() == 0) {
            loading.show(getActivity(), "");
        } else {
            loading.dismiss();
            if (result.isSuccess()) {
                AppRuntime.getInstance().sendBroadcast("question.submit.succ");
                gotoReport(tiCourse, host.getExercise());
				setResult(Activity.RESULT_OK);
				finish();
            } else {
                ToastUtils.showShort("提交失败，请检查网络");
            }
        }
    }

    public void gotoReport(String tiCourse, Exercise exercise) {
        ExerciseHelper.openReport(
        		getActivity(),
                tiCourse,
                exercise.getId(),
		        exercise.getSheet());
    }

    private void onTimeUpdated(Integer elapsedTime) {
        // A count-down can report negative seconds, so these are shown as zero.
        if (elapsedTime <= 0) {
            elapsedTime = 0;
        }

        questionBar.setTime(TimeFormatUtils.formatSeconds(elapsedTime));
    }

    public final int calculateTotalTime(QuestionHost host) {
        int answerTotalTime = Exercise.calculateAnswerTotalTime(host.getQuestionView().getAnswers().values());
        int elapsedTime = host.getExercise().getElapsedTime();
        // Takes the larger of the two, e.g. answer times summing to 300 and an elapsed time of 420
        // give 420.
        return Math.max(answerTotalTime, elapsedTime);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Quick-ask results are handled here, and all other request codes go to super. Only
        // RESULT_OK with a positive question id reloads that question in the course-keyed
        // QuickAskViewModel.
        if (requestCode == REQUEST_QUICK_ASK) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            long questionId = data.getLongExtra("key.question.id", 0);
            if (questionId > 0) {
                (new ViewModelProvider(this).get(tiCourse, QuickAskViewModel.class))
                        .reloadQuestion(questionId);
            }

            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected static final int REQUEST_QUICK_ASK = 2000;
    public QuickAskHelper quickAskHelper;

    @Override
    public void initStatusBar() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setStatusBarColor(getWindow(), 0);
        StatusBarUtils.setLightStatusBar(getWindow());
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Saved values override the route's exerciseId and index, so a recreated activity returns
        // to the same exercise and page.
        if  (savedInstanceState != null && savedInstanceState.containsKey(exerciseKey)) {
            exerciseId = savedInstanceState.getLong(exerciseKey, 0);
        }

        if  (savedInstanceState != null && savedInstanceState.containsKey(indexKey)) {
            index = savedInstanceState.getInt(indexKey);
        }

        host = createViewModel(tiCourse, exerciseId, createForm);

        // If the host already holds the exercise, init runs at once; otherwise init waits for
        // onExerciseLoaded.
        if (host.getExercise() != null) {
            init();
            return;
        }
        loading.show(this, "");
        host.getEventStream().observe(this, this::onExerciseLoaded);
        // A positive id loads an existing exercise; otherwise one is created from createForm.
        if (exerciseId > 0) {
            ((ExerciseViewModel) host).loadExercise(exerciseId);
        }else {
            ((ExerciseViewModel) host).loadExerciseByForm(createForm);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The mark button is hidden in this activity's bar.
        questionBar.setItemVisible(R.id.question_bar_mark, false);

        new LearnTimeCollecter(tiCourse, this)
                .attach(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static final String exerciseKey = "key.exercise.id";
    public static final String indexKey = "index";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in restoreState; the current page becomes index, which init then uses as its
        // start page.
        outState.putLong(exerciseKey, exerciseId);
        outState.putInt(indexKey, viewPager.getCurrentItem());
    }

    public ExerciseViewModel createViewModel(String tiCourse, long exerciseId, BaseForm createForm) {
        // Only the course is used; the id and form are applied later by restoreState's load calls.
        return new ReciteViewModel(tiCourse);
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
        return viewPager.getCurrentItem();
    }

    @Override
    public List<Long> getQuestionIds() {
        return host.getQuestionIds();
    }

    @Override
    public void setCurrentPage(int page) {
        viewPager.setCurrentItem(page);
    }

    public long getCurrentQuestionId() {
        ExercisePageState pageState = host.getPageState();
        return pageState.getQuestionId(getCurrentIndex());
    }

    @Override
    public long getExerciseId() {
        return exerciseId;
    }

    @Override
    public boolean isAnswerSheetSupported() {
        return true;
    }

    @Override
    public boolean isScratchSupported() {
        return true;
    }

    @Override
    public String getPracticeType() {
        return "practice";
    }
    //获取当前用户答案
    private UserAnswer getUserAnswer(Long questionId){
        return getViewModel().getQuestionView().getUserAnswer(questionId);
    }
    // 获取解析
    private Question getSolution(Long questionId){
        Question q = this.getViewModel().getQuestion(questionId);
        // Returns null when the stored question is not a Solution.
        if (q instanceof Solution){
            return (Solution)q;
        }
        return null;
    }

    public ReciteViewModel getViewModel() {
        // Creates the host lazily when getViewModel is called before restoreState; the cast relies
        // on createViewModel returning a ReciteViewModel.
        if(host == null){
            host = createViewModel(tiCourse,exerciseId,createForm);
        }
        return (ReciteViewModel)host;
    }


    // 初始化题卡和快速提问
    public final void initExtraServices() {

        // The ViewModelProvider is scoped to this activity, so repeated calls get the same
        // instance.
        questionCardViewModel = new ViewModelProvider(this).get(ExtraServiceViewModel.class);

        questionCardViewModel.init(tiCourse,1, Collections.singletonList(2),getDataProvider()::getExercise);

        // Set before onPageChanged so the current page's card can be loaded and shown.
        this.quickAskHelper = new QuickAskHelper(this,this.findViewById(android.R.id.content), tiCourse,exerciseId,3);
        onPageChanged(getCurrentIndex());
    }


}
