/*
 * Loads one exercise, its solutions, keypoints and per-question extra data, and serves them to the
 * solution screen. fetchSolutions fetches the exercise on an io thread, then loadSolutions records
 * its question ids and user answers and zips three requests: solutions, keypoints, and extra data
 * from a provider or a report. mergeSolutions attaches keypoints and fills extraMap, and the
 * success handler stores the solutions, pushes them to any solution observers already handed out,
 * and posts loadState 1 (or 2 on failure). Because results arrive off the main thread, values are
 * published with postValue, and the solution observer map is guarded by this object's lock.
 */
package com.vallenix.android.gwy.question.exercise.solution;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.IdName;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.WritingAnalysis;
import com.vallenix.android.question.common.data.MixReport;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;
import com.vallenix.android.question.common.data.shenlun.report.ShenlunExerciseReport;
import com.vallenix.android.retrofit.observer.ApiObserverNew;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.BaseViewModel;
import unnamed.DownloadPolicy;
import unnamed.ExerciseApi;
import unnamed.ExerciseDataSource;
import unnamed.ExerciseRequestUtils;
import unnamed.IdJoiner;
import io.reactivex.Observable;
import unnamed.ObservableValue;
import io.reactivex.schedulers.Schedulers;
import unnamed.ServiceFactory;
import unnamed.ShenlunReportApi;
import unnamed.SolutionDataSource;
import unnamed.SolutionExtraProvider;
import unnamed.StringUtils;

public class ExerciseSolutionViewModel extends BaseViewModel implements ExerciseDataSource, SolutionDataSource {
    public Exercise exercise;
    public Map<Long, Boolean> flagMap;
    /**
     * Takes 1 after a successful load and 2 after a failure; the activity treats any value other
     * than 1 as a failure.
     */
    public ObservableValue<Integer> loadState = new ObservableValue<>();
    public Map<Long, UserAnswer> userAnswerMap;
    public Map<Long, Solution> solutionMap;
    /**
     * Filled only from a mix report and used by getExtra when extraMap has no entry for the id.
     */
    public Map<Long, WritingAnalysis> writingAnalysisMap = new HashMap();
    public Map<Long, Object> extraMap = new HashMap();
    /**
     * One observable per question id, created on demand and filled when solutions arrive.
     */
    public Map<Long, ObservableValue<Solution>> solutionLiveDataMap = new HashMap();
    public List<Long> questionIds = new ArrayList();

    public ExerciseSolutionViewModel() {
        this.userAnswerMap = new HashMap();
        this.solutionMap = new HashMap();
        this.flagMap = new HashMap();
    }

