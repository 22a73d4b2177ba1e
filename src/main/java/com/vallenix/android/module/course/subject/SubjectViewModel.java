/*
 * Keeps the favourite quiz list being edited on the subject pages, together with the candidate
 * subjects and quiz lists per course set, all exposed through ObservableValue holders.
 * favoriteQuizzes keeps the list as first loaded, while favoriteQuizzesLiveData holds the working
 * list that add, remove and swap change; comparing the two tells whether edits are unsaved. Saving
 * sends the working list to the server, caches and broadcasts the reply, and makes one picked quiz
 * current for the user.
 */
package com.vallenix.android.module.course.subject;

import android.content.Intent;

import androidx.annotation.MainThread;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.common.model.Quiz;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.common.AppManager;
import com.vallenix.android.json.JsonMapper;
import com.vallenix.android.log.logback.ExternalMarker;
import com.vallenix.android.module.course.TikuApi;
import com.vallenix.android.retrofit.observer.ApiObserverNew;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResponse;
import unnamed.BaseViewModel;
import unnamed.CollectionUtils;
import unnamed.CourseManager;
import unnamed.CourseSetHolder;
import unnamed.FavoriteQuizCache;
import unnamed.JsonUtils;
import unnamed.LiveConfigManager;
import unnamed.LogHolder;
import io.reactivex.Observable;
import unnamed.ObservableValue;
import unnamed.TikuApiProvider;
import unnamed.Tracker;
import unnamed.AccountManager;
import unnamed.ValueCallback2;

public class SubjectViewModel extends BaseViewModel {

    public List<FavoriteQuiz> favoriteQuizzes = new ArrayList<>();
    public ObservableValue<List<FavoriteQuiz>> favoriteQuizzesLiveData = new ObservableValue<>();
    public ObservableValue<List<Subject>> subjectsLiveData = new ObservableValue<>();
    public Map<Integer, ObservableValue<List<Quiz>>> quizzesBySubjectId = new HashMap<>();
    /**
     * Read once when the view model is created and used for the load requests. Saving asks
     * CourseSetHolder for its fallback prefix instead.
     */
    public String coursePrefix = CourseSetHolder.getInstance().getCoursePrefix();

    public ObservableValue<List<Subject>> getSubjectsLiveData() {
        return subjectsLiveData;
    }

    /**
     * The holder is created on first use, so a page can observe it before loadQuizzes fills it. It
     * is keyed by course set id, so the same id always returns the same holder.
     */
    public ObservableValue<List<Quiz>> getQuizzesLiveData(Subject subject) {
        int cid = subject.getAppItemVO().getCourseSet().getId();
        if (quizzesBySubjectId.get(cid) == null) {
            quizzesBySubjectId.put(cid, new ObservableValue<>());
        }
        return quizzesBySubjectId.get(cid);
    }

    public ObservableValue<List<FavoriteQuiz>> getFavoriteQuizzesLiveData() {
        return favoriteQuizzesLiveData;
    }

