/*
 * Shows a paged list of articles and opens a tapped article in the in-app browser route. onCreate
 * builds the adapter, wires the data source, adapter and paging helper together, and turns off
 * pull-to-refresh. The two view fields are filled by the generated view binding.
 */
package com.vallenix.android.moment.article.review;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.viewholder.ArticleViewHolder;
import com.vallenix.android.router.annotation.Route;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.ArticleAdapter;
import unnamed.ArticleDataSource;
import unnamed.Router;
import unnamed.RouteRequest;
import unnamed.UrlHelper;
import unnamed.ViewConfig;

@Route("/moment/article/review")
public class ArticleReviewActivity extends BaseActivity {

    @BindView(R.id.pull_refresh_container)
    public PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.list_view)
    public RecyclerView recyclerView;

    public com.vallenix.android.paging.PagingHelper<Article, Integer, ArticleViewHolder> pager = new com.vallenix.android.paging.PagingHelper<>();

    public ArticleDataSource dataSource = new ArticleDataSource();
    public ArticleAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.moment_article_review_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pager.setContainer(findViewById(R.id.container));
        // The adapter gets the data source's loadNextPage as its load-more trigger, and a click
        // handler that routes to openArticleInBrowser.
        adapter = new ArticleAdapter(dataSource::loadNextPage,
                new ViewConfig.Builder().setOnArticleClick(this::openArticleInBrowser).build(getActivity()));
        pager.bind(getActivity(), dataSource, adapter);
        // Pull-to-refresh is turned off, so the list cannot be refreshed by pulling.
        ptrFrameLayout.setEnabled(false);
    }

    private Boolean openArticleInBrowser(Article article) {
        // The content URL is passed through UrlHelper.resolve before it is sent as the browser's
        // url parameter, and the page title is fixed.
        String url = UrlHelper.resolve(article.getContentURL());
        // The result is whatever the router returns from opening the route.
        return Router.getInstance().open(getActivity(),
                new RouteRequest.Builder()
                        .path("/browser")
                        .addParam("title", "文章详情")
                        .addParam("url", url)
                        .build());
    }

}
