package com.vallenix.android.paging;

/**
 * The state of a paged list: a page is loading, a page came (more may follow), a page failed, or
 * the last page came, with or without items in the whole list.
 */
public enum LoadState {
    /** The first page is loading while the list shows what was cached. */
    INIT_LOADING_WITH_CACHE,
    /** The first page is loading and nothing is shown yet. */
    INIT_LOADING_WITHOUT_CACHE,
    LOADING_NEXT,
    LOAD_NEXT_SUCCESS,
    LOAD_NEXT_FAILED,
    LOAD_FINISHED_WITH_CONTENT,
    LOAD_FINISHED_WITHOUT_CONTENT
}
