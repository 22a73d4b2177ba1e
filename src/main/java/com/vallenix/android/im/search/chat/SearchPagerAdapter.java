package com.vallenix.android.im.search.chat;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ChatSearchInfo;

/**
 * The pages of a conversation's search (a ViewPager2 adapter): each page is a holder bound to the
 * conversation's search info. The first commit holds the message page alone; the community
 * search's unnamed.SearchPagerAdapter is another class (a FragmentPagerAdapter).
 */
public class SearchPagerAdapter extends RecyclerView.Adapter<MessagePage> {
    private final ChatSearchInfo searchInfo;

    public SearchPagerAdapter(ChatSearchInfo searchInfo) {
        this.searchInfo = searchInfo;
    }

    @NonNull
    @Override
    public MessagePage onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessagePage(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull MessagePage holder, int position) {
        holder.bindSearchPage(searchInfo);
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
