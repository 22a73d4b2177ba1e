/*
 * Connects a pull-down refresh layout to a paging helper. A pull triggers loadFirstPage, passing
 * the merge flag, and the refresh indicator is stopped when a load of type INIT finishes or fails.
 * Nothing is wired until bindListeners is called.
 */
package unnamed

import com.vallenix.android.paging2.LoadType
import com.vallenix.android.paging2.pulldownrefresh.PullDownRefreshLayout

class PullDownRefreshBinder @JvmOverloads constructor(
    private val pullDownRefreshLayout: PullDownRefreshLayout,
    private val pagingLoadView: PagingRecyclerHelper<*, *, *>,
    private val mergeDataAfterPullDownRefresh: Boolean = false
) {

    private var refreshListener: PullDownRefreshLayout.OnRefreshListener? = null

    private var loadListener: PagingRecyclerHelper.LoadStateListener? = null

    fun bindListeners() {
        refreshListener = object : PullDownRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                pagingLoadView.loadFirstPage(mergeDataAfterPullDownRefresh)
            }
        }.also {
            pullDownRefreshLayout.setRefreshListener(it)
        }
        loadListener = object : PagingRecyclerHelper.LoadStateListener {
            override fun onLoaded(loadState: LoadState.Loaded) {
                // Only INIT loads end the refresh. Loads of any other type leave the indicator
                // alone.
                when (loadState.loadType()) {
                    LoadType.INIT -> {
                        pullDownRefreshLayout.stopRefresh()
                    }
                    else -> {
                    }
                }
            }

            override fun onLoadFailed(loadState: LoadState.Failed) {
                // A failed INIT load also stops the refresh, so the indicator does not stay
                // spinning after an error.
                when (loadState.loadType()) {
                    LoadType.INIT -> {
                        pullDownRefreshLayout.stopRefresh()
                    }
                    else -> {
                    }
                }
            }
        }.also {
            pagingLoadView.addLoadStateListener(it)
        }
    }
}
