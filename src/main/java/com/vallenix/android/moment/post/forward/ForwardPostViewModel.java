/*
 * Sends a forward request through ArticleService and reports its progress on one LiveData. A
 * status-0 result is posted right away, then either a status-1 result with the returned post or a
 * status-2 result with the error's message.
 */
package com.vallenix.android.moment.post.forward;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.ArticleService;
import unnamed.CallbackResult;

/** Sends a forward: status 0 while it goes, then 1 with the new post or 2 with the reason it failed. */
public class ForwardPostViewModel extends ViewModel {
    private final MutableLiveData<CallbackResult> resultLiveData = new MutableLiveData<>();

    public LiveData<CallbackResult> getResultLiveData() {
        return resultLiveData;
    }

    public void forwardPost(ForwardPostRequest request) {
        // setValue works only on the main thread, so forwardPost must be called there; the pending
        // state is set before the request starts.
        resultLiveData.setValue(new CallbackResult(0));
        // The request runs on the io scheduler and its results come back on the main thread, where
        // the callbacks' setValue calls are allowed.
        ArticleService.getInstance().forwardPost(request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<Post>() {
                    @Override
                    public void onSuccess(Post post) {
                        resultLiveData.setValue(new CallbackResult(1, "", post));
                    }

                    @Override
                    public void onFailed(int code, Throwable e) {
                        resultLiveData.setValue(new CallbackResult(2, e.getMessage(), null));
                    }
                });
    }
}
