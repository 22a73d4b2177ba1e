/*
 * Loads an exercise, either by id or by creating one from a form. It seeds the existing answers,
 * builds page state and an answer uploader, fetches the questions and appends them to the
 * inherited list and map, then posts 1 or 2 to the inherited liveData. Submitting first uploads
 * pending answers, then calls the submit endpoint, and reports LOADING, SUCCESS or a failure
 * through stateLiveData. The exercise and answerSync fields are filled only by initExercise, so
 * submitExercise and the sync methods need a finished load first. The factory picks the sheet
 * subclass, which fetches questions through the service passed in.
 */
package com.vallenix.android.gwy.question.exercise.question;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.json.JsonMapper;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.network.form.BaseForm;
import com.vallenix.android.question.common.logic.IAnswerSync;
import com.vallenix.android.question.common.logic.IExerciseTimer;
import com.vallenix.android.question.common.utils.ExerciseEventUtils;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.retrofit.observer.ApiObserverNew;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.HttpException;

import unnamed.ApiPrefixes;
import unnamed.ApiRequester;
import unnamed.BaseAnswerSync;
import unnamed.BaseApiRequest;
import unnamed.BaseViewModel;
import unnamed.ExerciseApi;
import unnamed.ExerciseHelper;
import unnamed.ExercisePageState;
import unnamed.ExerciseResult;
import unnamed.ExerciseService;
import unnamed.IdStrings;
import io.reactivex.Observable;
import unnamed.ObservableValue;
import unnamed.SubmittableQuestionPresenter;
import io.reactivex.schedulers.Schedulers;
import unnamed.ServiceFactory;
import unnamed.StringUtils;
import retrofit2.Response;

public class ExerciseViewModel extends SubmittableQuestionPresenter {

    /**
     * Null until initExercise runs; its status decides whether answer uploads are skipped.
     */
    public Exercise exercise;
    public IAnswerSync answerSync;
    /**
     * Passed as the last argument of submit for every subject but "shenlun".
     */
    public int pageIndex = 0;
    public ObservableValue<ExerciseResult> stateLiveData = new ObservableValue<>();
    /**
     * Picks the API prefix and base URL for every request made here.
     */
    public String subject;

    public ExerciseViewModel(String subject) {
        super();
        this.subject = subject;
    }

    /**
     * Posts the form to "<prefix>/exercises" and decodes the JSON reply into an Exercise. The call
     * blocks, so it must run off the main thread.
     */
    private Exercise requestExercise(BaseForm form) throws Exception {
        String url = String.format("%s/exercises", ApiPrefixes.getPrefix(subject));
        return new BaseApiRequest<BaseForm, Exercise>(url, form) {

            @Override
            public Exercise decodeResponse(String content) throws DecodeResponseException {
                return JsonMapper.getDeserializer().fromJson(content, Exercise.class);
            }
        }.syncCall(null);
    }

    private Observable<List<Question>> initExercise(ExerciseService api, Exercise exercise) throws Exception {

        this.exercise = exercise;

        // Server answers are re-keyed by questionId for the question view. If two entries share an
        // id, the later one is kept. This step is skipped when there are none.
        if (!StringUtils.isEmpty(this.exercise.userAnswers)) {
            Map<Long, UserAnswer> answers = new HashMap<>();
            for (UserAnswer userAnswer : this.exercise.userAnswers.values()) {
                answers.put(userAnswer.questionId, userAnswer);
            }
            this.getQuestionView().setAnswers(answers);
        }

        Sheet sheet = this.exercise.sheet;
        this.pageState = new ExercisePageState(sheet.chapters, sheet.questionIds);
        // Built once per loaded exercise, because it needs the exercise id.
        this.answerSync = new BaseAnswerSync(this.subject, this.exercise.getId()) {

            @Override
            public void flush() {
                syncAnswers().subscribe(new ApiObserverNew<Response<Void>>() {
                    @Override
                    public void onFailed(Throwable throwable) {
                        if (throwable instanceof HttpException) {
                            int errorCode = ((HttpException) throwable).code();
                            // A 423 or 409 during a background flush is dropped silently; any
                            // other error gets the default handling.
                            if (errorCode == 423 || errorCode == 409) {
                                return;
                            }
                        }
                        super.onFailed(throwable);
                    }

                    @Override
                    public void onSuccess(Response<Void> baseRsp) {
                    }
                });
            }

            @Override
            public Observable<Response<Void>> uploadAnswers(String sliceJson, long status, RequestBody body) {
                // Once the exercise is submitted, no upload is sent and a successful empty
                // response is returned, so callers still see success.
                if (ExerciseViewModel.this.exercise.isSubmitted()) {
                    return Observable.just(Response.success(null));
                } else {
                    return ServiceFactory.getInstance().create(ExerciseApi.getBaseUrl(sliceJson), ExerciseService.class)
                            .postAnswers(status, body);
                }
            }
        };

        return fetchQuestions(api, this.exercise);
    }

