package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseObserver;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** A paging source whose keys are item offsets from 0, each page coming from one list request. */
public abstract class OffsetPagingDataSource<T> extends PagingDataSource<T, Integer> {

    @Override
    @NonNull
    protected Integer createInitialKey() {
        return 0;
    }

    @Override
    @NonNull
    protected Integer computeNextKey(@NonNull Integer key, @Nullable List<T> items) {
        return key + (items != null ? items.size() : 0);
    }

    /** Hands the list that the request answers to the callback, or its failure. */
    protected void loadList(Observable<BaseRsp<List<T>>> request, @NonNull PageLoadCallback<T> callback) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseRsp<List<T>>>() {
                    @Override
                    public void onFailed(int code, Throwable e) {
                        super.onFailed(code, e);
                        callback.onError(e);
                    }

                    @Override
                    public void onSuccess(@NonNull BaseRsp<List<T>> rsp) {
                        callback.onSuccess(rsp.getData());
                    }
                });
    }
}
