/*
 * Shows one membership right as an optional hint line above a grid of lecture items. initView
 * inflates the gallery layout into this view and sets up the grid and its spacing. bindRights can
 * then run any number of times, refreshing the hint and passing the latest Rights to a single
 * MemberLectureAdapter. The binding is lateinit, so calling bindRights before initView throws.
 */
package com.vallenix.android.module.vip.rights.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.module.vip.R
import com.vallenix.android.module.vip.databinding.VipRightsGalleryBinding
import com.vallenix.android.module.vip.rights.data.Rights
import com.vallenix.android.ui.responsive.recyclerview.RespGridLayoutManager
import unnamed.DensityUtils
import unnamed.MemberLectureAdapter
import unnamed.BaseSpacingItemDecoration

class MemberLectureViewContent: BaseView {

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    }

    private var adapter: MemberLectureAdapter? = null
    private lateinit var binding: VipRightsGalleryBinding

    override fun initView(context: Context, inflater: LayoutInflater, set: AttributeSet?) {
        super.initView(context, inflater, set)
        binding = VipRightsGalleryBinding.inflate(inflater, this, true)
        binding.recyclerView.layoutManager = RespGridLayoutManager(
            context,
            R.integer.vip_member_rights_lecture_span
        )
        // Spacing is given in dp through DensityUtils.dp2px: 4 between neighbouring items in both
        // directions, plus four edge values of 12, 3, 12 and 13.
        binding.recyclerView.addItemDecoration(
            BaseSpacingItemDecoration.builderFrom(binding.recyclerView)
                .setHorizontalSpace(DensityUtils.dp2px(4f)).setVerticalSpace(DensityUtils.dp2px(4f))
                .setAll(DensityUtils.dp2px(12f), DensityUtils.dp2px(3f), DensityUtils.dp2px(12f), DensityUtils.dp2px(13f))
                .build()
        )
    }

    override fun bindRights(rights: Rights, userMemberState: UserMemberState) {
        if (TextUtils.isEmpty(rights.getHint())) {
            binding.hint.visibility = View.GONE
        } else {
            binding.hint.visibility = View.VISIBLE
        }
        // The text is written in both branches, so a hidden hint still holds the latest, empty
        // value.
        binding.hint.text = rights.getHint()

        // The first bind creates and attaches the adapter. Later binds reuse it through
        // updateRights, so the RecyclerView never gets a second adapter.
        if (adapter == null) {
            adapter = MemberLectureAdapter(rights)
            binding.recyclerView.adapter = adapter
        } else {
            adapter?.updateRights(rights)
        }
    }
}