    /**
     * Appends to whatever the list already holds. The map keeps one entry per id, and a later
     * question with the same id replaces the earlier one.
     */
    private List<Question> appendQuestions(List questions1) throws Exception {
        Iterator it = questions1.iterator();
        while (it.hasNext()) {
            Question question = (Question) it.next();
            ((List) this.questions).add(question);
            ((Map) this.questionMap).put(question.id, question);
        }
        return this.questions;
    }

    /**
     * The sync response is not used; this call only orders the submit after the upload. For
     * "shenlun" the page arguments are fixed at 1 and 1, for example submitShenlun(id, 1, 1);
     * other subjects send pageIndex.
     */
    private Observable fetchQuestionPage(Response flowState) throws Exception {
        return TextUtils.equals(this.subject, "shenlun") ?
                ExerciseApi.getApi(this.subject).submitShenlun(exercise.getId(), 1, 1) :
                ExerciseApi.getApi(this.subject).submit(this.exercise.getId(), 1, pageIndex);
    }

    @Override
    public IAnswerSync getAnswerSync() {
        return this.answerSync;
    }

    @Override
    public ExercisePageState getPageState() {
        return this.pageState;
    }

    @Override
    public void submitExercise() {
        // LOADING is posted before any network work so observers can show progress at once.
        stateLiveData.postValue(ExerciseResult.LOADING);
        answerSync.syncAnswers().flatMap(rspExercise -> {
            return this.fetchQuestionPage(rspExercise);
        }).subscribe(new ApiObserverNew<Response<Void>>() {
            @Override
            public void onFailed(Throwable throwable) {
                if (throwable instanceof HttpException) {
                    int errorCode = ((HttpException) throwable).code();
                    // These four codes skip the default error handling but still post a failure
                    // with the error's message.
                    if (errorCode == 423 || errorCode == 409 || errorCode == 402 || errorCode == 412) {
                        stateLiveData.postValue(new ExerciseResult(2, throwable.getMessage(), throwable));
                        return;
                    }
                }
                super.onFailed(throwable);
                stateLiveData.postValue(new ExerciseResult(2, throwable.getMessage(), throwable));
            }

            @Override
            public void onSuccess(Response<Void> baseRsp) {
                // A response that arrives but is not 2xx is still a failure; a 500, for example,
                // posts the message "SC=500".
                if (baseRsp.isSuccessful()) {
                    ExerciseViewModel.this.exercise.setStatus(1); // 已交卷
                    ExerciseViewModel.this.stateLiveData.postValue(ExerciseResult.SUCCESS);
                } else {
                    ExerciseViewModel.this.stateLiveData.postValue(new ExerciseResult(2,
                            "SC=" + baseRsp.code(), new HttpException(baseRsp)));
                }
            }
        });
        // Tracking runs as soon as the chain is subscribed, not after the result, so it records
        // every attempt.
        ExerciseEventUtils.trackSubmit(this.exercise, this.getQuestionView().getAnswers());
    }

