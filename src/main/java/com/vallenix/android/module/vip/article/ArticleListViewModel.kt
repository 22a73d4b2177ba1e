/*
 * Pages article cards for a chosen source, display location, member types and month, using a Long
 * cursor. Each next cursor is the score of the last item on the previous page, and an empty page
 * yields 0. Callers set the source, member types and month through the setters before loading,
 * because every request reads those fields. Responses keep only card type 8 and tag each card with
 * the display location and the first member type. The read flags can be cleared per item or for
 * all items, and unread state can be cleared on the server.
 */
package com.vallenix.android.module.vip.article

import androidx.lifecycle.LiveData
import com.vallenix.android.module.vip.article.data.ArticleListBean
import com.vallenix.android.paging2.LoadType
import com.vallenix.android.retrofit.observer.BaseRspObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.ArticleApi
import unnamed.ObservableValue
import unnamed.PagingDataSource

class ArticleListViewModel: PagingDataSource<ArticleListBean, Long>() {

    /**
     * The returned value gets the server's result on success, or null on failure, so observers can
     * tell failure from false.
     */
    fun allRead(displayLoc: Int): LiveData<Boolean?> = ObservableValue<Boolean?>().apply {
        ArticleApi.getInstance().readAll(displayLoc)
            .subscribe(object :
                BaseRspObserver<Boolean>() {
                override fun onSuccess(isSuccess: Boolean) {
                    setValue(isSuccess)
                }

                override fun onFailed(code: Int, e: Throwable?) {
                    super.onFailed(code, e)
                    setValue(null)
                }
            })
    }

    override fun computeNextKey(
        key: Long,
        items: List<ArticleListBean>?
    ): Long {
        return nextKey(key, items)
    }

    override fun loadPage(
        loadType: LoadType,
        cursor: Long,
        pageSize: Int,
        pageLoadCallback: PageLoadCallback<ArticleListBean>
    ) {
        // Paging-driven loads go through loadNextPage, which requests with mode 1 and no lifecycle
        // owner.
        loadNextPage(loadType, cursor, pageSize, pageLoadCallback)
    }

    fun loadArticles(key: Long, pageLoadCallback: PageLoadCallback<ArticleListBean>, activityContext: LifecycleOwner?) {
        // Explicit loads use a fixed page size of 20 and mode 2, and pass the caller's lifecycle
        // owner.
        requestArticles(sourceType, sourceId,
            key, 20, 2, pageLoadCallback, activityContext)
    }

    /**
     * Returned as the first cursor, so it must be set before the first load to start anywhere
     * other than 0.
     */
    var initialKey: Long = 0

    override fun createInitialKey(): Long {
        return initialKey
    }

    fun nextKey(key: Long, dataList: List<ArticleListBean>?): Long {
        // A null or empty page gives cursor 0. Otherwise the cursor is the last item's score, for
        // example score 1500 gives next cursor 1500.
        if (dataList.isNullOrEmpty()) return 0
        return dataList[dataList.size - 1].articleSummary.score
    }

    fun loadNextPage(
        loadType: LoadType, cursor: Long,
        pageSize: Int, pageLoadCallback: PageLoadCallback<ArticleListBean>
    ) {
        requestArticles(
            sourceType, sourceId,
            cursor, pageSize, 1, pageLoadCallback, null
        )
    }

    fun requestArticles(
        sourceType: Int, sourceId: Int,
        cursor: Long, pageSize: Int,
        loadType: Int,
        pageLoadCallback: PageLoadCallback<ArticleListBean>,
        activityContext: LifecycleOwner?
    ) {
        // Snapshots taken at request time, so cards are tagged with the filters that produced them
        // even if the setters run before the response.
        val requestDisplayLoc = displayLoc
        val requestMemberTypes = memberTypes
        ArticleApi.getInstance().listArticles(
            sourceType, sourceId, pageSize,
            cursor, loadType, memberTypes.toList(), displayLoc, year, month
        ).subscribe(object :
            BaseRspObserver<List<ArticleListBean>>() {
            override fun onSuccess(data: List<ArticleListBean>) {
                // Cards of other types are dropped, so a page can hold fewer than pageSize items,
                // or none.
                val serviceList = data.filter {
                    it.getArticleSummary().getCardType() == 8
                }
                // 设置卡片位置和记录会员类型
                serviceList.forEach {
                    it.getArticleSummary().setLocalDisplayLoc(requestDisplayLoc)
                    it.getArticleSummary().setLocalMemberType(
                        if (requestMemberTypes.isEmpty()) -1 else requestMemberTypes[0]
                    )
                }
                pageLoadCallback.onSuccess(serviceList.toMutableList())
            }

            override fun onFailed(code: Int, e: Throwable?) {
                super.onFailed(code, e)
                pageLoadCallback.onError(e)
            }
        })
    }


    fun markRead(articleId: Long) {
        val items = items
        // Only the first item with a matching id is updated and re-set by index; later duplicates
        // stay unread. No match changes nothing.
        items?.forEachIndexed { index, articleListBean ->
            if (articleListBean.articleSummary.id == articleId) {
                articleListBean.isUnread = (false)
                setItem(index, articleListBean)
                return
            }
        }
    }

    var sourceType = 0

    var sourceId = 0

    private var displayLoc = 0
    private var memberTypes = intArrayOf()

    private var year = 0
    private var month = 0

    /** The month that later loads list; year 0 lists every month. */
    fun setYearMonth(year: Int, month: Int) {
        this.year = year
        this.month = month
    }

    fun setSource(sourceType: Int, sourceId: Int) {
        this.sourceType = sourceType
        this.sourceId = sourceId
    }

    fun setMemberTypes(memberTypes: IntArray, displayLoc: Int) {
        this.memberTypes = memberTypes
        this.displayLoc = displayLoc
    }

    fun markAllRead() {
        val items = items
        // Clears every unread flag in place, then resets the source with the same list so
        // observers see the change. Does nothing when no items are loaded yet.
        if (items != null) {
            items.forEach {
                it.isUnread = false
            }
            reset(items, nextKey, null)
        }
    }
}
