/*
 * Pages one user's questions by item offset, starting at 0. Each page is requested on the io
 * scheduler from the path the subclass returns, sending userId, cursor and len, and the results
 * reach the paging callback on the main thread.
 */
package unnamed;

import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.network.form.BaseForm;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One user's questions, paged from the path that the subclass names: "userId", the offset
 * "cursor" and the page size "len" are sent.
 */
public abstract class UserQuestionsViewModel extends PagingViewModel<Question, Integer> {
    public final long userId;

    public UserQuestionsViewModel(long userId) {
        this.userId = userId;
    }

    public abstract String getRequestPath();

    @Override
    public Integer getInitialKey() {
        return 0;
    }

    @Override
    public Integer getNextKey(Integer cursor, List<Question> data) {
        // The next offset adds the received count: starting from 0 with 20 items, the next key is
        // 20. An empty page leaves the key where it was.
        return cursor + data.size();
    }

    @Override
    public void loadData(Integer cursor, int count, PagingCallback<Question> callback) {
        BaseForm form = new BaseForm();
        form.addParam("userId", userId);
        form.addParam("cursor", cursor);
        form.addParam("len", count);
        ApiRequester.toObservable(() -> ApiRequester.requestList(ApiPaths.getUrl(getRequestPath()), form, Question.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PagingObserver<>(callback));
    }
}
