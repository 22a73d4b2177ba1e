// Stand-in for the larger program's message search page (not in this code): its results are a
// conversation's message search, paged as the conversation's message page pages them.
package com.vallenix.android.im.search.detail;

import com.vallenix.android.im.search.chat.MessagePage;

import unnamed.Callback2;

public class SearchMessageViewModel extends MessagePage.SearchMessageViewModel {

    public SearchMessageViewModel(long conversationId, Callback2<Integer> totalCountListener) {
        super(conversationId, totalCountListener);
    }
}
