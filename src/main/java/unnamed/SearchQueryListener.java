/*
 * Bridges a search bar to the message search screen. A submitted query is passed, together with
 * the stored adapter and view model, to SearchMessageActivity.performSearch, while text changes go
 * to the shared default handling in SearchListenerDefaults.
 */
package unnamed;

import com.vallenix.android.im.search.common.SearchBar;
import com.vallenix.android.im.search.detail.SearchMessageActivity;
import com.vallenix.android.im.search.detail.SearchMessageViewModel;

public final class SearchQueryListener implements SearchBar.SearchListener {
    public final SearchMessageAdapter adapter;
    public final SearchMessageViewModel viewModel;

    public SearchQueryListener(SearchMessageAdapter adapter, SearchMessageViewModel searchMessageViewModel) {
        this.adapter = adapter;
        this.viewModel = searchMessageViewModel;
    }

    @Override
    public final void onSearch(String query) {
        SearchMessageActivity.performSearch(this.adapter, this.viewModel, query);
    }

    @Override
    public void onTextChange(String text) {
        SearchListenerDefaults.onTextChange(this, text);
    }
}
