/*
 * Binds the home header, which holds a counselor banner, a resume banner and a hot exam banner.
 * refreshHeader reloads all three and hands the pull-to-refresh view to the two banners that load
 * themselves. updateCounselorBanner fetches its banner from TagApi and shows or hides it according
 * to the result.
 */
package com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader

import android.view.View
import android.view.ViewGroup
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.moment.databinding.MomentZhaokaoHeaderViewBinding
import com.vallenix.android.moment.home.feed.data.RecommendBanner
import com.vallenix.android.moment.home.zhaokao.data.ZhaokaoAddCounselorBanner
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.CourseSetHolder
import unnamed.ExamTypeHolder
import unnamed.TagApi
import unnamed.ViewHolderBase

class ZhaokaoHeaderViewHolder(parent: ViewGroup) :
    ViewHolderBase<MomentZhaokaoHeaderViewBinding>(parent, MomentZhaokaoHeaderViewBinding::class.java) {

    fun refreshHeader(
        fbActivity: FbActivity,
        ptrFrameLayout: View
    ) {
        updateCounselorBanner(fbActivity)
        binding.resumeBanner.loadBannerTabs(ptrFrameLayout)
        binding.hotExamBanner.loadHotExams(ptrFrameLayout)
    }

    /**
     * Exposes the resume banner view to callers outside the holder.
     */
    val resumeBanner: View
        get() = binding.resumeBanner

    fun updateCounselorBanner(activity: FbActivity) {
        // Course prefix and exam type id are read from their holders on each call, so the request
        // follows the current selection.
        val coursePrefix = CourseSetHolder.getInstance().coursePrefix
        val examTypeId = ExamTypeHolder.getInstance().examTypeId
        TagApi.getInstance().getCounselorBanner(coursePrefix, examTypeId).subscribe(object : BaseRspObserver<RecommendBanner>(activity) {
                override fun onFailed(type: Int, errorMsg: Throwable?) {
                    binding.counselorBanner.visibility = View.GONE
                }

                override fun onSuccess(data: RecommendBanner) {
                    // Only the jump URL and picture URL are copied from the response into the
                    // banner model.
                    val banner = ZhaokaoAddCounselorBanner().apply {
                        jumpUrl = data.jumpUrl
                        picUrl = data.picUrl
                    }
                    binding.counselorBanner.bindBanner(banner)
                    binding.counselorBanner.visibility = View.VISIBLE
                }
            })
    }
}
