/*
 * Loads one exam type's saved positions ten at a time, using the last position id of each page as
 * the cursor for the next. On success, loadData marks items selected while select-all is on and
 * reports first-page loads to the shared model before passing the items to the paging callback. On
 * failure, it runs the base handling and then passes the error to the callback.
 */
package com.vallenix.android.moment.home.zhaokao.position.my;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.List;

import unnamed.PagingCallback;
import unnamed.PagingViewModel;
import unnamed.PositionSharedViewModel;
import unnamed.StringUtils;
import unnamed.TagApi;

public class MyPositionViewModel extends PagingViewModel<PositionItem, Long> {
    public FbActivity activity;
    public int examTypeId;
    public PositionSharedViewModel activityViewModel;

    public MyPositionViewModel(FbActivity activity, int examTypeId) {
        // Page size handed to loadData.
        super(10);
        this.examTypeId = examTypeId;
        this.activity = activity;
        this.activityViewModel = new ViewModelProvider(activity).get(PositionSharedViewModel.class);
    }

    @Override
    public Long getInitialKey() {
        // Key 0 means the first page; loadData checks for it to detect a first-page load.
        return 0L;
    }

    @Override
    public Long getNextKey(Long aLong, List<PositionItem> items) {
        // A page ending at id 482 yields 482 as the key for the next request; an empty page yields
        // 0.
        return StringUtils.isNotEmpty(items) ? items.get(items.size() - 1).positionId : 0L;
    }

    @Override
    public void loadData(Long positionId, int pageSize, PagingCallback<PositionItem> callback) {
        TagApi.getInstance().listMyPositions(examTypeId, positionId, pageSize)
                .subscribe(new BaseRspObserver<List<PositionItem>>(activity) {
                    @Override
                    public void onSuccess(@NonNull List<PositionItem> items) {
                        // Newly loaded items join an active select-all, so they match the rows
                        // already shown.
                        if (activityViewModel.getSelectAll().getValue()) {
                            for (PositionItem item: items) {
                                item.localSelect = true;
                            }
                        }
                        // first page loaded: report which exam type was refreshed
                        if (positionId == 0) {
                            // The activity compares this with the visible tab and clears the
                            // selection on a match.
                            activityViewModel.getLoadedExamType().setValue(examTypeId);
                        }
                        callback.onSuccess(items);
                    }

                    @Override
                    public void onFailed(int errorCode, Throwable e) {
                        super.onFailed(errorCode, e);
                        callback.onFailure(e);
                    }
                });
    }
}