    private Observable loadSolutions(final String tiCourse, ExerciseApi exerciseApi, SolutionExtraProvider solutionExtraProvider, final long exerciseId, Exercise exercise) throws Exception {
        this.exercise = exercise;
        Sheet sheet = exercise.sheet;
        // With no sheet or no question ids, an empty solution map is emitted before questionIds or
        // userAnswerMap are touched.
        if (sheet == null || StringUtils.isEmpty(sheet.questionIds)) {
            return Observable.just(new HashMap());
        }
        this.questionIds.clear();
        for (long questionId : this.exercise.sheet.questionIds) {
            this.questionIds.add(Long.valueOf(questionId));
        }
        this.userAnswerMap.clear();
        HashMap<Long, UserAnswer> hashMap = this.exercise.userAnswers;
        if (hashMap != null) {
            for (UserAnswer userAnswer : hashMap.values()) {
                if (userAnswer != null) {
                    // Answers are keyed by each answer's own question id, not by the key they had
                    // in exercise.userAnswers; null answers are skipped.
                    this.userAnswerMap.put(Long.valueOf(userAnswer.getQuestionId()), userAnswer);
                }
            }
        }
        String joinedIds = IdJoiner.join(this.questionIds);
        // A sheet with a positive paper id loads solutions for the whole paper; otherwise
        // solutions are requested for the joined question ids.
        Observable solutionObservable = this.exercise.sheet != null && this.exercise.sheet.getPaperId() > 0 ? ExerciseRequestUtils.toObservable(ExerciseRequestUtils.getSolutionApi(tiCourse).getPaperSolutions(this.exercise.sheet.getPaperId())) : ExerciseRequestUtils.toObservable(ExerciseRequestUtils.getSolutionApi(tiCourse).getSolutions(joinedIds));
        // When the course has no keypoints, an empty list is emitted so the zip still completes.
        Observable keypointObservable = DownloadPolicy.hasKeypoints(tiCourse) ? exerciseApi.getKeypoints(joinedIds) : Observable.just(new ArrayList());
        // A given provider wins; otherwise "shenlun" (case-insensitive) uses the shenlun report
        // and other courses the mix report. Report errors become empty reports, so only a failed
        // solution or keypoint request fails the whole load.
        Observable extraObservable = solutionExtraProvider != null ? Observable.just(solutionExtraProvider.provide(tiCourse, this.exercise)) : "shenlun".equalsIgnoreCase(tiCourse) ? ShenlunReportApi.create(tiCourse).getReport(exerciseId).onErrorReturn(e -> emptyShenlunReport(e)).map(report -> toAnalysisMap(report)) : exerciseApi.getMixReport(exerciseId).onErrorReturn(e -> emptyMixReport(e)).map(report -> toMixAnalysisMap(report));
        // zip emits once all three sources have emitted, passing the solutions, keypoint lists and
        // extra map to mergeSolutions.
        return Observable.zip(solutionObservable, keypointObservable, extraObservable, (List list, List keypointLists, Map map) -> mergeSolutions(list, keypointLists, map));
    }

    public static Map toAnalysisMap(ShenlunExerciseReport shenlunExerciseReport) throws Exception {
        HashMap hashMap = new HashMap();
        if (!(shenlunExerciseReport == null || shenlunExerciseReport.getAnalyses() == null)) {
            for (QuestionAnalysis questionAnalysis : shenlunExerciseReport.getAnalyses()) {
                // Analyses are keyed by question id, so a later analysis for the same id replaces
                // an earlier one.
                hashMap.put(questionAnalysis.questionId, questionAnalysis);
            }
        }
        return hashMap;
    }

    private Map toMixAnalysisMap(MixReport mixReport) throws Exception {
        HashMap hashMap = new HashMap();
        if (!(mixReport == null || mixReport.getQuestionAnalyses() == null)) {
            for (QuestionAnalysis questionAnalysis : mixReport.getQuestionAnalyses()) {
                hashMap.put(questionAnalysis.questionId, questionAnalysis);
            }
            // writingAnalysisMap is cleared and refilled only when the report and its question
            // analyses are non-null.
            this.writingAnalysisMap.clear();
            if (StringUtils.isNotEmpty(mixReport.getAnalysis())) {
                for (WritingAnalysis writingAnalysis : mixReport.getAnalysis()) {
                    this.writingAnalysisMap.put(Long.valueOf(writingAnalysis.questionId), writingAnalysis);
                }
            }
        }
        return hashMap;
    }

    public static ShenlunExerciseReport emptyShenlunReport(Throwable th) throws Exception {
        return new ShenlunExerciseReport();
    }

    public static MixReport emptyMixReport(Throwable th) throws Exception {
        return new MixReport();
    }

