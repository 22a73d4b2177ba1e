package com.vallenix.android.moment.home.zhaokao.gonggao.related

import com.vallenix.android.business.moment.bean.Article
import com.vallenix.android.business.moment.bean.ArticleRelated
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.ArticleService
import unnamed.PagingCallback
import unnamed.PagingViewModel
import unnamed.StringUtils3

class GongGaoRelatedListViewModel(private val articleId: Long) : PagingViewModel() {
    override fun p0(prev: Int, size: Int, callback: PagingCallback<Article>?) {
        // A null callback throws here instead of starting a request.
        loadPage(prev, size, callback!!)
    }

    override fun l0(prev: Int, dataList: MutableList<Article>?): Any? {
        return nextPageKey(prev, dataList!!)
    }

    /**
     * Paging keys are item offsets, and the first page starts at offset 0.
     */
    override fun j0(): Int {
        return 0
    }

    /**
     * Whether paging stops depends only on the latest page, not on allDataList or pageSize.
     */
    override fun n0(allDataList: MutableList<*>, dataList: MutableList<*>, pageSize: Int): Boolean {
        return StringUtils3.isEmpty(dataList)
    }

    /**
     * For example, a page loaded at offset 20 that returns 10 articles gives a next key of 30.
     */
    fun nextPageKey(prev: Int, dataList: List<Article>): Int {
        return prev + dataList.size
    }

    fun loadPage(prev: Int, size: Int, pageLoadCallback: PagingCallback<Article>) {
        ArticleService.a().u(articleId, prev, size)
            .subscribe(object : BaseRspObserver<ArticleRelated>() {
                override fun g(errorCode: Int, e: Throwable?) {
                    super.g(errorCode, e)
                    pageLoadCallback.a(e)
                }

                override fun m(data: ArticleRelated?) {
                    // A null or empty list is passed on as an empty success, not as an error.
                    if (data!!.articleList == null || data.articleList!!.isEmpty()) {
                        pageLoadCallback.b(ArrayList())
                        return
                    }
                    pageLoadCallback.b(data.articleList!!)
                }
            })
    }
}
