/*
 * Supplies pages of tasks for one lecture and one status filter to the paging framework, using
 * item offsets as page keys. The key starts at 0, and each next key adds the size of the page just
 * loaded. loadPage sends the key, page size, lecture id and status to TaskApi and hands the result
 * or error to the callback. Only the initial load publishes the response's total on
 * totalCountLiveData. loadPage reads lectureId and status, so setLectureAndStatus has to run
 * before the first load.
 */
package com.vallenix.android.snquestion.home;

import androidx.annotation.NonNull;

import com.vallenix.android.paging2.LoadType;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseApiObserver;

import java.util.List;

import unnamed.ObservableValue;
import unnamed.PagingDataSource;
import unnamed.TaskApi;

public class QuestionFragmentViewModel extends PagingDataSource<Task, Integer> {

    public long lectureId;
    public int status;
    public ObservableValue<Integer> totalCountLiveData = new ObservableValue<>();

    @Override
    public Integer createInitialKey() {
        return 0;
    }

    @Override
    public Integer computeNextKey(Integer curKey, List<Task> curPageList) {
        // With key 20 and a 10-item page the next key is 30; a null page counts as empty and
        // leaves the key at 20.
        return curKey + (curPageList == null ? 0 : curPageList.size());
    }

    public ObservableValue<Integer> getTotalCountLiveData() {
        return totalCountLiveData;
    }

    @Override
    public void loadPage(LoadType loadType, Integer curKey, int pageSize, PagingDataSource.PageLoadCallback<Task> pageLoadCallback) {
        TaskApi.getInstance().getTasks(lectureId, curKey, pageSize, status)
                .subscribe(new BaseApiObserver<BaseRsp<List<Task>>>() {
                    @Override
                    public void onSuccess(@NonNull BaseRsp<List<Task>> baseRsp) {
                        if (loadType == LoadType.INIT) {
                            // Later appends leave the total alone, so the published count reflects
                            // the latest initial load or refresh.
                            totalCountLiveData.setValue(baseRsp.getTotal());
                        }
                        pageLoadCallback.onSuccess(baseRsp.getData());
                    }

                    @Override
                    public void onFailed(int errCode, Throwable throwable) {
                        pageLoadCallback.onError(throwable);
                    }
                });
    }

    public void setLectureAndStatus(long lectureId, int status) {
        this.lectureId = lectureId;
        this.status = status;
    }
}
