/*
 * Keeps a paged list and its load state in observable values for UI observers. Subclasses supply
 * the first key, how the next key follows from a loaded page, and the actual page fetch.
 * loadInitialPage and loadNext each publish Loading and call loadPage. Their callback then merges
 * the returned page into items, advances currentKey through computeNextKey, and publishes Loaded
 * or Failed. Both loaders return at once while the state is Loading, which keeps loads from
 * overlapping. Every edit method publishes a fresh ArrayList copy. All except setItem overwrite
 * currentKey, even when they return early without changing items.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.vallenix.android.paging2.LoadType

abstract class PagingDataSource<T, Key> : BaseViewModel() {
    /**
     * 一页加载多少项
     */
    var pageSize = 0

    private val pages: ObservableValue<List<T>> = ObservableValue()
    private val loadState: ObservableValue<LoadState> = ObservableValue<LoadState>()

    /**
     * Fixed at construction. Every initial load restarts from this key.
     */
    private val initialKey: Key
    /**
     * Key for the next loadNext call. On a successful load it is moved forward by computeNextKey.
     */
    private var currentKey: Key

    val items: List<T>?
        get() = pages.value
    val pagesLiveData: LiveData<List<T>>
        get() = pages
    val loadStateLiveData: LiveData<LoadState>
        get() = loadState

    /**
     * 下一页的key
     */
    val nextKey: Key
        get() = currentKey

    protected abstract fun createInitialKey(): Key
    /**
     * Receives the key the page was requested with and the page just returned, which may be null.
     */
    protected abstract fun computeNextKey(currKey: Key, newerList: List<@JvmSuppressWildcards T>?): Key
    protected abstract fun loadPage(
        loadType: LoadType, start: Key, pageSize: Int,
        pageLoadCallback: PageLoadCallback<T>)

    /**
     * 重置加载状态
     * 注意：该方法修改页表列表状态, 会导致数据重新刷新加载
     *
     * @param dataList  页表数据, 为null时为空数据
     * @param nextKey   下一页的key
     * @param loadState 加载状态, 为空时不修改加载状态
     */
    fun reset(dataList: List<T>?, nextKey: Key, loadState: LoadState?) {
        currentKey = nextKey
        if (dataList == null) {
            // A null list still publishes an empty list, so observers are notified either way.
            setItems(ArrayList())
        } else {
            setItems(ArrayList(dataList))
        }
        if (loadState != null) {
            setLoadState(loadState)
        }
    }


    /**
     * 插入页表项
     *
     * @param position 插入页表项的位置
     * @param data     插入页表项
     * @param nextKey  下一页的key
     * @return 当前页表项列表
     */
    fun insertItem(position: Int, data: T?, nextKey: Key): List<T>? {
        // The key is replaced even when data is null and nothing is inserted.
        currentKey = nextKey
        if (data == null) {
            return items
        }
        val list: MutableList<T> = ArrayList()
        if (!ListUtils.isNullOrEmpty(items)) {
            list.addAll(items!!)
        }
        // position must be in 0..size of the current list, or add throws
        // IndexOutOfBoundsException.
        list.add(position, data)
        setItems(list)
        return list
    }

    /**
     * 插入页表项列表
     *
     * @param startPosition  开始插入列表项的位置
     * @param insertDataList 插入页表项列表
     * @param nextKey        下一页的key
     * @return 当前页表项列表
     */
    fun insertItems(
        startPosition: Int,
        insertDataList: List<T>?,
        nextKey: Key
    ): List<T>? {
        currentKey = nextKey
        if (ListUtils.isNullOrEmpty(insertDataList)) {
            return items
        }
        val list: MutableList<T> = ArrayList()
        if (!ListUtils.isNullOrEmpty(items)) {
            list.addAll(items!!)
        }
        // The null check above returns early for null or empty input, so the !! here cannot fail.
        list.addAll(startPosition, insertDataList!!)
        setItems(list)
        return list
    }

    /**
     * 移除页表项
     *
     * @param data    移除页表项
     * @param nextKey 下一页的key
     * @return 当前页表项列表
     */
    fun removeItem(data: T?, nextKey: Key): List<T>? {
        currentKey = nextKey
        return if (data == null || ListUtils.isNullOrEmpty(items)) {
            items
        } else {
            val list = ArrayList<T>(items!!)
            // Removes only the first element equal to data.
            list.remove(data)
            setItems(list)
            list
        }
    }

    /**
     * 移除页表项列表
     *
     * @param removeDataList 移除页表项列表
     * @param nextKey        下一页的key
     * @return 当前页表项列表
     */
    fun removeItems(
        removeDataList: List<T>?,
        nextKey: Key
    ): List<T>? {
        currentKey = nextKey
        return if (ListUtils.isNullOrEmpty(items)
            || ListUtils.isNullOrEmpty(removeDataList)
        ) {
            items
        } else {
            val list = ArrayList<T>(items!!)
            // removeAll drops every element equal to any entry of removeDataList, so duplicates in
            // items all go.
            list.removeAll(removeDataList!!.toList())
            setItems(list)
            list
        }
    }

    /**
     * 修改页表项
     *
     * @param position 修改页表项的位置
     * @param data     修改页表项
     * @return 当前页表项列表
     */
    fun setItem(position: Int, data: T?): List<T>? {
        // Unlike the other edit methods, this one leaves currentKey unchanged.
        if (data == null) {
            return items
        }
        val list: MutableList<T> = ArrayList()
        if (!ListUtils.isNullOrEmpty(items)) {
            list.addAll(items!!)
        }
        // The position must already exist. On an empty list any index throws
        // IndexOutOfBoundsException.
        list[position] = data
        setItems(list)
        return list
    }

    private fun setItems(list: List<T>) {
        pages.setValue(list)
    }

    private fun setLoadState(zh: LoadState) {
        loadState.setValue(zh)
    }

    /**
     * 当前页的数据是否满页
     *
     * 全量：[dataList]
     * 增量: [newerList]
     *
     * @param dataList 全量
     * @param newerList 增量
     * @return[newerList]的内容够一页
     */
    protected open fun isPageFull(
        dataList: List<@JvmSuppressWildcards T>?,
        newerList: List<@JvmSuppressWildcards T>?,
        pageSize: Int
    ): Boolean {
        // For example, with pageSize 20, a page of 20 items returns true, 19 returns false, and
        // null returns false. dataList is ignored here but is available to overrides.
        return newerList != null && newerList.size >= pageSize
    }

    /**
     * 加载初始页
     *
     * @param refresh 是否刷新加载
     */
    fun loadInitialPage(refresh: Boolean = false) {
        // Skips the call while any load, initial or next, is in progress.
        if (loadStateLiveData.value is LoadState.Loading) {
            return
        }

        // The previous key is kept so that a failed load can put it back.
        val key = currentKey
        // The load always starts from initialKey, whatever page was reached before.
        currentKey = initialKey

        val loadType = LoadType.INIT
        setLoadState(LoadState.Loading(loadType))
        loadPage(loadType, currentKey, pageSize,
            object : PageLoadCallback<T> {
                override fun onSuccess(list: List<T>?) {
                    // With refresh the old items stay shown until the fresh page replaces them.
                    if (!refresh) {
                        // Without refresh, old items are cleared first and the page is inserted at
                        // 0 into the empty list.
                        if (!ListUtils.isNullOrEmpty(items)) {
                            // 发空数据, 重置状态
                            pages.setValue(ArrayList())
                        }
                    }
                    // computeNextKey sees the key from before this page, since arguments are
                    // evaluated before insertItems or reset stores the result.
                    val itemList = if (refresh) {
                        reset(list, computeNextKey(currentKey, list), null)
                        items
                    } else insertItems(0, list, computeNextKey(currentKey, list))
                    // The check gets both the merged list and the newly loaded page.
                    val pageFull = isPageFull(itemList, list, pageSize)
                    setLoadState(LoadState.Loaded(
                        loadType, !ListUtils.isNullOrEmpty(list), pageFull))
                }

                override fun onError(error: Throwable?) {
                    // Items are left as they were, because they are only changed in onSuccess.
                    currentKey = key
                    setLoadState(LoadState.Failed(loadType, !ListUtils.isNullOrEmpty(items), error))
                }
            })
    }

    /**
     * 加载下一页
     */
    fun loadNext() {
        if (loadStateLiveData.value is LoadState.Loading) {
            return
        }

        val loadType = LoadType.NEXT
        setLoadState(LoadState.Loading(loadType))
        loadPage(loadType, currentKey, pageSize,
            object : PageLoadCallback<T> {
                override fun onSuccess(list: List<T>?) {
                    // The page is appended at the end: position 0 when items is null or empty,
                    // otherwise the current size.
                    val itemList = insertItems(
                        if (ListUtils.isNullOrEmpty(items)) 0 else items!!.size,
                        list,
                        computeNextKey(currentKey, list)
                    )
                    val pageFull = isPageFull(itemList, list, pageSize)
                    setLoadState(
                        LoadState.Loaded(
                            loadType,
                            !ListUtils.isNullOrEmpty(list),
                            pageFull
                        )
                    )
                }

                override fun onError(error: Throwable?) {
                    // currentKey was never advanced, so a retry of loadNext requests the same key.
                    setLoadState(LoadState.Failed(loadType, !ListUtils.isNullOrEmpty(items), error))
                }
            })
    }

    init {
        // This runs from the base constructor before the subclass's own property initialisers, so
        // those properties are not yet set when createInitialKey executes.
        initialKey = createInitialKey()
        currentKey = initialKey
    }

    fun loadInitial() {
        // Always a non-refresh load, so existing items are cleared before the first page is shown.
        loadInitialPage()
    }

    interface PageLoadCallback<T> {
        fun onSuccess(list: List<T>?)
        fun onError(error: Throwable?)
    }
}
