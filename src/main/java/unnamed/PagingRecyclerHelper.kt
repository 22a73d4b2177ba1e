/*
 * Connects a paging data source to a RecyclerView through a ConcatAdapter that holds header
 * adapters, the item ListDiffAdapter and a footer that shows load state and offers reload actions.
 * LiveData observers tied to the lifecycle owner send page lists to the item adapter and load
 * states to the footer and listeners. A scroll listener asks for the next page near the end. Only
 * Builder creates instances: it checks the required parts, adds a default layout manager and
 * footer creator, then replays headers and listeners onto the new helper.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.paging2.PagingFooterAdapter

class PagingRecyclerHelper<T, Key, VH : RecyclerView.ViewHolder> private constructor(
    val lifecycleOwner: LifecycleOwner,
    val recyclerView: RecyclerView,
    private val pagingViewModel: PagingDataSource<T, Key>,
    private val pagingAdapter: ListDiffAdapter<T, VH>,
    pagingFooterViewHolderCreator: PagingFooterAdapter.ViewHolderCreator,
    pageSize: Int,
    prefetchDistance: Int,
    autoLoadAtOnce: Boolean
) {
    private val concatAdapter: ConcatAdapter
    private var headerAdapters: MutableList<RecyclerView.Adapter<*>>? = null

    val footerAdapter: PagingFooterAdapter
    private var loadStateListeners: MutableList<LoadStateListener>? = null

    /**
     * Loading has an empty default body, so implementers only need to handle the loaded and failed
     * states.
     */
    interface LoadStateListener {
        fun onLoading(loadState: LoadState.Loading) {}
        fun onLoaded(loadState: LoadState.Loaded)
        fun onLoadFailed(loadState: LoadState.Failed)
    }

    init {
        // The page size is set on the source before anything here can start a load.
        pagingViewModel.pageSize = pageSize
        concatAdapter = ConcatAdapter()
        concatAdapter.addAdapter(pagingAdapter)
        footerAdapter = PagingFooterAdapter(
            pagingFooterViewHolderCreator,
            { pagingViewModel.loadInitialPage() },  // 重新加载第一页
            { pagingViewModel.loadNext() } // 加载下一页
        )
        // The footer is added after the item adapter so it stays last; headers are later inserted
        // before the item adapter.
        concatAdapter.addAdapter(footerAdapter)
        recyclerView.setAdapter(concatAdapter)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                super.onScrollStateChanged(view, newState)
                // 获取当前加载状态判断是否继续加载更多内容
                val state = pagingViewModel.loadStateLiveData.getValue()
                // Only a Loaded state that reports more pages goes on, so scrolling while Loading
                // or after Failed never asks for another page.
                if (state !is LoadState.Loaded || !state.hasMore()) return
                //检测是否需要加载下一页
                val layoutManager = view.layoutManager
                // Other layout managers never start a load from scrolling; GridLayoutManager gets
                // through because it extends LinearLayoutManager.
                if (layoutManager is LinearLayoutManager) {
                    val lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition()

                    // deal with item position in ConcatAdapter
                    var position = 0
                    // Adds up the item counts of the adapters before the first ListDiffAdapter,
                    // which are the headers, to turn a global position into an item-adapter
                    // position.
                    for (adapter in concatAdapter.adapters) {
                        if (adapter is ListDiffAdapter<*, *>) {
                            break
                        }
                        position += adapter.itemCount
                    }
                    // Example: one header item, 20 items and prefetch 5. A last visible position
                    // of 17 gives 16, which is greater than 15, so the next page loads.
                    if (lastVisibleItemIndex - position > pagingAdapter.itemCount - prefetchDistance) {
                        pagingViewModel.loadNext()
                    }
                }
            }
        })

        pagingViewModel.pagesLiveData.observe(
            lifecycleOwner
        ) { pages: List<T>? -> pagingAdapter.submitList(pages) }

        pagingViewModel.loadStateLiveData.observe(
            lifecycleOwner
        ) { state: LoadState? ->
            footerAdapter.updateLoadState(state!!)
            if (CollectionUtils.isEmpty(loadStateListeners)) {
                return@observe
            }
            // Listeners are called in the order they were added; a LoadState of any other subtype
            // reaches none of them.
            for (listener in loadStateListeners!!) {
                if (state is LoadState.Loading) {
                    listener.onLoading(state)
                } else if (state is LoadState.Loaded) {
                    listener.onLoaded(state)
                } else if (state is LoadState.Failed) {
                    listener.onLoadFailed(state)
                }
            }
        }

        //如果需要自动加载第一页
        if (autoLoadAtOnce) {
            // Passes false for firstPageIsEmpty, the same default that loadFirstPage uses.
            pagingViewModel.loadInitialPage(false)
        }
    }

    /**
     * A listener already in the list by equals is ignored; a listener added later only hears
     * states sent after that.
     */
    fun addLoadStateListener(onLoadStateChangeListener: LoadStateListener) {
        if (loadStateListeners == null) {
            loadStateListeners = ArrayList()
        }
        if (loadStateListeners!!.contains(onLoadStateChangeListener)) {
            return
        }
        loadStateListeners!!.add(onLoadStateChangeListener)
    }

    /**
     * Each header goes just before the ListDiffAdapter, so a header added later sits after earlier
     * ones and nearest the items.
     */
    fun addHeaderAdapter(pagingHeaderAdapter: RecyclerView.Adapter<*>) {
        if (headerAdapters == null) {
            headerAdapters = ArrayList()
        }
        if (!headerAdapters!!.contains(pagingHeaderAdapter)) {
            headerAdapters!!.add(pagingHeaderAdapter)
        }
        // Example: with adapters [H1, items, footer], adding H2 finds the items at index 1 and
        // gives [H1, H2, items, footer].
        for (i in concatAdapter.adapters.indices) {
            if (concatAdapter.adapters.get(i) is ListDiffAdapter<*, *>) {
                concatAdapter.addAdapter(i, pagingHeaderAdapter)
                break
            }
        }
    }

    /**
     * JvmOverloads gives Java callers a no-argument loadFirstPage that passes false.
     */
    @JvmOverloads
    fun loadFirstPage(firstPageIsEmpty: Boolean = false) {
        pagingViewModel.loadInitialPage(firstPageIsEmpty)
    }

    /**
     * Collects the parts in any order through chained setters; only build creates the helper.
     */
    class Builder<T, Key, VH : RecyclerView.ViewHolder> {
        private var lifecycleOwner: LifecycleOwner? = null

        private var recyclerView: RecyclerView? = null

        private var pagingViewModel: PagingDataSource<T, Key>? = null

        private var headerAdapters: MutableList<RecyclerView.Adapter<*>>? = null

        private var pagingAdapter: ListDiffAdapter<T, VH>? = null

        private var footerViewHolderCreator: PagingFooterAdapter.ViewHolderCreator? = null

        private var loadStateListeners: MutableList<LoadStateListener>? = null
        /**
         * Defaults are 20 items per page, a prefetch when within 5 items of the end, and a
         * first-page load on build; prefetchDistance stays 5 because no setter changes it.
         */
        private var pageSize = 20

        private var prefetchDistance = 5

        private var autoLoadAtOnce = true

        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner): Builder<T, Key, VH> {
            this.lifecycleOwner = lifecycleOwner
            return this
        }

        fun setAutoLoadAtOnce(autoLoadAtOnce: Boolean): Builder<T, Key, VH> {
            this.autoLoadAtOnce = autoLoadAtOnce
            return this
        }

        fun setPageSize(pageSize: Int): Builder<T, Key, VH> {
            this.pageSize = pageSize
            return this
        }


        fun setPagingAdapter(pagingAdapter: ListDiffAdapter<T, VH>): Builder<T, Key, VH> {
            this.pagingAdapter = pagingAdapter
            return this
        }

        fun setFooterViewHolderCreator(footerHolderCreator: PagingFooterAdapter.ViewHolderCreator): Builder<T, Key, VH> {
            this.footerViewHolderCreator = footerHolderCreator
            return this
        }

        fun setPagingViewModel(pagingViewModel: PagingDataSource<T, Key>): Builder<T, Key, VH> {
            this.pagingViewModel = pagingViewModel
            return this
        }

        fun setRecyclerView(recyclerView: RecyclerView): Builder<T, Key, VH> {
            this.recyclerView = recyclerView
            // Clears the item animator as a side effect, so later item changes show without
            // animation.
            recyclerView.itemAnimator = null
            return this
        }

        fun addHeaderAdapter(headerAdapter: RecyclerView.Adapter<*>): Builder<T, Key, VH> {
            if (headerAdapters == null) {
                headerAdapters = ArrayList()
            }
            if (headerAdapters!!.contains(headerAdapter)) {
                return this
            }
            headerAdapters!!.add(headerAdapter)
            return this
        }

        fun addLoadStateListener(onLoadStateChangeListener: LoadStateListener): Builder<T, Key, VH> {
            if (loadStateListeners == null) {
                loadStateListeners = ArrayList()
            }
            if (loadStateListeners!!.contains(onLoadStateChangeListener)) {
                return this
            }
            loadStateListeners!!.add(onLoadStateChangeListener)
            return this
        }

        fun build(): PagingRecyclerHelper<T, Key, VH> {
            // Must run before the !! below, because it supplies a default footer creator and
            // rejects the other missing parts.
            checkRequiredFields()
            val helper =
                PagingRecyclerHelper<T, Key, VH>(
                    lifecycleOwner!!,
                    recyclerView!!,
                    pagingViewModel!!,
                    pagingAdapter!!,
                    footerViewHolderCreator!!,
                    pageSize,
                    prefetchDistance,
                    autoLoadAtOnce
                )
            // Headers and listeners are attached after the constructor has registered its
            // observers and may already have started the first load.
            if (!CollectionUtils.isEmpty(headerAdapters)) {
                val adapters = headerAdapters!!
                for (adapter in adapters) {
                    helper.addHeaderAdapter(adapter)
                }
            }
            if (!CollectionUtils.isEmpty(loadStateListeners)) {
                val listeners = loadStateListeners!!
                for (listener in listeners) {
                    helper.addLoadStateListener(listener)
                }
            }
            return helper
        }

        fun checkRequiredFields() {
            val tag = PagingRecyclerHelper::class.java.simpleName

            // A missing required part fails with an IllegalArgumentException that names it; the
            // checks run in this order, so only the first gap is reported.
            recyclerView ?: throw IllegalArgumentException(String.format(
                "build %s failed, recyclerView is null!", tag))
            lifecycleOwner ?: throw IllegalArgumentException(String.format(
                "build %s failed, lifecycleOwner is null!", tag))
            pagingViewModel ?: throw IllegalArgumentException(String.format(
                "build %s failed, pagingViewModel is null!", tag))
            pagingAdapter ?: throw IllegalArgumentException(String.format(
                "build %s failed, pagingAdapter is null!", tag))

            // Without a layout manager the list gets a vertical, non-reversed LinearLayoutManager,
            // which the scroll prefetch needs.
            if (recyclerView!!.layoutManager == null) {
                recyclerView!!
                    .setLayoutManager(
                        LinearLayoutManager(
                            recyclerView!!.context,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    )
            }

            if (footerViewHolderCreator == null) {
                // A missing footer creator is not an error; the library default is used.
                footerViewHolderCreator = PagingFooterAdapter.DefaultViewHolderCreator()

            }
        }
    }
}
