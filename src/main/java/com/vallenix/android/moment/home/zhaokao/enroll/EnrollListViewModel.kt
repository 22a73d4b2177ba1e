/*
 * Loads enrollment entries page by page through TagApi, filtered by the exam type and area ids
 * that the list screen sets before it refreshes; null ids are passed on unchanged.
 */
package com.vallenix.android.moment.home.zhaokao.enroll

import com.vallenix.android.moment.home.zhaokao.data.ExamEnroll
import com.vallenix.android.retrofit.observer.BaseRspObserver

import unnamed.PagingCallback
import unnamed.PagingViewModel
import unnamed.StringUtils
import unnamed.TagApi

class EnrollListViewModel : PagingViewModel<ExamEnroll, Int>() {

    var examTypeIds: String? = null
    var areaIds: String? = null

    override fun getInitialKey(): Int {
        return 0
    }

    /**
     * Keys are item offsets: starting at 0, a first page of 20 items gives a next key of 20.
     */
    override fun getNextKey(key: Int, currentDataList: List<ExamEnroll>): Int {
        return key + currentDataList.size
    }

    override fun load(key: Int, loadSize: Int, pageLoadCallback: PagingCallback<ExamEnroll>) {
        TagApi.getInstance()
            .getEnrollList(examTypeIds, areaIds, key, loadSize)
            .subscribe(object : BaseRspObserver<List<ExamEnroll>>() {

                override fun onSuccess(data: List<ExamEnroll>) {
                    pageLoadCallback.onSuccess(data)
                }

                // The base handling runs first, and then the error is handed to the paging
                // callback.
                override fun onFailed(errorCode: Int, e: Throwable) {
                    super.onFailed(errorCode, e)
                    pageLoadCallback.onError(e)
                }
            })
    }

    /**
     * Paging goes on while the last page had any items, so the end is found only by one more
     * request that returns an empty page.
     */
    override fun hasMore(allDataList: List<ExamEnroll>, currentDataList: List<ExamEnroll>, pageSize: Int): Boolean {
        return StringUtils.isNotEmpty(currentDataList)
    }
}
