// Stand-in for the position search page of the larger program (not in this code) that
// VallenixRouter_moment names (/moment/position/search/{articleId}, opened from a notice's position
// tab and from the enrolment detail's departments with the department as keyWord): it shows the
// first commit's page (MomentZhaokaoPositionSearchActivityBinding): the search bar, holding the
// keyword it was opened with, and under it the notice's positions whose name or unit hold the
// keyword, a page at a time in the position list's rows (a tap opens a position's detail).
package com.vallenix.android.moment.home.zhaokao.position.search;

import android.os.Bundle;

import com.vallenix.android.app.ui.titlebar.SearchBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.PositionInfo;
import com.vallenix.android.moment.databinding.MomentZhaokaoPositionSearchActivityBinding;
import com.vallenix.android.moment.home.zhaokao.position.homelist.HomePositionListActivity;
import com.vallenix.android.moment.home.zhaokao.position.homelist.HomePositionListViewModel;
import com.vallenix.android.paging.PagingHelper;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.viewbinding.ViewBinding;

import unnamed.PositionViewHolder;

public class PositionSearchActivity extends BaseActivity {

    @PathVariable
    public long articleId;

    @RequestParam
    public String keyWord;

    @ViewBinding
    public MomentZhaokaoPositionSearchActivityBinding binding;

    public final HomePositionListViewModel viewModel = new HomePositionListViewModel();

    public final PagingHelper<PositionInfo, Integer, PositionViewHolder> pagingHelper = new PagingHelper<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.articleId = articleId;
        viewModel.keyWord = keyWord;
        binding.searchBar.setSearchText(keyWord);
        binding.searchBar.setListener(new SearchBar.SimpleListener() {
            @Override
            public void onSearch(String text) {
                super.onSearch(text);
                search(text);
            }

            @Override
            public boolean onEmptySearch() {
                search(null);
                return true;
            }
        });
        pagingHelper.attachView(binding.positionList);
        pagingHelper.bind(this, viewModel,
                new HomePositionListActivity.PositionAdapter(this, viewModel::loadNextPage, viewModel::removePosition));
    }

    private void search(String text) {
        viewModel.keyWord = text;
        viewModel.refresh();
    }
}
