/*
 * Pages through position search results for a request set beforehand. loadPage hands off to load,
 * which writes the offset and length into that request, calls searchPositions and passes the
 * matched positions to the paging callback. On the first page (start 0) it puts the shared
 * placeholder item first and publishes the server's total to a LiveData. getNextKey moves the
 * offset on by the number of real items only. setRequest has to run before any page loads, because
 * request is lateinit.
 */
package com.vallenix.android.moment.home.zhaokao.position.assist.searchresult

import com.vallenix.android.common.data.BaseData
import com.vallenix.android.moment.home.zhaokao.data.Position
import com.vallenix.android.moment.home.zhaokao.data.PositionAssistRequest
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.PagingCallback
import unnamed.PagingViewModel
import unnamed.TagApi
import androidx.lifecycle.MutableLiveData

class AssistResultViewModel : PagingViewModel<BaseData, Int>() {

    private lateinit var request: PositionAssistRequest
    private val totalCount = MutableLiveData<Int>()
    override fun getNextKey(pagingOffset: Int?, dataList: List<BaseData>): Int {
        // The placeholder is filtered out by identity so only server items move the offset. For
        // example, a first page of the placeholder plus 20 positions loaded from offset 0 gives a
        // next key of 20, not 21.
        return countLoaded(pagingOffset!!, dataList.filter { it !== sharedData })
    }

    override fun loadPage(pagingOffset: Int?, len: Int, pageLoadCallback: PagingCallback<BaseData>) {
        // The key is non-null-asserted, so a null offset throws here instead of loading.
        load(pagingOffset!!, len, pageLoadCallback)
    }

    override fun getInitialKey(): Int {
        return 0
    }

    fun countLoaded(integer: Int, dataList: List<BaseData>): Int {
        return integer + dataList.size
    }

    companion object {

        // Leading item placed at the top of the first page
        val sharedData = BaseData()
    }

    fun getTotalCount(): MutableLiveData<Int> {
        return totalCount
    }

    override fun load(start: Int, len: Int, pageLoadCallback: PagingCallback<BaseData>) {
        request.start = start
        request.len = len
        TagApi.getInstance().searchPositions(request).subscribe(object : BaseRspObserver<Position>() {
            override fun onFailed(code: Int, e: Throwable) {
                super.onFailed(code, e)
                pageLoadCallback.onError(e)
            }

            override fun onSuccess(data: Position) {
                val list = ArrayList<BaseData>()
                // Only the first page adds the placeholder and sets the total, so later pages
                // neither repeat it nor overwrite the count.
                if (start == 0) {
                    list.add(sharedData)
                    totalCount.value = data.total
                }
                // A null matchedPositions still reports success: the first page then holds only
                // the placeholder, and any later page is empty.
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
