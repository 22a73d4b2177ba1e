/*
 * Fills the users tab from the user search. Each result is a two-line text row with the user's
 * display name as the title and an empty second line.
 */
package com.vallenix.android.moment.search.user;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.UserInfo;
import com.vallenix.android.moment.search.SearchResultsFragment;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import unnamed.ArticleService;

/** The users tab of the search: the users whose names match the query. */
public class SearchUsersFragment extends SearchResultsFragment<UserInfo> {

    @Override
    protected Observable<BaseRsp<List<UserInfo>>> request(String query) {
        return ArticleService.getInstance().searchUsers(query);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        // The row is the base class's text row: no avatar or follow button, only text.
        return textRow(parent);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, UserInfo user) {
        bindText(holder, user.getDisplayName(), "");
    }
}
