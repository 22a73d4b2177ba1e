/*
 * Lists users to mention, without a search key, and hands the chosen one back to the caller.
 * AtUserLoader pages the list into AtUserListAdapter through PagingHelper, and tapping a row
 * returns the user with the fromAtChar flag as the activity result. Submitting a query in the
 * search bar opens the search screen with request code 3002. When that screen returns a pick,
 * onActivityResult passes its intent on and closes this screen too, so the caller gets one result
 * whichever screen the user picked from.
 */
package com.vallenix.android.moment.post.create.at;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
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

import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.StatisticsLogger;

@Route({"/moment/at/user"})
public class AtUserListActivity extends BaseActivity {

    @BindView(R.id.list_view)
    public RecyclerView listView;
    public PagingHelper<BaseData, Integer, RecyclerView.ViewHolder> pager = new PagingHelper<>();

    @BindView(R.id.pull_refresh_container)
    public PtrFrameLayout ptrFrameLayout;

    @BindView(R.id.search_bar)
    public SearchBar searchBar;
    public AtUserListAdapter userAdapter;

    // A route param carried through unchanged, into the result and into the search screen's route.
    @RequestParam
    private boolean fromAtChar;
    // Built when the field is initialized because, unlike the search loader, it needs no key.
    public AtUserLoader userLoader = new AtUserLoader();

    @Override
    public int getLayoutId() {
        return R.layout.moment_at_user_list_activity;
    }

    // Returns the picked user to the caller and closes the screen.
    private Boolean onUserSelected(UserMainPageInfo userMainPageInfo) {
        Intent intent = new Intent();
        intent.putExtra(UserInfo.class.getName(), userMainPageInfo.getUserInfo());
        intent.putExtra("from_at_char", this.fromAtChar);
        // The keys match the search screen, which lets onActivityResult forward its intent
        // unchanged.
        setResult(RESULT_OK, intent);
        finish();
        StatisticsLogger.logEvent(30030019L);
        return Boolean.TRUE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // 3002: a user was picked on the search screen; pass it straight back
        if (requestCode != 3002 || intent == null) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.listView.requestFocus();
        this.pager.init(findViewById(R.id.container));
        this.userAdapter = new AtUserListAdapter(this.userLoader::loadNextPage, info -> onUserSelected(info));
        this.pager.bind(getActivity(), this.userLoader, this.userAdapter);
        // Pull-to-refresh is off, so the list loads only through the pager.
        this.ptrFrameLayout.setEnabled(false);
        this.searchBar.setListener(new SearchBar.SimpleListener() {
            @Override
            public void onSearch(String query) {
                RouteRequest.Builder request;
                // The "keyword" and "fromAtChar" params fill the search screen's @RequestParam
                // fields of the same names.
                request = new RouteRequest.Builder().path("/moment/at/search/user").param("keyword", AtUserListActivity.this.searchBar.getSearchText()).param("fromAtChar", AtUserListActivity.this.fromAtChar).requestCode(3002);
                Router.getInstance().open(AtUserListActivity.this.getActivity(), request.build());
                StatisticsLogger.logEvent(30030020L);
            }
        });
    }
}