    private Map mergeSolutions(List list, List keypointLists, Map map) throws Exception {
        // Solutions missing from the response have no entry, so getSolution returns null for those
        // ids.
        HashMap hashMap = new HashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Solution solution = (Solution) it.next();
            hashMap.put(Long.valueOf(solution.getId()), solution);
        }
        // keypoints arrive as one list per question, in question order
        for (int i = 0; i < this.questionIds.size(); i++) {
            Solution solution = (Solution) hashMap.get(this.questionIds.get(i));
            // Keypoints are matched by position, so keypointLists must have an entry for every question
            // once it is non-empty.
            if (solution != null && StringUtils.isNotEmpty(keypointLists) && StringUtils.isNotEmpty((Collection) keypointLists.get(i))) {
                solution.keypoints = (IdName[]) ((List) keypointLists.get(i)).toArray(new IdName[0]);
            }
        }
        this.extraMap.clear();
        // The extras replace all earlier extras rather than merging with them.
        this.extraMap.putAll(map);
        return hashMap;
    }

    @Override
    public synchronized ObservableValue<Solution> getSolutionLiveData(long questionId) {
        // Synchronized with the loop in onSuccess, so an observable is either created before
        // solutions are posted and receives them, or created later and read from solutionMap by
        // its caller.
        if (this.solutionLiveDataMap.get(Long.valueOf(questionId)) == null) {
            this.solutionLiveDataMap.put(Long.valueOf(questionId), new ObservableValue<>());
        }
        return this.solutionLiveDataMap.get(Long.valueOf(questionId));
    }

    @Override
    public ObservableValue getLoadState() {
        return this.loadState;
    }

    @Override
    public UserAnswer getUserAnswer(long questionId) {
        return this.userAnswerMap.get(Long.valueOf(questionId));
    }

    @Override
    public List<Long> getQuestionIds() {
        return this.questionIds;
    }

    @Override
    public void onQuestionChanged(long questionId) {
    }

    public int getQuestionCount() {
        return this.questionIds.size();
    }

    @Override
    public Exercise getExercise() {
        return this.exercise;
    }

    @Override
    public Solution getSolution(long questionId) {
        return this.solutionMap.get(Long.valueOf(questionId));
    }

    @Override
    public Object getExtra(long questionId) {
        // extraMap wins over writingAnalysisMap when both hold the same id.
        if (this.extraMap.containsKey(Long.valueOf(questionId))) {
            return this.extraMap.get(Long.valueOf(questionId));
        }
        if (this.writingAnalysisMap.containsKey(Long.valueOf(questionId))) {
            return this.writingAnalysisMap.get(Long.valueOf(questionId));
        }
        return null;
    }

    public int indexOfQuestion(long questionId) {
        int i = 0;
        // Linear search; returns questionIds.size() when the id is absent, for example 3 for an
        // unknown id in a list of three.
        while (i < this.questionIds.size() && questionId != this.questionIds.get(i).longValue()) {
            i++;
        }
        return i;
    }

    public void fetchSolutions(String tiCourse, long exerciseId, String token, SolutionExtraProvider solutionExtraProvider) {
        ExerciseApi exerciseApi = ServiceFactory.getInstance().create(ExerciseRequestUtils.getBaseUrl(tiCourse), ExerciseApi.class);
        // The exercise fetch, the zipped requests and the result callbacks all run on io threads,
        // so the callbacks must not touch views.
        exerciseApi.getExercise(exerciseId, token).subscribeOn(Schedulers.io()).flatMap(exercise -> loadSolutions(tiCourse, exerciseApi, solutionExtraProvider, exerciseId, exercise)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new ApiObserverNew<Map<Long, Solution>>() {
            @Override
            public void onFailed(Throwable th) {
                super.onFailed(th);
                th.printStackTrace();
                ExerciseSolutionViewModel.this.loadState.postValue(2);
            }

            @Override
            public void onSuccess(Map<Long, Solution> map) {
                // solutionMap is replaced before the observers are notified, so each posted value
                // matches what getSolution returns.
                ExerciseSolutionViewModel.this.solutionMap.clear();
                ExerciseSolutionViewModel.this.solutionMap.putAll(map);
                synchronized (ExerciseSolutionViewModel.this) {
                    for (Long l : ExerciseSolutionViewModel.this.solutionLiveDataMap.keySet()) {
                        // Every observable handed out so far is updated; ids without a solution
                        // receive null.
                        ExerciseSolutionViewModel.this.solutionLiveDataMap.get(l).postValue(ExerciseSolutionViewModel.this.solutionMap.get(l));
                    }
                }
                // loadState is posted last, so when the activity runs init the solution maps are
                // already filled.
                ExerciseSolutionViewModel.this.loadState.postValue(1);
            }
        });
    }
}
