// Stand-in for the follows page of the larger program (not in this code) that VallenixRouter_moment
// names (/moment/fansfollow/{userId}): two tabs over the first commit's paged lists of that user,
// the users followed (FollowListDataSource, in UserFollowsAdapter's rows: a tap on the button
// follows or unfollows, on the row opens the user's home page) and the columns followed
// (ColumnInterestDataSource: each column's name and article count, a tap opens the column).
package com.vallenix.android.moment.post.homepage.fansfollow;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.Column;
import com.vallenix.android.moment.post.homepage.fansfollow.follow.ColumnInterestDataSource;
import com.vallenix.android.moment.post.homepage.fansfollow.follow.FollowListDataSource;
import com.vallenix.android.moment.post.homepage.fansfollow.follow.UserFollowsViewHolder;
import com.vallenix.android.moment.post.homepage.fansfollow.follow.data.FollowItem;
import com.vallenix.android.paging.PagingHelper;
import com.vallenix.android.router.annotation.PathVariable;

import java.util.Locale;

import unnamed.CommentLoaderParams;
import unnamed.FollowHelper;
import unnamed.Router;
import unnamed.UserFollowsAdapter;

/**
 * Builds the page in code: both paged lists are created into one FrameLayout with the second
 * hidden, and the tab listener shows the chosen index and hides the other as 1 minus that index,
 * which works only because there are exactly two tabs. Each list's data source comes from a
 * ViewModelProvider scoped to this activity, built by a factory that takes userId; it is bound to
 * its adapter and then asked to refreshIfEmpty. Once the follow helper calls back after a follow
 * toggle, the whole follows list is redrawn.
 */
public class FansFollowActivity extends BaseActivity {

    @PathVariable
    public long userId;

    public UserFollowsAdapter followsAdapter;
    public CommentLoaderParams<Column, RecyclerView.ViewHolder> columnsAdapter;
    public TabLayout tabs;
    public final View[] pages = new View[2];
    private final PagingHelper<FollowItem, Long, UserFollowsViewHolder> followsHelper = new PagingHelper<>();
    private final PagingHelper<Column, Long, RecyclerView.ViewHolder> columnsHelper = new PagingHelper<>();
    private final FollowHelper followHelper = new FollowHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        tabs = new TabLayout(this);
        tabs.addTab(tabs.newTab().setText("关注的人"));
        tabs.addTab(tabs.newTab().setText("关注的专栏"));
        FrameLayout content = new FrameLayout(this);
        pages[0] = followsHelper.createView(getLayoutInflater(), content);
        pages[1] = columnsHelper.createView(getLayoutInflater(), content);
        pages[1].setVisibility(View.GONE);
        content.addView(pages[0]);
        content.addView(pages[1]);
        page.addView(tabs);
        page.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pages[tab.getPosition()].setVisibility(View.VISIBLE);
                pages[1 - tab.getPosition()].setVisibility(View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        FollowListDataSource follows = new ViewModelProvider(this, new FollowListDataSource.Factory(userId))
                .get(FollowListDataSource.class);
        followsAdapter = new UserFollowsAdapter(follows::loadMore, this::toggleFollow, this::openUserHome);
        followsHelper.bind(this, follows, followsAdapter, false);
        follows.refreshIfEmpty();

        ColumnInterestDataSource columns = new ViewModelProvider(this, new ColumnInterestDataSource.Factory(userId))
                .get(ColumnInterestDataSource.class);
        columnsAdapter = new CommentLoaderParams<Column, RecyclerView.ViewHolder>(columns::loadMore) {
            @Override
            public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false)) {
                };
            }

            @Override
            public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Column column = getItem(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(column.getName());
                ((TextView) holder.itemView.findViewById(android.R.id.text2))
                        .setText(String.format(Locale.CHINA, "%d 篇文章", column.getArticleNum()));
                holder.itemView.setOnClickListener(v -> Router.getInstance()
                        .open(FansFollowActivity.this, "/moment/column/articleList?sourceId=" + column.getId()));
            }
        };
        columnsHelper.bind(this, columns, columnsAdapter, false);
        columns.refreshIfEmpty();
    }

    private Boolean toggleFollow(FollowItem item) {
        followHelper.toggleFollow(this, item.getUserRelation(), follow -> {
            followsAdapter.notifyDataSetChanged();
            return true;
        });
        return true;
    }

    private Boolean openUserHome(FollowItem item) {
        return Router.getInstance().open(this, "/moment/home/" + item.getUserInfo().getUserId());
    }
}