    @Override
    public Exercise getExercise() {
        return exercise;
    }

    @Override
    public ObservableValue<ExerciseResult> getStateFlow() {
        return stateLiveData;
    }

    /**
     * A positive paper id loads the whole paper; otherwise the question ids taken from the
     * exercise are joined into one request. The api argument is used only by the sheet subclass.
     */
    public Observable<List<Question>> fetchQuestions(ExerciseService api, Exercise exercise) {
        if (exercise.sheet.getPaperId() > 0) {
            return ExerciseApi.wrapQuestions(ExerciseApi.getApi(subject).getPaperQuestions(exercise.sheet.getPaperId()));
        } else {
            return ExerciseApi.wrapQuestions(ExerciseApi.getApi(subject)
                    .getQuestions(IdStrings.join(
                            ExerciseHelper.getQuestionIds(exercise)
                    )));
        }
    }

    /**
     * requestExercise blocks, so it is passed as a callable rather than called here.
     */
    public Observable<Exercise> createExerciseFlow(BaseForm params) {
        return ApiRequester.fromCallable(() -> {
            return this.requestExercise(params);
        });
    }

    public void loadExercise(long exerciseId) {
        Observable<Exercise> exerciseFlow = ServiceFactory.getInstance().create(ExerciseApi.getBaseUrl(subject), ExerciseService.class)
                .getExercise(exerciseId);
        this.subscribeExercise(exerciseFlow);
    }

    /**
     * One service instance is made for the subject and handed to initExercise, so the sheet
     * subclass reuses it. The chain is exercise, then init and fetch, then append. Both schedulers
     * are io, so the callbacks do not run on the main thread.
     */
    public void subscribeExercise(Observable<Exercise> exerciseFlow) {
        ExerciseService api = ServiceFactory.getInstance().create(ExerciseApi.getBaseUrl(subject), ExerciseService.class);
        exerciseFlow
                // Init Exercise
                .flatMap(exercise -> {
                    return this.initExercise(api, exercise);
                })
                .map(questions -> {
                    return this.appendQuestions(questions);
                })
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiObserver<List<Question>>() {
                    @Override
                    public void onFailed(ApiException error) {
                        super.onFailed(error);
                        // The failure code 2 is the same one submitExercise uses; success below
                        // posts 1.
                        ExerciseViewModel.this.liveData.postValue((new ExerciseResult(2)));
                    }

                    @Override
                    public void onSuccess(List<Question> questions) {
                        ExerciseViewModel.this.liveData.postValue((new ExerciseResult(1)));
                    }
                });
    }

    public void loadExerciseByForm(BaseForm params) {
        Observable<Exercise> exerciseFlow = this.createExerciseFlow(params);
        this.subscribeExercise(exerciseFlow);
    }

    @Override
    public IExerciseTimer getTimer() {
        return this.timer;
    }

    /**
     * Reports no question as done for any id.
     */
    @Override
    public boolean isQuestionDone(long questionId) {
        return false;
    }

    public static class ExerciseViewModelFactory implements ViewModelProvider.Factory {

        public final String subject;
        public final boolean useSheet;

        public ExerciseViewModelFactory(String subject, boolean useSheet) {
            this.subject = subject;
            this.useSheet = useSheet;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> cls) {
            // useSheet alone picks the class; the requested class is not checked.
            if (useSheet) {
                return (T) new SheetExerciseViewModel(subject);
            } else {
                return (T) new ExerciseViewModel(subject);
            }
        }
    }

    public static class SheetExerciseViewModel extends ExerciseViewModel {
        public SheetExerciseViewModel(String subject) {
            super(subject);
        }

        @Override
        public Observable<List<Question>> fetchQuestions(ExerciseService api, Exercise exercise) {
            return api
                    .listQuestions(IdStrings.join(
                            ExerciseHelper.getQuestionIds(exercise)
                    ));
        }
    }
}
