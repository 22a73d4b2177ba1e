// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_im names: the
// messages of one conversation that a search found, opened from the search summary with its message
// group and keyword. It pages them with the first commit's SearchMessageAdapter, and its search bar
// searches again through SearchQueryListener; a row opens the chat at the message.
package com.vallenix.android.im.search.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.TIMUserProfile;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.search.chat.MessagePage;
import com.vallenix.android.im.search.common.SearchBar;
import com.vallenix.android.im.search.common.SearchResult;
import com.vallenix.android.paging.PagingHelper;
import com.vallenix.android.router.annotation.RequestParam;

import unnamed.ChatSearchInfo;
import unnamed.FriendshipFetcher;
import unnamed.SearchMessageAdapter;
import unnamed.SearchQueryListener;
import unnamed.StringUtils;

public class SearchMessageActivity extends BaseActivity {

    @RequestParam
    public SearchResult.MessageGroup messageGroup;
    @RequestParam
    public String keyword = "";

    public static void performSearch(SearchMessageAdapter adapter, SearchMessageViewModel viewModel, String query) {
        MessagePage.applyQuery(adapter, viewModel, query);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_chat_search_message_page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FriendshipFetcher.getSelfProfile().onErrorReturnItem(new TIMUserProfile()).subscribe(this::bindSearch);
    }

    private void bindSearch(TIMUserProfile self) {
        ChatSearchInfo info = new ChatSearchInfo();
        info.conversationId = messageGroup.getConversationId();
        info.type = messageGroup.getConversationType();
        info.identify = messageGroup.getIdentify();
        info.name = messageGroup.getItemName();
        info.avatarUrl = messageGroup.getAvatar();
        info.selfId = self.getIdentifier();
        info.selfName = !StringUtils.isEmpty(self.getNickName()) ? self.getNickName() : self.getIdentifier();
        info.selfAvatar = self.getFaceUrl();

        SearchBar searchBar = findViewById(R.id.message_search_bar);
        TextView totalCountView = findViewById(R.id.total_count);
        View divider = findViewById(R.id.divider);
        View list = findViewById(R.id.paging_list_container);
        MessagePage.showTotalCount(totalCountView, divider, list, null);
        PagingHelper pageList = new PagingHelper<>();
        pageList.init(list);
        SearchMessageViewModel viewModel = new SearchMessageViewModel(info.conversationId,
                count -> MessagePage.showTotalCount(totalCountView, divider, list, count));
        SearchMessageAdapter adapter = new SearchMessageAdapter(viewModel::loadMore, info);
        pageList.init(this, viewModel, adapter, false);
        searchBar.editText.setText(keyword);
        searchBar.setSearchListener(new SearchQueryListener(adapter, viewModel));
        performSearch(adapter, viewModel, keyword);
    }
}
