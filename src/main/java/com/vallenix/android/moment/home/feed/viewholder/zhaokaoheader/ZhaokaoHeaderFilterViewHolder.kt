/*
 * Binds the header row that holds the filter banner and an article count view. bindData sets up
 * the banner at once from the given tags, selection and callback. It then requests the count info
 * and fills the count view only when the request succeeds; on failure the count view keeps what it
 * showed.
 */
package com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader

import android.view.ViewGroup
import com.vallenix.android.business.moment.bean.ArticleTag
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.moment.databinding.MomentZhaokaoHeaderFilterViewBinding
import com.vallenix.android.moment.home.zhaokao.data.ArticleNumInfo
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.TagApi
import unnamed.ViewHolderBase

class ZhaokaoHeaderFilterViewHolder(parent: ViewGroup) :
    ViewHolderBase<MomentZhaokaoHeaderFilterViewBinding>(parent, MomentZhaokaoHeaderFilterViewBinding::class.java) {

    fun bindData(
        fbActivity: FbActivity, zhaokaoFiltertags: List<List<ArticleTag>>, selectedIndex: Int,
        callback: ZhaokaoFilterBannerView.FilterCallback?
    ) {
        binding.filterBanner.setup(fbActivity, zhaokaoFiltertags, selectedIndex, callback)

        // Each bindData call starts a new request.
        TagApi.getInstance().getArticleNumInfo().subscribe(object : BaseRspObserver<ArticleNumInfo>(fbActivity) {
            override fun onSuccess(data: ArticleNumInfo) {
                binding.numView.bindNumInfo(data)
            }
        })
    }
}
