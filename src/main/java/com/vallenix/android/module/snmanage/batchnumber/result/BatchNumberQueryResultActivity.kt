/*
 * Shows the outcome of a batch-number query for the brand id, name and code the page receives.
 * onCreate wires the buttons first and then requests brand data once. On success, the brand, logo,
 * batch code and both dates are filled in. The submit button then changes from a plain close into
 * opening the item editor with the result. On failure, the empty view is shown, and the feedback
 * button forwards the received brand name and code unchanged.
 */
package com.vallenix.android.module.snmanage.batchnumber.result

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.module.snmanage.databinding.SnManageBatchNumberQueryResultActivityBinding
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.BatchNumberApi
import unnamed.DateUtils
import unnamed.ItemRouter
import unnamed.RouteRequest
import unnamed.Router
import unnamed.StatusBarUtils

@Route("/batch_number/query_result")
class BatchNumberQueryResultActivity : BaseActivity() {
    @ViewBinding
    lateinit var binding: SnManageBatchNumberQueryResultActivityBinding

    /**
     * Defaults apply when no value is set: 0 and empty strings are then sent to the query as they
     * are.
     */
    @RequestParam
    private var brandId: Long = 0
    @RequestParam
    private var brandName: String = ""
    @RequestParam
    private var batchCode: String = ""
    /**
     * Set only in the success callback and null before that.
     */
    private var brandData: BrandData? = null

    fun getBatchCode(): String {
        return batchCode
    }

    private fun setupListeners() {
        // The initial behavior only closes the page; showBrandData replaces this listener after a
        // successful query.
        binding.submit.setOnClickListener { v ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.feedback.setOnClickListener { v ->
            val request = RouteRequest.Builder()
                .path("/batch_number/feedback")
                .extra("brandName", brandName)
                .extra("batchCode", batchCode)
                .build()
            Router.getInstance().open(this, request)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    private fun loadBrandData() {
        // One request is made per onCreate; its outcome decides between showBrandData and
        // showFailureState.
        BatchNumberApi.getInstance().queryBrandData(brandId, batchCode)
            .subscribe(object : BaseRspObserver<BrandData>() {
                override fun onSuccess(data: BrandData) {
                    brandData = data
                    showBrandData(data)
                }

                override fun onFailed(code: Int, e: Throwable?) {
                    showFailureState()
                }
            })
    }

    /**
     * Hides the empty view and shows the brand views. The two timestamps are passed to
     * DateUtils.formatDate.
     */
    private fun showBrandData(data: BrandData) {
        binding.empty.visibility = View.GONE
        binding.brandGroup.visibility = View.VISIBLE
        binding.brandShadow.visibility = View.VISIBLE
        Glide.with(binding.brandImg).load(data.brand.logoPic).into(binding.brandImg)
        binding.brand.text = data.brand.enName + "/" + data.brand.cnName
        binding.batchNumber.text = "批号：" + batchCode
        binding.startDate.text = DateUtils.formatDate(data.productionDateTime)
        binding.endDate.text = DateUtils.formatDate(data.qualityEndDateTime)
        binding.submit.text = "添加到物品管理"
        // Replaces the close-only listener, so the item editor opens with the whole BrandData
        // before this page finishes.
        binding.submit.setOnClickListener { v ->
            ItemRouter.openEditBrand(this, data)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * The brand views are hidden so that only the empty state shows.
     */
    private fun showFailureState() {
        binding!!.empty.visibility = View.VISIBLE
        binding!!.brandGroup.visibility = View.GONE
        binding!!.brandShadow.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(window)
        setupListeners()
        loadBrandData()
    }

    override fun getPageName(): String {
        return "shouna.search.cosmetics.result"
    }
}
