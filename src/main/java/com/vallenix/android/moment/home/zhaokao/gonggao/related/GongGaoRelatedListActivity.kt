/*
 * Shows a paged list of articles related to the article whose id arrives as the route path
 * variable. onCreate builds a view model for that id and wraps its loadNextPage in an adapter. It
 * then hands the root view, the view model and the adapter to a PagingHelper, which drives the
 * loading. Each row is a ZhaokaoViewHolder bound with one shared config, and clicking an article
 * opens its detail screen.
 */
package com.vallenix.android.moment.home.zhaokao.gonggao.related

import android.os.Bundle
import android.view.ViewGroup
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.moment.bean.Article
import com.vallenix.android.moment.article.ArticleHelper
import com.vallenix.android.moment.databinding.MomentGonggaoRelatedListActivityBinding
import com.vallenix.android.moment.home.feed.viewholder.ZhaokaoViewHolder
import com.vallenix.android.paging.PagingHelper
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.CommentLoaderParams
import unnamed.ListDividerDecoration
import unnamed.ViewConfig

@Route("/moment/gonggao/related/{articleId}")
class GongGaoRelatedListActivity : BaseActivity() {
    @ViewBinding
    private lateinit var binding: MomentGonggaoRelatedListActivityBinding

    @PathVariable
    private var articleId: Long = 0

    lateinit var viewModel: GongGaoRelatedListViewModel

    val pagingHelper: PagingHelper<Article, Int, ZhaokaoViewHolder> = PagingHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model captures articleId only here, so the route value must already be set when
        // this line runs.
        viewModel = GongGaoRelatedListViewModel(articleId)
        // The bound reference viewModel::loadNextPage needs the view model from the line above;
        // the adapter calls it to request the next Int-keyed page.
        val adapter = ArticlePagingAdapter(viewModel::loadNextPage)
        pagingHelper.attachView(binding.root)
        pagingHelper.init(this, viewModel, adapter, true)

        binding.listContent.recyclerView.addItemDecoration(ListDividerDecoration(this))
    }

    inner class ArticlePagingAdapter(loadNextPageCallback: CommentLoaderParams.ItemProvider<Int>) :
        CommentLoaderParams<Article, ZhaokaoViewHolder>(loadNextPageCallback) {
        /**
         * Built once per adapter and reused for every row, so all rows share the same click
         * handling tied to this activity.
         */
        val config = ViewConfig.Builder().setOnArticleClick { ArticleHelper.openArticleDetail(this@GongGaoRelatedListActivity, it) }
            .build(this@GongGaoRelatedListActivity)
        override fun onCreateItemViewHolder(viewGroup: ViewGroup, viewType: Int): ZhaokaoViewHolder {
            return ZhaokaoViewHolder(viewGroup)
        }

        override fun onBindItemViewHolder(viewHolder: ZhaokaoViewHolder, position: Int) {
            // The item is cast to Article; the cast throws if getItem returns anything else.
            viewHolder.bind(getItem(position) as Article, config, true)
        }
    }

}
