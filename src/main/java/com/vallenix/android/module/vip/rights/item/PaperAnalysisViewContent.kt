/*
 * Shows one membership right as an optional hint above a sideways-scrolling strip of
 * video-analysis items. initView inflates the gallery layout, makes the list horizontal with 12 dp
 * top and bottom padding, and adds the offset decoration. bindRights refreshes the hint and passes
 * the VideoAnalysis content and member state to one VideoAnalysisAdapter. LeftOffsetDecoration
 * sets only left offsets, so the gaps between items come entirely from the space before each item.
 */
package com.vallenix.android.module.vip.rights.item

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.databinding.VipRightsGalleryBinding
import com.vallenix.android.module.vip.rights.data.Rights
import androidx.recyclerview.widget.RecyclerView
import unnamed.DensityUtils
import unnamed.VideoAnalysisAdapter

class PaperAnalysisViewContent: BaseView {

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    }

    private var adapter: VideoAnalysisAdapter? = null
    private lateinit var binding: VipRightsGalleryBinding

    override fun initView(context: Context, inflater: LayoutInflater, set: AttributeSet?) {
        super.initView(context, inflater, set)
        binding = VipRightsGalleryBinding.inflate(inflater, this, true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.setPadding(0, DensityUtils.dp2px(12f), 0, DensityUtils.dp2px(12f))
        binding.recyclerView.addItemDecoration(LeftOffsetDecoration())
    }


    override fun bindRights(rights: Rights, userMemberState: UserMemberState) {
        if (TextUtils.isEmpty(rights.getHint())) {
            binding.hint.visibility = View.GONE
        } else {
            binding.hint.visibility = View.VISIBLE
        }
        binding.hint.text = rights.getHint()

        // The adapter is created on the first bind and updated in place afterwards, so the strip
        // keeps one adapter across rebinds.
        if (adapter == null) {
            adapter = VideoAnalysisAdapter(rights.getContentData(Rights.VideoAnalysis::class.java), userMemberState)
            binding.recyclerView.adapter = adapter
        } else {
            adapter?.update(rights.getContentData(Rights.VideoAnalysis::class.java), userMemberState)
        }
    }

    class LeftOffsetDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The base implementation sets outRect to zero, so the right, top and bottom offsets
            // stay 0.
            super.getItemOffsets(outRect, view, parent, state)
            // The first item gets 20 dp before it and every later item gets 10 dp, so three items
            // sit at 20, 10 and 10. A view with no adapter position (-1) falls to 10.
            if (parent.getChildAdapterPosition(view) == 0 ) {
                outRect.left = DensityUtils.dp2px(20f)
            } else {
                outRect.left = DensityUtils.dp2px(10f)
            }
        }
    }
}
