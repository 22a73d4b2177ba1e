/*
 * Loads pages of related articles for one fixed article id. Page keys are Int offsets that start
 * at 0. Each next key is the previous key plus the size of the page just received, and loading
 * continues only while hasMore accepts the last page. load and getNextKey forward to loadPage and
 * nextPageKey after asserting that their nullable arguments are non-null.
 */
package com.vallenix.android.moment.home.zhaokao.gonggao.related

import com.vallenix.android.business.moment.bean.Article
import com.vallenix.android.business.moment.bean.ArticleRelated
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.ArticleService
import unnamed.PagingCallback
import unnamed.PagingViewModel
import unnamed.StringUtils

class GongGaoRelatedListViewModel(private val articleId: Long) : PagingViewModel<Article, Int>() {
    override fun load(prev: Int, size: Int, callback: PagingCallback<Article>?) {
        // The !! throws if the paging side ever passes a null callback.
        loadPage(prev, size, callback!!)
    }

    override fun getNextKey(prev: Int, dataList: List<Article>?): Int {
        return nextPageKey(prev, dataList!!)
    }

    override fun getInitialKey(): Int {
        return 0
    }

    override fun hasMore(allDataList: List<Article>, dataList: List<Article>, pageSize: Int): Boolean {
        // Decided only by the page just loaded; allDataList and pageSize are ignored, so a short
        // page still lets loading continue.
        return StringUtils.isNotEmpty(dataList)
    }

    fun nextPageKey(prev: Int, dataList: List<Article>): Int {
        // For example, prev 20 with a 10-article page gives a next key of 30.
        return prev + dataList.size
    }

    override fun loadPage(prev: Int, size: Int, pageLoadCallback: PagingCallback<Article>) {
        // The offset and page size are passed straight through to the related-articles request.
        ArticleService.getInstance().getRelatedArticles(articleId, prev, size)
            .subscribe(object : BaseRspObserver<ArticleRelated>() {
                override fun onFailed(errorCode: Int, e: Throwable?) {
                    super.onFailed(errorCode, e)
                    pageLoadCallback.onError(e)
                }

                override fun onSuccess(data: ArticleRelated?) {
                    // A null or empty list is reported as an empty success, not an error, so the
                    // paging side always gets a non-null list.
                    if (data!!.articleList == null || data.articleList!!.isEmpty()) {
                        pageLoadCallback.onSuccess(ArrayList())
                        return
                    }
                    pageLoadCallback.onSuccess(data.articleList!!)
                }
            })
    }
}
