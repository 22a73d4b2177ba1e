/*
 * Pages the articles waiting for review by item offset. Loading starts at 0, each load asks
 * ArticleService for count articles after the offset, and the next key is the offset plus the
 * number received.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.List;

/** The articles waiting for review, page by page from an offset. */
public class ArticleDataSource extends PagingViewModel<Article, Integer> {

    @Override
    public Integer getInitialKey() {
        return 0;
    }

    @Override
    public Integer getNextKey(Integer offset, List<Article> data) {
        // For example, offset 20 with 10 articles gives 30, and an empty page gives 20 again.
        return offset + data.size();
    }

    @Override
    public void loadData(Integer offset, int count, PagingCallback<Article> callback) {
        ArticleService.getInstance().listReviewArticles(offset, count)
                .subscribe(new BaseRspObserver<List<Article>>() {
                    @Override
                    public void onSuccess(@NonNull List<Article> articles) {
                        callback.onSuccess(articles);
                    }

                    @Override
                    public void onFailed(int errorCode, Throwable e) {
                        // The observer's default failure handling runs first, then the paging
                        // callback hears of the error.
                        super.onFailed(errorCode, e);
                        callback.onFailure(e);
                    }
                });
    }
}
