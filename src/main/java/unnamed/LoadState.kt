package unnamed

import com.vallenix.android.paging2.LoadType

/**
 * The state of a paged list's last load: loading, loaded (whether the page brought items and
 * whether it filled a page, so that more may follow) or failed.
 */
sealed class LoadState(private val type: LoadType) {

    fun loadType(): LoadType = type

    class Loading(type: LoadType) : LoadState(type)

    class Loaded(type: LoadType, val hasData: Boolean, private val pageFull: Boolean) : LoadState(type) {
        fun hasMore(): Boolean = pageFull
    }

    class Failed(type: LoadType, val hasData: Boolean, val error: Throwable?) : LoadState(type)
}
