/*
 * Passes the search bar's events on to MessagePage.applyQuery, together with the adapter and view
 * model given at construction.
 */
package unnamed;

import com.vallenix.android.im.search.chat.MessagePage;
import com.vallenix.android.im.search.common.SearchBar;

/** Runs a conversation's message search for each query; clearing the text clears the results. */
public class MessageSearchListener implements SearchBar.SearchListener {
    private final MessagePage.SearchAdapter adapter;
    private final MessagePage.SearchMessageViewModel viewModel;

    public MessageSearchListener(MessagePage.SearchAdapter adapter, MessagePage.SearchMessageViewModel viewModel) {
        this.adapter = adapter;
        this.viewModel = viewModel;
    }

    @Override
    public void onSearch(String query) {
        MessagePage.applyQuery(adapter, viewModel, query);
    }

    @Override
    public void onTextChange(String text) {
        // Typing alone never searches; submitting runs any query. Only when the text becomes empty
        // is the empty query applied here, so clearing the box resets the results without a
        // submit.
        if (text.isEmpty()) {
            MessagePage.applyQuery(adapter, viewModel, text);
        }
    }
}
