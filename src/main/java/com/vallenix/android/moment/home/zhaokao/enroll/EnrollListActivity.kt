/*
 * Shows a paged list of exam enrollment entries that can be narrowed by region and by exam type.
 * The view model holds the filter ids and does the offset-based loading. The adapter pulls further
 * pages through the view model's loadNextPage, and the paging helper connects the view, the view
 * model and the adapter. Each filter choice stores its id on the view model, scrolls the list to
 * the top and refreshes it. It then records the chosen name, so each analytics event carries both
 * the current type and the current region.
 */
package com.vallenix.android.moment.home.zhaokao.enroll

import android.os.Bundle
import android.view.ViewGroup

import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.moment.databinding.MomentEnrollListActivityBinding
import com.vallenix.android.moment.home.zhaokao.data.ExamEnroll
import com.vallenix.android.paging.PagingHelper
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding

import unnamed.CommentLoaderParams
import unnamed.DensityUtils
import unnamed.ExamEnrollViewHolder
import unnamed.SpacingItemDecoration
import unnamed.Tracker

/**
 * 考试报名列表页
 */
@Route(value = ["/moment/gonggao/enroll/list"])
class EnrollListActivity : BaseActivity() {

    @ViewBinding
    private lateinit var binding: MomentEnrollListActivityBinding
    private lateinit var viewModel: EnrollListViewModel

    /**
     * These are the last chosen names, kept only so that each filter event can report both
     * filters; each stays null until its filter is first chosen.
     */
    private var examTypeName: String? = null
    private var regionName: String? = null

    inner class ExamEnrollAdapter(itemProvider: CommentLoaderParams.ItemProvider<Int>) :
        CommentLoaderParams<ExamEnroll, ExamEnrollViewHolder>(itemProvider) {
        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ExamEnrollViewHolder {
            return ExamEnrollViewHolder(parent)
        }

        override fun onBindItemViewHolder(holder: ExamEnrollViewHolder, position: Int) {
            val item = getItem(position)
            holder.bind(item)
        }
    }

    private val pagingHelper =
        PagingHelper<ExamEnroll, Int, ExamEnrollViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = EnrollListViewModel()
        // The adapter asks for more data through the view model, so both must exist before the
        // paging helper is initialised below.
        val adapter = ExamEnrollAdapter(viewModel::loadNextPage)

        pagingHelper.attachView(binding.root)
        pagingHelper.init(this, viewModel, adapter, true)
        binding.listView.recyclerView.apply {
            addItemDecoration(
                SpacingItemDecoration.Builder()
                    .withHorizontalVertical(DensityUtils.dp(10f), DensityUtils.dp(10f))
                    .withVerticalSpace(DensityUtils.dp(8f))
                    .build()
            )
        }

        binding.filterView.setup(
            this, object : EnrollFilterView.BannerListener {
                override fun onRegionSelected(id: String, name: String) {
                    viewModel.areaIds = id
                    // Scrolling to the first position before refreshing means the reloaded list is
                    // shown from its start.
                    binding.listView.recyclerView.scrollToPosition(0)
                    viewModel.refresh()

                    regionName = name
                    // The new region name is passed directly and the type name comes from the
                    // earlier choice: choosing a region after type X logs (X, region).
                    logFilterEvent(examTypeName, name)
                }

                override fun onExamTypeSelected(id: String, name: String) {
                    viewModel.examTypeIds = id
                    binding.listView.recyclerView.scrollToPosition(0)
                    viewModel.refresh()

                    examTypeName = name
                    logFilterEvent(name, regionName)
                }
            }
        )

        // Logs once on open, with both filters empty.
        logFilterEvent(null, null)
    }

    private fun logFilterEvent(typeName: String?, provinceName: String?) {
        Tracker.create()
            .put("recruit_type", typeName)
            .put("recruit_province", provinceName)
            
            .track("fb_registration_date")
    }
}
