package unnamed;

import com.vallenix.android.im.search.chat.MessagePage;

/** The rows of a message search: the conversation message page's rows. */
public class SearchMessageAdapter extends MessagePage.SearchAdapter {

    public SearchMessageAdapter(CommentLoaderParams.ItemProvider provider, ChatSearchInfo searchParams) {
        super(provider, searchParams);
    }
}