    public boolean hasUnsavedChanges() {
        // An empty baseline or an empty working list counts as unsaved.
        if (CollectionUtils.isEmpty(favoriteQuizzes) || CollectionUtils.isEmpty(getFavoriteQuizzesLiveData().getValue())) {
            return true;
        }
        List<FavoriteQuiz> internalList = getFavoriteQuizzesLiveData().getValue();
        if (favoriteQuizzes.size() != internalList.size()) {
            return true;
        }
        // Order matters: [A,B] compared with [B,A] returns true at index 0, so a swap alone counts
        // as a change.
        for (int i=0;i < favoriteQuizzes.size(); i++) {
            if (!favoriteQuizzes.get(i).equals(internalList.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches on course set id plus quiz id, where two null quizzes also match. For example,
     * course set 5 without a quiz does not match course set 5 with quiz 7.
     */
    public boolean containsQuiz(FavoriteQuiz quiz) {
        if (getFavoriteQuizzesLiveData().getValue() == null) {
            return false;
        }

        for (FavoriteQuiz q : getFavoriteQuizzesLiveData().getValue()) {
            if (quiz.getCourseSet().getId() == q.getCourseSet().getId()) {
                if (quiz.getQuiz() == null && q.getQuiz() == null) {
                    return true;
                }

                if (quiz.getQuiz() != null
                        && q.getQuiz() != null && quiz.getQuiz().getId() == q.getQuiz().getId()) {
                    return true;
                }
            }
        }

        return false;
    }

    public void loadQuizzes(Subject subject) {
        TikuApiProvider.getTikuApi().getQuizzes(subject.getAppItemVO().getCourseSet().getPrefix())
                .subscribe(new ApiObserverNew<List<Quiz>>() {
                    @Override
                    public void onSuccess(List<Quiz> quizzes) {
                        getQuizzesLiveData(subject).setValue(quizzes);
                    }
                });
    }

    public void loadInitialData() {
        // Skips the requests once the baseline holds entries, so repeat calls do not add the same
        // items again through addAll.
        if (!CollectionUtils.isEmpty(favoriteQuizzes)) {
            return;
        }

        TikuApiProvider.getTikuApi().getFavoriteQuizzes(coursePrefix)
                .subscribe(new ApiObserverNew<List<FavoriteQuiz>>() {
                    @Override
                    public void onSuccess(List<FavoriteQuiz> quizzes) {
                        // The baseline gets its own copy of the items, while the holder gets the
                        // reply list itself. Later edits to the working list therefore leave the
                        // baseline unchanged.
                        favoriteQuizzes.addAll(quizzes);
                        favoriteQuizzesLiveData.setValue(quizzes);
                    }
                });

        TikuApiProvider.getTikuApi().getCandidateSubjects(coursePrefix).subscribe(new ApiObserverNew<List<Subject>>() {
            @Override
            public void onSuccess(List<Subject> subjects) {
                subjectsLiveData.setValue(subjects);
            }
        });
    }

    public void swapFavoriteQuizzes(int index1, int index2) {
        if (getFavoriteQuizzesLiveData().getValue() == null) {
            return;
        }
        int count = getFavoriteQuizzesLiveData().getValue().size();
        if (index1 < 0 || index1 >= count || index2 < 0 || index2 >= count) {
            return;
        }
        Collections.swap(getFavoriteQuizzesLiveData().getValue(), index1, index2);
    }

    @MainThread
    public void addFavoriteQuiz(FavoriteQuiz quiz, boolean singleAdd) {
        String toast;
        if (!containsQuiz(quiz)) {
            // Appends to the current working list object, or to a new one when none exists, and
            // then publishes it with postValue.
            List<FavoriteQuiz> list = getFavoriteQuizzesLiveData().getValue() == null ? new ArrayList<>() : getFavoriteQuizzesLiveData().getValue();
            list.add(quiz);
            toast = "添加成功";
            getFavoriteQuizzesLiveData().postValue(list);
        } else {
            toast = "目标考试已存在";
        }

        // Only single picks show a toast. Batch adds from the related-quiz dialog stay silent.
        if (singleAdd) {
            ToastUtils.showShort(toast);
        }
    }

    public boolean removeFavoriteQuiz(int index) {
        if (getFavoriteQuizzesLiveData().getValue() == null) {
            return false;
        }
        List<FavoriteQuiz> list = getFavoriteQuizzesLiveData().getValue();
        if (index < 0 || index >= list.size()) {
            return false;
        }

        // At least one favourite must remain: removing from a one-item list shows a toast and
        // returns false.
        if (list.size() <= 1) {
            ToastUtils.showShort("目标考试不能为空");
            return false;
        }

        list.remove(index);
        getFavoriteQuizzesLiveData().setValue(list);
        return true;
    }

    public void saveFavorites(ValueCallback2<Boolean> callback) {

        List<TikuApi.SubjectInfo> subjectInfoList = new ArrayList<>();
        // An empty working list is refused locally, and the callback gets false without any
        // request being sent.
        if (getFavoriteQuizzesLiveData().getValue() == null || getFavoriteQuizzesLiveData().getValue().size() == 0) {
            ToastUtils.showShort("目标考试不能为空");
            if (callback != null) callback.accept(false);
            return;
        } else {
            for (FavoriteQuiz favoriteQuiz : getFavoriteQuizzesLiveData().getValue()) {
                subjectInfoList.add(new TikuApi.SubjectInfo(favoriteQuiz.getCourseSet().getId(), favoriteQuiz.getQuizId()));
            }
        }

        // The filtered reply feeds submitFavorites. Either the final response or any error in the
        // chain reaches the callback as true or false.
        TikuApiProvider.getTikuApi().getFilteredFavoriteQuizzes(CourseSetHolder.getInstance().getFallbackPrefix(), subjectInfoList)
                .flatMap(this::submitFavorites)
                .subscribe(pair -> onSaveSuccess(callback, pair), error -> onSaveError(callback, error));
    }

    /**
     * Caches the filtered list and broadcasts it as JSON under the favorite.quiz.list.changed
     * action. It then switches the app to the picked quiz and records it on the server. When no
     * quiz is picked it returns an immediate success, so the callback still gets true.
     */
    private Observable<ApiResponse<Void>> submitFavorites(List<FavoriteQuiz> list) throws Exception {
        FavoriteQuizCache.getInstance().save(list);
        Intent intent = new Intent("favorite.quiz.list.changed");
        intent.putExtra("favorite.quiz.list", JsonMapper.getSerializer().toJson(list));
        AppManager.getInstance().sendBroadcast(intent);

        FavoriteQuiz quizToSave = pickTargetQuiz(list);
        if (quizToSave == null) {
            return Observable.just(ApiResponse.success(null));
        }

        // The local course set, live config, stored user and course manager are all updated before
        // the setUserQuiz request is made.
        CourseSetHolder.getInstance().selectCourseSet(quizToSave.getCourseSet());
        LiveConfigManager.getInstance().setCourseSet(quizToSave.getKeCourseSet());

        User user = AccountManager.getInstance().getUser();
        user.setQuiz(quizToSave.getQuiz());
        LogHolder.logger.error(ExternalMarker.create(
                "user", "user", JsonUtils.toJsonString(user), "time", String.valueOf(System.currentTimeMillis())), "saveSubject");
        AccountManager.getInstance().saveUser(user);
        CourseManager.getInstance().updateQuizId(quizToSave.getQuizId(), null);

        reportQuizUpdate(list);

        return TikuApiProvider.getTikuApi().setUserQuiz(quizToSave.getCourseSet().getPrefix(), quizToSave.getQuizId());
    }

    public static void reportQuizUpdate(List<FavoriteQuiz> list) {
        Tracker.create().track("fb_update_quiz");
    }

    public static void onSaveSuccess(ValueCallback2<Boolean> callback, ApiResponse<Void> pair) throws Exception {
        if (callback != null) {
            callback.accept(true);
        }
    }

    public static void onSaveError(ValueCallback2<Boolean> callback, Throwable throwable) throws Exception {
        if (callback != null) {
            callback.accept(false);
        }
    }

    /**
     * Chooses which quiz becomes current after a save. If the baseline is empty but the working
     * list is not, list[0] wins. Otherwise the first entry equal to no baseline item wins. If
     * every entry was already in the baseline, list[0] is returned only when no entry matches the
     * current course set id and quiz id; otherwise the result is null and nothing is switched.
     */
    public final FavoriteQuiz pickTargetQuiz(List<FavoriteQuiz> list) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }

        if (CollectionUtils.isEmpty(favoriteQuizzes)
                && !CollectionUtils.isEmpty(getFavoriteQuizzesLiveData().getValue())) {
            // 上次没有添加任何科目，这次初次添加科目，则选中第一个
            return list.get(0);
        }

        int courseSetId = CourseSetHolder.getInstance().getCourseSetId();
        User user = AccountManager.getInstance().getUser();
        Quiz currentQuiz = user == null ? null : user.getQuiz();
        // A user with no quiz is treated as quiz id 0 in the match below.
        int quizId = currentQuiz == null ? 0 : currentQuiz.getId();
        boolean currentCourseSetInList = false;
        FavoriteQuiz targetQuiz = null;
        for (FavoriteQuiz f : list) {
            if (currentCourseSetInList || f.getCourseSet().getId() == courseSetId && f.getQuizId() == quizId) {
                currentCourseSetInList = true;
            }

            boolean isNewQuiz = true;
            for (FavoriteQuiz f1: favoriteQuizzes) {
                if (f1.equals(f)) {
                    isNewQuiz = false;
                }
            }

            if (isNewQuiz) {
                // 找到一个最优解
                return f;
            }
        }

        if (!currentCourseSetInList) {
            targetQuiz = list.get(0);
        }

        return targetQuiz;
    }
}
