/*
 * Loads one exam's experience feed page by page: loadData asks ArticleService for the page, runs
 * the request on the io scheduler, and delivers the outcome to the paging callback on the main
 * thread.
 */
package com.vallenix.android.moment.home.examexperience;

import androidx.annotation.NonNull;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.home.feed.RecommendViewModel;
import com.vallenix.android.moment.home.feed.data.RecommendWrapper;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ArticleService;
import unnamed.PagingCallback;

/**
 * The experience feed (tab 100) narrowed to one exam; exam 0 is every exam.
 */
public class ExamExperienceViewModel extends RecommendViewModel {
    public final int examId;

    public ExamExperienceViewModel(int tabId, int examId) {
        super(tabId);
        this.examId = examId;
    }

    @Override
    public void loadData(Integer pageKey, int size, PagingCallback<BaseData> callback) {
        ArticleService.getInstance().getExperienceFeed(examId, pageKey, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<RecommendWrapper>() {
                    @Override
                    public void onSuccess(@NonNull RecommendWrapper wrapper) {
                        // The raw page goes through the list merger with this feed's tabId and the
                        // page key before reaching the callback.
                        callback.onSuccess(createListMerger().merge(tabId, pageKey, wrapper));
                    }

                    @Override
                    public void onFailed(int code, Throwable error) {
                        // The base observer's failure handling runs first, then the callback
                        // receives the error.
                        super.onFailed(code, error);
                        callback.onFailure(error);
                    }
                });
    }
}
