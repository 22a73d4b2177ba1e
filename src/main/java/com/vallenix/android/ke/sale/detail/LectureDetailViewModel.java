/*
 * Holds the sale detail as an observable value, with the fetching strategy injected as a loader
 * callback. load() hands that observable to the loader, which posts the server result or posts
 * null on failure. The two factories build different loaders. One fetches a single lecture by key
 * and id and wraps it as a LectureSPUDetail. The other fetches an SPU detail the first time and,
 * once a value is held, re-requests it with the currently chosen labels.
 */
package com.vallenix.android.ke.sale.detail;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.ke.sale.detail.spec.SpecRequest;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import unnamed.BaseViewModel;
import unnamed.CommentAction;
import unnamed.LectureApi;
import unnamed.ObservableValue;

public class LectureDetailViewModel extends BaseViewModel {
    /**
     * The only value the loader writes to; observers should read a posted null as a failed load.
     */
    public final ObservableValue<LectureSPUDetail> lectureLiveData = new ObservableValue<>();

    public final CommentAction<ObservableValue<LectureSPUDetail>, Void> loader;

    public LectureDetailViewModel(CommentAction<ObservableValue<LectureSPUDetail>, Void> loader) {
        this.loader = loader;
    }

    public ObservableValue<LectureSPUDetail> getLiveData() {
        return lectureLiveData;
    }

    /**
     * Each call starts a new request. The result arrives later through postValue, so nothing is
     * set when this returns.
     */
    public void load() {
        loader.apply(lectureLiveData);
    }

    /**
     * Lets callers put a detail in the observable directly, bypassing the loader.
     */
    public void postDetail(LectureSPUDetail detail) {
        lectureLiveData.postValue(detail);
    }

    public static class LectureFactory implements ViewModelProvider.Factory {
        public final long lectureId;
        public final String lectureKey;

        public LectureFactory(String lectureKey, long lectureId) {
            this.lectureId = lectureId;
            this.lectureKey = lectureKey;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Returns a new view model whatever class is requested, with the lecture loader built
            // from this factory's key and id.
            return (T) new LectureDetailViewModel(createLectureLoader());
        }

        @NonNull
        public final CommentAction<ObservableValue<LectureSPUDetail>, Void> createLectureLoader() {
            // This loader ignores the current value, so every load repeats the same request.
            // Returning null is the required Void result.
            return liveData -> {
                LectureApi.getInstance().getLectureDetailForSale(lectureKey, lectureId)
                        .subscribe(new BaseRspObserver<LectureSPUDetail.LectureForSale>() {
                            @Override
                            public void onFailed(int code, Throwable e) {
                                super.onFailed(code, e);
                                liveData.postValue(null);
                            }

                            @Override
                            public void onSuccess(@NonNull LectureSPUDetail.LectureForSale lecture) {
                                // Wraps the single lecture so the view code can work with one
                                // detail type; the wrapper starts with its labels already marked
                                // chosen.
                                LectureSPUDetail spuDetail = LectureSPUDetail.mockFromLecture(lecture);
                                liveData.postValue(spuDetail);
                            }
                        });
                return null;
            };
        }
    }

    public static class SPUFactory implements ViewModelProvider.Factory {
        public final long spuId;
        public final String spuKey;

        public SPUFactory(String spuKey, long spuId) {
            this.spuKey = spuKey;
            this.spuId = spuId;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new LectureDetailViewModel(createSpuLoader());
        }

        @NonNull
        public final CommentAction<ObservableValue<LectureSPUDetail>, Void> createSpuLoader() {
            return liveData -> {
                // The first load, or any load after a failure posted null, fetches the plain
                // detail. Later loads send the held value's chosen labels through
                // chooseLectureSpu, so the server answers for that selection.
                if (liveData.getValue() == null) {
                    // 初次请求详情
                    LectureApi.getInstance().getLectureSpuDetail(spuKey, spuId)
                            .subscribe(new BaseRspObserver<LectureSPUDetail>() {
                                @Override
                                public void onFailed(int code, Throwable e) {
                                    super.onFailed(code, e);
                                    liveData.postValue(null);
                                }

                                @Override
                                public void onSuccess(@NonNull LectureSPUDetail detail) {
                                    liveData.postValue(detail);
                                }
                            });
                } else {
                    // 已经有选课信息了，可直接用答案请求
                    SpecRequest request = SpecRequest.make(liveData.getValue().getChosenLabels());
                    // Failure here also posts null, so the next load goes back to the plain detail
                    // request.
                    LectureApi.getInstance().chooseLectureSpu(spuKey, spuId, request)
                            .subscribe(new BaseRspObserver<LectureSPUDetail>() {
                                @Override
                                public void onFailed(int code, Throwable e) {
                                    super.onFailed(code, e);
                                    liveData.postValue(null);
                                }

                                @Override
                                public void onSuccess(@NonNull LectureSPUDetail detail) {
                                    liveData.postValue(detail);
                                }
                            });
                }
                return null;
            };
        }
    }
}
