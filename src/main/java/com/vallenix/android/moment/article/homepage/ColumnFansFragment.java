/*
 * Shows a column's fans as a paged, pull-to-refresh list with follow toggles and links to each
 * fan's home page. onActivityCreated reads the column id and gets an activity-scoped FanListPager.
 * It binds the pager and adapter through PagingHelper and refreshes only if the list is empty.
 * Follow changes and returns from a user's home page both redraw the whole adapter.
 */
package com.vallenix.android.moment.article.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallenix.android.business.moment.bean.UserRelation;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.moment.post.homepage.fansfollow.follow.UserFollowsViewHolder;
import com.vallenix.android.moment.post.homepage.fansfollow.follow.data.FollowItem;
import com.vallenix.android.paging.PagingHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.FollowHelper;
import unnamed.ListDividerDecoration;
import unnamed.PullRefreshToggle;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.StatisticsLogger;
import unnamed.UserFollowsAdapter;

public class ColumnFansFragment extends FbFragment implements PullRefreshToggle {
    @BindView(com.vallenix.android.moment.R.id.pull_refresh_container)
    public PtrFrameLayout ptrFrameLayout;
    @BindView(com.vallenix.android.moment.R.id.list_view)
    public RecyclerView recyclerView;
    public UserFollowsAdapter adapter;
    public PagingHelper<FollowItem, Long, UserFollowsViewHolder> pagingHelper = new PagingHelper<>();
    public FollowHelper followPresenter = new FollowHelper();

    @Override
    public void setRefreshEnabled(boolean isEnabled) {
        ptrFrameLayout.setEnabled(isEnabled);

    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle b) {
        return pagingHelper.createView(inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.addItemDecoration(new ListDividerDecoration(getContext()));

        // Requires the "column.id" argument, which is read without a null check.
        int columnId = getArguments().getInt("column.id");

        // The pager is scoped to the activity under a fixed key, so its data survives view
        // recreation.
        ViewModelProvider viewModelProvider = new ViewModelProvider(getActivity(), new FanListPager.Factory(columnId));
        FanListPager pager = viewModelProvider.get(Boolean.FALSE.toString(), FanListPager.class);
        adapter = new UserFollowsAdapter(pager::loadMore,
                item -> toggleFollow(item),
                this::openUserHome
        );

        pagingHelper.bind(this, pager, adapter, false);
        pager.checkEmptyAndRefresh();
    }

    /**
     * Starts the follow toggle with a callback that redraws the list. It then logs an event only
     * if the relation reports not-followed when read, and it always returns true.
     */
    public final boolean toggleFollow(FollowItem item) {
        UserRelation userRelation = item.getUserRelation();
        followPresenter.toggleFollow(this, userRelation, ignored -> refreshAdapter(ignored));
        // 取消关注就不作统计了
        if (!userRelation.isFollow()) {
            StatisticsLogger.logEvent(30040511L);
        }
        return true;
    }

    private Boolean refreshAdapter(Boolean b) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return Boolean.TRUE;
    }

    /**
     * Opens the user's home page for a result with request code 2002, which onActivityResult
     * matches.
     */
    private Boolean openUserHome(FollowItem kvStrings) {
        StatisticsLogger.logEvent(30040512L);
        return Router.getInstance().routeForResult(this, new RouteRequest.Builder()
                .url("/moment/home/" + kvStrings.getUserInfo().getUserId()).requestCode(2002).build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Redraws the list on return from a home page whatever the result code, since follow
            // state may have changed there. Other request codes go to the superclass.
            case 2002: {
                // 从用户主页返回，刷新列表数据
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
