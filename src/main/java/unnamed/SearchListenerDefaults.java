package unnamed;

import com.vallenix.android.im.search.common.SearchBar;

/** What a search bar's listener does with edited text by default: clearing the text clears the results. */
public class SearchListenerDefaults {

    public static void onTextChange(SearchBar.SearchListener listener, String text) {
        if (text.isEmpty()) {
            listener.onSearch(text);
        }
    }
}
