/*
 * Shows search results for the keyword passed in by the router and lets the user pick one of them.
 * AtSearchUserLoader fetches pages for the current keyword, and PagingHelper connects it to
 * AtUserListAdapter and the list. A tap on a user row reaches onUserSelected through the adapter,
 * which puts the user and the fromAtChar flag into the result and closes the screen. Submitting a
 * different query in the search bar resets the loader, so the list reloads from its first page.
 */
package com.vallenix.android.moment.post.create.at;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallenix.android.app.ui.titlebar.SearchBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.UserInfo;
import com.vallenix.android.business.moment.bean.UserMainPageInfo;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.R;
import com.vallenix.android.paging.PagingHelper;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.StatisticsLogger;
import unnamed.StringUtils;

@Route({"/moment/at/search/user"})
public class AtSearchUserListActivity extends BaseActivity {

    @BindView(R.id.list_view)
    public RecyclerView listView;
    public PagingHelper<BaseData, Integer, RecyclerView.ViewHolder> pager = new PagingHelper<>();

    @BindView(R.id.pull_refresh_container)
    public PtrFrameLayout ptrFrameLayout;

    // Filled from the route's "keyword" param. It is the text shown in the search bar and the key
    // the loader searches, and onSearch overwrites it when the query changes.
    @RequestParam
    private String keyword;
    public AtSearchUserLoader searchUserLoader;

    @BindView(R.id.search_bar)
    public SearchBar searchBar;
    public AtUserListAdapter userAdapter;

    // Filled from the route's "fromAtChar" param and returned unchanged in the result intent.
    @RequestParam
    private boolean fromAtChar;

    @Override
    public int getLayoutId() {
        return R.layout.moment_at_search_user_list_activity;
    }

    // Returns the picked user to the caller and closes the screen.
    private Boolean onUserSelected(UserMainPageInfo userMainPageInfo) {
        Intent intent = new Intent();
        intent.putExtra(UserInfo.class.getName(), userMainPageInfo.getUserInfo());
        intent.putExtra("from_at_char", this.fromAtChar);
        // The extras use the same keys as AtUserListActivity, so the caller reads both screens the
        // same way.
        setResult(RESULT_OK, intent);
        finish();
        // Runs after finish(), which only schedules the close, so the statistics event is still
        // logged.
        StatisticsLogger.logEvent(30030021L);
        return Boolean.TRUE;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.searchBar.setSearchText(this.keyword);
        this.listView.requestFocus();
        this.searchUserLoader = new AtSearchUserLoader(this.keyword);
        this.pager.init(findViewById(R.id.container));
        // The adapter gets the loader's loadNextPage as its item provider and onUserSelected as
        // the row click action.
        this.userAdapter = new AtUserListAdapter(this.searchUserLoader::loadNextPage, info -> onUserSelected(info));
        this.pager.bind(getActivity(), this.searchUserLoader, this.userAdapter);
        // Turns off pull-to-refresh, so the list reloads only through a new search.
        this.ptrFrameLayout.setEnabled(false);
        this.searchBar.setListener(new SearchBar.SimpleListener() {
            @Override
            public void onSearch(String query) {
                // Submitting the same text again returns here, so the loaded list is kept instead
                // of being fetched again.
                if (StringUtils.isEqual(AtSearchUserListActivity.this.keyword, AtSearchUserListActivity.this.searchBar.getSearchText())) {
                    return;
                }
                AtSearchUserListActivity.this.keyword = AtSearchUserListActivity.this.searchBar.getSearchText();
                // resetSearch clears the loader's section state before it refreshes, so the new
                // results get their section headers again.
                AtSearchUserListActivity.this.searchUserLoader.resetSearch(AtSearchUserListActivity.this.keyword);
            }
        });
    }
}
