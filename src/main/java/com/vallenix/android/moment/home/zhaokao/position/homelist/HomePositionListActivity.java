/*
 * Screen at route /moment/position/list that lists positions page by page and narrows them with a
 * filter banner. onCreate wires a PagingHelper to the root view, a HomePositionListViewModel, and
 * a PositionAdapter whose item provider is the view model's loadNextPage. When the banner loads or
 * saves tags, they are handed to the view model and the list is refreshed; a saved filter is also
 * reported through Tracker. The article count header is fetched in onCreate, and an
 * "update_no_recommend" broadcast refreshes the list.
 */
package com.vallenix.android.moment.home.zhaokao.position.homelist;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.business.moment.bean.PositionInfo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.databinding.MomentPositionListActivityBinding;
import com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader.ZhaokaoFilterBannerView;
import com.vallenix.android.moment.home.zhaokao.data.ArticleNumInfo;
import com.vallenix.android.paging.PagingHelper;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.viewbinding.ViewBinding;

import java.util.Collection;
import java.util.List;

import unnamed.BroadcastRegistration;
import unnamed.CommentLoaderParams;
import unnamed.DimenUtils;
import unnamed.PositionViewHolder;
import unnamed.Router;
import unnamed.Tracker;
import unnamed.ValueCallback2;
import unnamed.TagApi;

@Route("/moment/position/list")
public class HomePositionListActivity extends BaseActivity {
    @ViewBinding
    public MomentPositionListActivityBinding binding;

    /**
     * Needs attachView and init before use; onCreate calls both.
     */
    public PagingHelper<PositionInfo, Integer, RecyclerView.ViewHolder> pagingAdapter
            = new PagingHelper<>();

    public HomePositionListViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created first because both the adapter's item provider and the paging helper reference
        // it.
        viewModel = new HomePositionListViewModel();
        PositionAdapter adapter
                = new PositionAdapter(this, viewModel::loadNextPage, this::onPositionClick);
        pagingAdapter.attachView(binding.getRoot());
        pagingAdapter.init(this, viewModel,
                (CommentLoaderParams<PositionInfo, RecyclerView.ViewHolder>) (CommentLoaderParams) adapter, false);
        binding.listContainer.recyclerView.setBackgroundResource(R.color.page_bg);
        binding.listContainer.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10 dp above, left and right of every item and nothing below, so adjacent
                // items are separated by a single 10 dp gap.
                outRect.top = DimenUtils.dp2px(10);
                outRect.left = DimenUtils.dp2px(10);
                outRect.right = DimenUtils.dp2px(10);
            }
        });
        binding.titleBar.setListener(new TitleBar.Listener() {
            @Override
            public void onRightClick() {
                Router.getInstance().open(HomePositionListActivity.this, "/moment/position/my");
            }
        });

        initFilterBanner();
        loadArticleNum();
    }

    public final void initFilterBanner() {
        binding.filterBanner.setup(
                this,
                3,
                new ZhaokaoFilterBannerView.FilterCallback() {
                    @Override
                    public void onTagsLoaded(List<List<ArticleTag>> tags) {
                        // On the initial tag load the list is refreshed and scrolled to the top;
                        // unlike onTagsSaved, nothing is reported.
                        viewModel.setTags(tags);
                        viewModel.refresh();
                        binding.listContainer.recyclerView.scrollToPosition(0);
                    }

                    @Override
                    public void onTagsSaved(List<List<ArticleTag>> tags) {
                        // Update tags, reload and report the selected filter
                        viewModel.setTags(tags);
                        viewModel.refresh();
                        // The three values derived from the saved tags fill the event's
                        // job_province, job_status and job_type keys in argument order.
                        submitJobListFilter(ZhaokaoFilterBannerView.getLastTagNames(tags),
                                ZhaokaoFilterBannerView.getFirstTagKey(tags),
                                ZhaokaoFilterBannerView.getProvinceNames(tags)
                        );
                    }
                });
    }

    public final void submitJobListFilter(Collection<String> provinces, String positionStatus, Collection<String> positionTypes) {
        // Sends one fb_job_list event that carries the three filter values.
        Tracker.create()
                .put("job_province", provinces)
                .put("job_status", positionStatus)
                .put("job_type", positionTypes)
                
                .track("fb_job_list");
    }

    public final void loadArticleNum() {
        TagApi.getInstance()
                .getArticleNum()
                .subscribe(new BaseRspObserver<ArticleNumInfo>(this) {
                    @Override
                    public void onSuccess(@NonNull ArticleNumInfo articleNumInfo) {
                        binding.articleNumView.bindNumInfo(articleNumInfo);
                    }
                });
    }

    private void onPositionClick(PositionInfo positionInfo) {
        // Handed to each holder as its callback; the reported position is removed from the view
        // model's data.
        viewModel.removePosition(positionInfo);
    }

    @Override
    public BroadcastRegistration createBroadcastRegistration() {
        // Adds the "update_no_recommend" action to the base registrations, so onBroadcast receives
        // it.
        return super.createBroadcastRegistration()
                .register("update_no_recommend", this);
    }

    @Override
    public void onBroadcast(Intent intent) {
        String action = intent.getAction();
        // Only this action refreshes the list; super is called for every broadcast, including this
        // one.
        if ("update_no_recommend".equals(action)) {
            viewModel.refresh();
        }
        super.onBroadcast(intent);
    }

    /**
     * Binds each PositionInfo into a PositionViewHolder together with the activity and the click
     * callback. The view type is ignored, so every item uses the same holder class.
     */
    public static class PositionAdapter extends CommentLoaderParams<PositionInfo, PositionViewHolder> {
        public final FbActivity activity;
        public ValueCallback2<PositionInfo> itemClickCallback;

        public PositionAdapter(FbActivity activity, CommentLoaderParams.ItemProvider<PositionInfo> itemProvider,
                ValueCallback2<PositionInfo> itemClickCallback) {
            super(itemProvider);
            this.activity = activity;
            this.itemClickCallback = itemClickCallback;
        }

        @Override
        public void onBindItemViewHolder(@NonNull PositionViewHolder holder, int position) {
            holder.bind(activity, getItem(position), itemClickCallback);
        }

        @Override
        public PositionViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PositionViewHolder(parent);
        }
    }
}
