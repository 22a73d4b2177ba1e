// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_im names: the
// chat search. A keyword asks the chat service for the first commit's SearchResult (contacts and
// conversations whose messages hold it), SearchResultLoader names them from the IM profiles and
// groups, and the two sections list them in the search page's rows. A contact opens its chat, a
// conversation its found messages (/im/search/message).
package com.vallenix.android.im.search.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.data.message.MessageLocatorExt;
import com.vallenix.android.im.search.chat.MessagePage;
import com.vallenix.android.im.search.common.SearchBar;
import com.vallenix.android.im.search.common.SearchResult;
import com.vallenix.android.im.search.common.SearchResultLoader;
import com.vallenix.android.retrofit.observer.ApiObserverNew;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.RelationApi;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.SearchListenerDefaults;

public class SearchSummaryActivity extends BaseActivity implements SearchBar.SearchListener {

    /** A section's title (a String) or an item found. */
    public final List<Object> rows = new ArrayList<>();
    public SearchBar searchBar;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof String ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new MessagePage.ItemViewHolder(parent);
            }
            TextView title = new TextView(parent.getContext());
            title.setPadding(32, 24, 32, 8);
            return new RecyclerView.ViewHolder(title) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MessagePage.ItemViewHolder) {
                bindItem((MessagePage.ItemViewHolder) holder, (SearchResult.SearchItem) rows.get(position));
            } else {
                ((TextView) holder.itemView).setText((String) rows.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        searchBar = new SearchBar(this);
        searchBar.setSearchListener(this);
        RecyclerView list = new RecyclerView(this);
        list.setId(R.id.list_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        root.addView(searchBar);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    public void onSearch(@NonNull String query) {
        if (query.isEmpty()) {
            show(new SearchResult());
            return;
        }
        RelationApi.getApi().search(query)
                .flatMap(rsp -> SearchResultLoader.loadResultDetails(rsp.getData()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverNew<SearchResult>(this) {
                    @Override
                    public void onSuccess(SearchResult result) {
                        show(result);
                    }
                });
    }

    @Override
    public void onTextChange(@NonNull String text) {
        SearchListenerDefaults.onTextChange(this, text);
    }

    private void show(SearchResult result) {
        rows.clear();
        if (!result.getFriendItems().isEmpty()) {
            rows.add("联系人");
            rows.addAll(result.getFriendItems());
        }
        if (!result.getMessageGroupItems().isEmpty()) {
            rows.add("聊天记录");
            rows.addAll(result.getMessageGroupItems());
        }
        adapter.notifyDataSetChanged();
    }

    private void bindItem(MessagePage.ItemViewHolder holder, SearchResult.SearchItem item) {
        View time = holder.itemView.findViewById(R.id.msg_time);
        if (item instanceof SearchResult.MessageGroup) {
            SearchResult.MessageGroup group = (SearchResult.MessageGroup) item;
            MessageLocatorExt newest = group.getMessages().get(0);
            holder.fillItem(group.getAvatar(), group.getItemName(),
                    group.getCount() > 1 ? group.getCount() + "条相关聊天记录" : newest.genHighlightMsg(0xFF3C7CFC),
                    newest.getMsgTime(), v -> Router.getInstance().open(this, new RouteRequest.Builder()
                            .path("/im/search/message").param("messageGroup", group)
                            .param("keyword", searchBar.editText.getText().toString()).build()));
            time.setVisibility(View.VISIBLE);
        } else {
            holder.fillItem(item.getAvatar(), item.getItemName(), ((SearchResult.Friend) item).getFrom(), 0,
                    v -> Router.getInstance().open(this, new RouteRequest.Builder()
                            .path("/im/chat/" + item.getIdentify()).param("type", 2).build()));
            time.setVisibility(View.GONE);
        }
    }
}
