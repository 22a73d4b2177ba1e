// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_im names: an
// empty page. Its search runs a query the way a conversation's message page does.
package com.vallenix.android.im.search.detail;

import com.vallenix.android.im.search.chat.MessagePage;

import unnamed.SearchMessageAdapter;

public class SearchMessageActivity extends com.vallenix.android.common.activity.FbActivity {

    public static void performSearch(SearchMessageAdapter adapter, SearchMessageViewModel viewModel, String query) {
        MessagePage.applyQuery(adapter, viewModel, query);
    }
}
