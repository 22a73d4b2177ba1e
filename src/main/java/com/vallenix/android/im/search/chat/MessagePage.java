/*
 * Runs the message search inside one conversation. A search bar hands each query to an adapter,
 * which keeps it as the highlight text, and to a paging view model, which resets and reloads
 * results from the relation API using an offset cursor. When the first page arrives, its total
 * goes through the view model's listener to showTotalCount, which shows or hides the count header,
 * divider and list together. Tapping a result opens the chat route with the conversation identify,
 * type, highlight text and message locator. bindSearchPage builds and connects all of these for
 * the inflated page view.
 */
package com.vallenix.android.im.search.chat;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.im.R;
import com.vallenix.android.im.data.message.MessageLocatorExt;
import com.vallenix.android.im.search.common.SearchBar;
import com.vallenix.android.paging.PagingHelper;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.Callback2;
import unnamed.ChatSearchInfo;
import unnamed.CommentLoaderParams;
import unnamed.MessageSearchListener;
import unnamed.PagingCallback;
import unnamed.PagingViewModel;
import unnamed.RelationApi;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.ViewHelper;
import unnamed.ViewUtils;

public class MessagePage extends RecyclerView.ViewHolder {
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(@NonNull ViewGroup parent) {
            // attachToRoot is false because the RecyclerView attaches item views itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_chat_search_item_message, parent, false));
        }

