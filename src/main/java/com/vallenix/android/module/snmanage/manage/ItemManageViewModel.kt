/*
 * Serves pages of items by offset and decides on each load whether to also fetch categories and
 * per-status counts. The first load fetches categories, picks the first, then fetches stats, then
 * items. A load after categories were assigned fetches stats and then items, and any other load
 * fetches items only. Stats and categories are posted to observable values along the way, and the
 * change flag is raised again when such a load fails.
 */
package com.vallenix.android.module.snmanage.manage

import com.vallenix.android.paging2.LoadType
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.ItemManageApi
import io.reactivex.Observable
import unnamed.ObservableValue
import unnamed.PagingDataSource

class ItemManageViewModel(selectStatus: Int = 0) : PagingDataSource<ItemData, Int>() {
    var categories: List<ItemCatType>? = null
        set(value) {
            field = value
            categoriesChanged = true
        }
    private var categoriesChanged = false

    var status: Int = selectStatus
    var keyword: String? = null

    val categoriesLiveData = ObservableValue<List<ItemCatType>>()
    val statsLiveData = ObservableValue<List<UserItemsStat>>()

    /**
     * Stats are requested first and items only after they arrive, so a stats failure skips the
     * item request and fails the whole load.
     */
    fun loadItemsWithStats(start: Int, pageSize: Int): Observable<BaseRsp<List<ItemData>>> {
        return ItemManageApi.getInstance().getItemsStat(UserItemStatReqParams(categories))
            .flatMap {
                statsLiveData.postValue(it.data.detail)
                ItemManageApi.getInstance().getItems(ItemListReqParams(categories!!, start, pageSize, status, keyword))
            }
    }

    fun loadItemsPage(start: Int, pageSize: Int): Observable<BaseRsp<List<ItemData>>> {
        return ItemManageApi.getInstance().getItems(ItemListReqParams(categories!!, start, pageSize, status, keyword))
    }

    fun loadDict(start: Int, pageSize: Int): Observable<BaseRsp<List<ItemData>>> {
        return ItemManageApi.getInstance().getCategories().flatMap {
            categoriesLiveData.postValue(it.data)
            // The first category becomes the default filter. The setter has just raised the flag,
            // so it is cleared here because this chain fetches stats anyway.
            categories = listOf(it.data[0])
            categoriesChanged = false
            return@flatMap ItemManageApi.getInstance().getItemsStat(UserItemStatReqParams(categories))
        }.flatMap {
            statsLiveData.postValue(it.data.detail)
            ItemManageApi.getInstance().getItems(ItemListReqParams(categories!!, start, pageSize, status, keyword))
        }
    }

    override fun createInitialKey(): Int {
        return 0
    }

    /**
     * Keys are item offsets: key 20 with a 20-item page gives 40, and a null page keeps the key.
     */
    override fun computeNextKey(currentKey: Int, page: List<ItemData>?): Int {
        return currentKey + (page?.size ?: 0)
    }

    override fun loadPage(
        loadType: LoadType,
        key: Int,
        pageSize: Int,
        loadRsp: PagingDataSource.PageLoadCallback<ItemData>
    ) {
        // First load fetches the categories; a category change also refreshes the stats
        val refreshStats = categories == null || categoriesChanged
        val observable = if (categories == null) {
            loadDict(key, pageSize)
        } else if (categoriesChanged) {
            // Cleared before the request runs. If this load fails, it is raised again so the
            // next one fetches the stats too.
            categoriesChanged = false
            loadItemsWithStats(key, pageSize)
        } else {
            loadItemsPage(key, pageSize)
        }

        observable
            .subscribe(object : BaseRspObserver<List<ItemData>>() {
                override fun onSuccess(items: List<ItemData>) {
                    loadRsp.onSuccess(items)
                }

                override fun onFailed(errorType: Int, error: Throwable?) {
                    if (refreshStats) categoriesChanged = true
                    loadRsp.onError(error)
                }
            })
    }
}
