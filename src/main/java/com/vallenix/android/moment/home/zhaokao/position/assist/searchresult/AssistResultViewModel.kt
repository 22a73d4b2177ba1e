package com.vallenix.android.moment.home.zhaokao.position.assist.searchresult

import com.vallenix.android.common.data.BaseData
import com.vallenix.android.moment.home.zhaokao.data.Position
import com.vallenix.android.moment.home.zhaokao.data.PositionAssistRequest
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.ITagApiService
import unnamed.PagingCallback
import unnamed.PagingViewModel
import unnamed.sb5

class AssistResultViewModel : PagingViewModel<Int, BaseData>() {

    private lateinit var request: PositionAssistRequest
    private val totalCount = sb5<Int>()
    override fun computeNextOffset(pagingOffset: Int?, dataList: List<BaseData>): Int {
        return countLoaded(pagingOffset!!, dataList)
    }

    override fun loadPage(pagingOffset: Int?, len: Int, pageLoadCallback: PagingCallback<BaseData>) {
        load(pagingOffset!!, len, pageLoadCallback)
    }

    override fun getFirstPageIndex(): Int {
        return 0
    }

    fun countLoaded(integer: Int, dataList: List<BaseData>): Int {
        return integer + dataList.size
    }

    companion object {

        // Leading item placed at the top of the first page
        val sharedData = BaseData()
    }

    fun getTotalCount(): sb5<Int> {
        return totalCount
    }

    /**
     * setRequest must be called before the first load; otherwise reading the lateinit request
     * throws. The same request object is changed in place for every page.
     */
    fun load(start: Int, len: Int, pageLoadCallback: PagingCallback<BaseData>) {
        request.start = start
        request.len = len
        ITagApiService.api().searchPositions(request).subscribe(object : BaseRspObserver<Position>() {
            override fun onFailure(code: Int, e: Throwable) {
                super.onFailure(code, e)
                pageLoadCallback.onError(e)
            }

            override fun onSuccess(data: Position) {
                val list = ArrayList<BaseData>()
                // Only the page starting at offset 0 gets the leading shared item and updates the
                // total count.
                if (start == 0) {
                    list.add(sharedData)
                    totalCount.l(data.total)
                }
                // A null matchedPositions still reports success, with just the leading item on the
                // first page or an empty list otherwise.
                data.matchedPositions?.let {
                    list.addAll(it)
                }
                pageLoadCallback.onSuccess(list)
            }
        })
    }

    fun setRequest(request: PositionAssistRequest) {
        this.request = request
    }
}