        /**
         * The click listener is replaced on every bind, so a recycled holder never keeps the
         * previous item's action. time is read as epoch milliseconds and shown as year/month/day
         * in the device's default time zone.
         */
        public final void fillItem(String avatarUrl,
                                   String userName,
                                   CharSequence summary,
                                   long time,
                                   View.OnClickListener clickAction) {
            this.itemView.setOnClickListener(clickAction);
            new ViewHelper(itemView)
                    .setImage(R.id.avatar, avatarUrl, R.drawable.user_avatar_default, true)
                    .setText(R.id.user_name, userName)
                    .setText(R.id.msg_summary, summary)
                    .setText(R.id.msg_time, new SimpleDateFormat("yyyy/MM/dd").format(new Date(time)));
        }
    }

    /**
     * Items come from the base class through the provider passed to it; bindSearchPage passes the
     * view model's loadMore as that provider.
     */
    public static class SearchAdapter extends
            CommentLoaderParams<MessageLocatorExt, ItemViewHolder> {

        /**
         * Set through applyQuery and read only when a result is opened, where it goes into the
         * route parameters.
         */
        public String highlightText;
        /**
         * Supplies the conversation id, identify and type, plus avatar and name lookups keyed by
         * sender id.
         */
        public final ChatSearchInfo searchParams;

        public SearchAdapter(CommentLoaderParams.ItemProvider provider, ChatSearchInfo searchParams) {
            super(provider);
            this.searchParams = searchParams;
        }

        @Override
        public ItemViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(parent);
        }

        @Override
        public void onBindItemViewHolder(@NonNull ItemViewHolder holder, int position) {
            MessageLocatorExt item = getItem(position);
            // Stamps the page's conversation id on the locator, so the locator later sent through
            // the route carries it.
            item.setConversationId(searchParams.conversationId);
            long profileId = item.getSender();
            // The avatar and name are looked up from the sender id through searchParams, not read
            // from the message.
            holder.fillItem(searchParams.getAvatar(profileId),
                    searchParams.getName(profileId),
                    item.genHighlightMsg(0xFF3C7CFC),
                    item.getMsgTime(),
                    clickView -> openLocator(item, clickView));
        }

        public final void setHighlightText(String highlightText) {
            this.highlightText = highlightText;
        }

        /**
         * Builds the path from identify, for example "123" gives "/im/chat/123", then records the
         * click for tracking after the route opens.
         */
        @SensorsDataInstrumented
        private void openLocator(MessageLocatorExt locator, View clickView) {
            Router.getInstance()
                    .open(clickView.getContext(), new RouteRequest.Builder().path(String.format("/im/chat/%s", searchParams.identify))
                            .param("type", searchParams.type)
                            .param("highlightText", highlightText)
                            .param("locator", locator)
                            .build());
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
        }
    }

    /**
     * Pages by offset: the key is the number of results already loaded.
     */
    public static class SearchMessageViewModel extends PagingViewModel<MessageLocatorExt, Integer> {

        /**
         * Stays null until the first updateKeyword, and loadData reads it when a request starts.
         */
        public String keyword;
        /**
         * Receives null to mean that no count is known yet, then the total from the first page.
         */
        public final Callback2<Integer> totalCountListener;
        public final long conversationId;

        public SearchMessageViewModel(long conversationId, Callback2<Integer> totalCountListener) {
            this.totalCountListener = totalCountListener;
            this.conversationId = conversationId;
        }

        /**
         * Repeating the same keyword is ignored, and TextUtils.equals also handles a null current
         * keyword. Otherwise it clears the count to hide the header, resets the pages, and reloads
         * only for a non-empty keyword, so a cleared query leaves the list empty and hidden.
         */
        public final void updateKeyword(String keyword) {
            if (TextUtils.equals(this.keyword, keyword)) {
                return;
            }
            this.keyword = keyword;

            if (this.totalCountListener != null) {
                this.totalCountListener.accept(null);
            }
            reset();
            if (keyword.length() != 0) {
                refresh();
            }
        }

        @Override
        public Integer getInitialKey() {
            // Offset 0 marks the first page, and loadData uses it to decide when to report the
            // total.
            return 0;
        }

        @Override
        public Integer getNextKey(Integer cursor, List<MessageLocatorExt> messages) {
            // For example, a first page of 20 results gives 0 + 20 = 20, and a following page of
            // 15 gives 35.
            return cursor + messages.size();
        }

        @Override
        public void loadData(Integer cursor, int limit, PagingCallback<MessageLocatorExt> callback) {
            RelationApi.getApi()
                    .searchMessages(conversationId, keyword, cursor, limit)
                    .subscribe(new ApiObserverNew<BaseRsp<List<MessageLocatorExt>>>() {
                        @Override
                        public void onSuccess(BaseRsp<List<MessageLocatorExt>> rsp) {
                            // the total count is only reported for the first page
                            if (cursor == 0 && totalCountListener != null) {
                                totalCountListener.accept(rsp.getTotal());
                            }
                            callback.onSuccess(rsp.getData());
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            // The base handling runs first, then the paging callback is told about
                            // the failure so paging can react.
                            super.onFailed(e);
                            callback.onFailure(e);
                        }
                    });
        }
    }

    /**
     * The highlight text is set before the keyword changes, so results loaded for the new keyword
     * open with the matching highlight.
     */
    public static void applyQuery(SearchAdapter adapter, SearchMessageViewModel viewModel, String query) {
        adapter.setHighlightText(query);
        viewModel.updateKeyword(query);
    }

    /**
     * A null count hides all three views and any number shows them. For example, 5 sets the text
     * "消息记录（5）", while null formats 0 but the views are hidden.
     */
    public static void showTotalCount(TextView totalCountView, View divider, View list, Integer count) {
        totalCountView.setVisibility(count != null ? View.VISIBLE : View.GONE);
        divider.setVisibility(count != null ? View.VISIBLE : View.GONE);
        list.setVisibility(count != null ? View.VISIBLE : View.GONE);
        totalCountView.setText(String.format("消息记录（%s）", count == null ? 0 : count));
    }

    public MessagePage(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_chat_search_message_page, parent, false));
    }

    /**
     * Creates a new paging helper, view model and adapter on each call. The header, divider and
     * list start hidden until a count arrives.
     */
    public void bindSearchPage(ChatSearchInfo searchParams) {
        SearchBar searchBar = itemView.findViewById(R.id.message_search_bar);
        TextView totalCountView = itemView.findViewById(R.id.total_count);
        View divider = itemView.findViewById(R.id.divider);
        View list = itemView.findViewById(R.id.paging_list_container);
        totalCountView.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        list.setVisibility(View.GONE);

        PagingHelper pageList = new PagingHelper<>();
        // The container is given to the helper before the full init that connects the view model
        // and adapter.
        pageList.init(list);

        // The listener captures the three views, so each total update toggles them through
        // showTotalCount.
        SearchMessageViewModel searchViewModel = new SearchMessageViewModel(searchParams.conversationId, count -> showTotalCount(totalCountView,
                divider, list, count));
        SearchAdapter searchAdapter = new SearchAdapter(searchViewModel::loadMore, searchParams);
        pageList.init(ViewUtils.getLifecycleOwner(itemView), searchViewModel, searchAdapter, false);
        searchBar.setSearchListener(new MessageSearchListener(searchAdapter, searchViewModel));
    }
}
