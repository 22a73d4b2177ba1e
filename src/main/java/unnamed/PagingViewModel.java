package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vallenix.android.paging.LoadState;

import java.util.ArrayList;
import java.util.List;

/**
 * A list loaded page by page. A subclass loads one page from a key (loadPage, or its other names
 * loadData and load) and tells the key of the next page (getNextKey; null means no more). The
 * items so far and the load state are live data; refresh starts again from getInitialKey.
 */
public abstract class PagingViewModel<T, K> extends BaseViewModel {

    public static final int DEFAULT_PAGE_SIZE = 15;

    private final MutableLiveData<List<T>> listLiveData = new MutableLiveData<>();
    private final MutableLiveData<LoadState> loadState = new MutableLiveData<>();
    private final MutableLiveData<MessageBuckets<T>> listState = new MutableLiveData<>();
    private final List<T> items = new ArrayList<>();
    private int pageSize = DEFAULT_PAGE_SIZE;
    private K nextKey;
    private boolean hasMore = true;
    private boolean loading;
    // Counts refreshes, so a page that arrives after a refresh started is dropped.
    private int generation;

    public PagingViewModel() {
    }

    public PagingViewModel(int pageSize) {
        this.pageSize = pageSize;
    }

    public K getInitialKey() {
        return null;
    }

    public K getNextKey(K key, List<T> data) {
        return null;
    }

    /** Whether a page after currentDataList exists; by default a page with fewer items than asked is the last. */
    public boolean hasMore(List<T> allDataList, List<T> currentDataList, int pageSize) {
        return currentDataList != null && currentDataList.size() >= pageSize;
    }

    public void loadPage(K key, int count, PagingCallback<T> callback) {
        loadData(key, count, callback);
    }

    public void loadData(K key, int count, PagingCallback<T> callback) {
        load(key, count, callback);
    }

    public void load(K key, int count, PagingCallback<T> callback) {
        throw new UnsupportedOperationException(getClass().getName() + " loads no page");
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public LiveData<List<T>> getListLiveData() {
        return listLiveData;
    }

    public LiveData<LoadState> getLoadState() {
        return loadState;
    }

    public LiveData<LoadState> getLoadStateLiveData() {
        return loadState;
    }

    /** The items loaded so far, as the first list (the live list itself, not a copy). */
    public LiveData<MessageBuckets<T>> getListState() {
        return listState;
    }

    /** Drops the given loaded items; with notify the list observers hear of it. */
    public void removeItems(List<T> removed, boolean notify) {
        items.removeAll(removed);
        if (notify) {
            publish();
        }
    }

    private void publish() {
        listLiveData.setValue(new ArrayList<>(items));
        listState.setValue(new MessageBuckets<>(items, null, null));
    }

    public List<T> getItems() {
        return items;
    }

    /** Shows the items again after a caller changed them in place (getItems). */
    public void publishItems() {
        publish();
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void refresh() {
        reset();
        loadNextPage();
    }

    /** Drops the items so far (and any page still loading) without loading the first page. */
    public void reset() {
        generation++;
        items.clear();
        hasMore = true;
        loading = false;
        nextKey = getInitialKey();
        publish();
    }

    public void loadInitialPage() {
        refresh();
    }

    public void loadMore() {
        loadNextPage();
    }

    public void loadNext() {
        loadNextPage();
    }

    /** Loads the page after the items so far, unless one is loading or the last came already. */
    public void loadNextPage() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        final int requestGeneration = generation;
        final K key = nextKey;
        loadState.setValue(LoadState.LOADING_NEXT);
        loadPage(key, pageSize, new PagingCallback<T>() {
            @Override
            public void onSuccess(List<T> data) {
                if (requestGeneration != generation) {
                    return;
                }
                List<T> page = data != null ? data : new ArrayList<>();
                items.addAll(page);
                nextKey = getNextKey(key, page);
                hasMore = !page.isEmpty() && hasMore(items, page, pageSize);
                loading = false;
                publish();
                if (hasMore) {
                    loadState.setValue(LoadState.LOAD_NEXT_SUCCESS);
                } else {
                    loadState.setValue(items.isEmpty()
                            ? LoadState.LOAD_FINISHED_WITHOUT_CONTENT : LoadState.LOAD_FINISHED_WITH_CONTENT);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (requestGeneration != generation) {
                    return;
                }
                loading = false;
                loadState.setValue(LoadState.LOAD_NEXT_FAILED);
            }
        });
    }
}
