/*
 * A vertical list widget that requests the first three related articles (offset 0, size 3) for an
 * article. It hides itself entirely when the response has no articles. initView inflates the
 * binding and sets up the RecyclerView, and loadRelated fills it. Because binding is lateinit,
 * loadRelated only works after initView has run. The "more" control opens the same route pattern
 * as the paged related-list screen. No failure handler is overridden, so a failed request leaves
 * the current visibility and list unchanged.
 */
package com.vallenix.android.moment.home.zhaokao.gonggao.related

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.business.moment.bean.Article
import com.vallenix.android.business.moment.bean.ArticleRelated
import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.moment.databinding.MomentGonggaoRelatedViewBinding
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.ui.R
import unnamed.ArticleService
import unnamed.DensityUtils
import unnamed.ListDividerDecoration
import unnamed.RelatedArticleViewHolder
import unnamed.Router

class GongGaoRelatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FbLinearLayout(context, attrs, defStyleAttr) {
    lateinit var binding: MomentGonggaoRelatedViewBinding

    override fun initView(context: Context, layoutInflater: LayoutInflater, attrs: AttributeSet?) {
        super.initView(context, layoutInflater, attrs)
        // Inflates into this layout and attaches at once, so the binding's views become children
        // of this widget.
        binding = MomentGonggaoRelatedViewBinding.inflate(layoutInflater, this, true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.addItemDecoration(
            ListDividerDecoration(
                context,
                R.drawable.shape_list_divider,
                false
            )
        )
        // Adds 5 dp above and below the list, converted to pixels for the current screen density.
        binding.recyclerView.setPadding(0, DensityUtils.dp2px(5.0f), 0, DensityUtils.dp2px(5.0f))
    }

    /**
     * Each call issues a fresh request; responses are applied in whatever order they arrive.
     */
    fun loadRelated(articleId: Long) {
        ArticleService.getInstance().getRelatedArticles(articleId, 0, 3)
            .subscribe(object : BaseRspObserver<ArticleRelated>() {
                override fun onSuccess(data: ArticleRelated?) {
                    if (data!!.articleList == null || data.articleList!!.isEmpty()) {
                        // The whole widget is hidden, including the "more" control and any list
                        // set up by an earlier call.
                        visibility = GONE
                        return
                    } else {
                        visibility = VISIBLE
                    }

                    if (data.showMore) {
                        binding.more.setVisibility(VISIBLE)
                        // Opening this path with the same id lets the user see the related list
                        // beyond the first three.
                        binding.more.setOnClickListener { v ->
                            Router.getInstance().open(this@GongGaoRelatedView.context, "/moment/gonggao/related/" + articleId)
                        }
                    } else {
                        binding.more.setVisibility(GONE)
                    }

                    // A new adapter replaces the previous one on every successful non-empty
                    // response.
                    val adapter: RecyclerView.Adapter<*> = RelatedArticleAdapter(data.articleList!!)
                    binding.recyclerView.setAdapter(adapter)
                }
            })
    }


    /**
     * Row count equals the size of items, and each row binds the article at its own position.
     */
    class RelatedArticleAdapter(val items: List<Article>) :
        RecyclerView.Adapter<RelatedArticleViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedArticleViewHolder {
            return RelatedArticleViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RelatedArticleViewHolder, position: Int) {
            holder.bind(items.get(position))
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }
}
