/*
 * Shows the shipment packages and tracking history for an order. Data comes from one of two
 * sources. A single logisticsInfo item has a tracks URL whose bare tracks convertRsp wraps into
 * one package. A productSetId has a response that already lists packages. The result is kept in
 * expressList, and a horizontal package strip chooses which entry showExpress renders in the
 * vertical track list. initView must run before loadExpress, because both callbacks use the
 * adapters.
 */
package com.vallenix.android.snpay.logistics

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.module.address.logistics.LogisticsTrackAdapter
import com.vallenix.android.module.address.logistics.data.LogisticsItem
import com.vallenix.android.module.address.logistics.data.ProductExpress
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.snpay.R
import com.vallenix.android.snpay.databinding.SnpayLogisticsDetailActivityBinding
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.AddressApiHolder
import unnamed.DimenUtils
import unnamed.LineDividerItemDecoration
import unnamed.PackageAdapter
import unnamed.SpacingItemDecoration
import unnamed.StatusBarUtils
import unnamed.StringUtils

@Route(priority = 1, value = ["/logistics/detail"])
class LogisticsDetailActivity: BaseActivity() {
    @ViewBinding
    private lateinit var binding: SnpayLogisticsDetailActivityBinding

    /**
     * When this is set, loadExpress uses it instead of productSetId.
     */
    @RequestParam
    private var logisticsInfo: LogisticsItem? = null
    @RequestParam
    private var productSetId: String? = null
    @RequestParam
    private var productSets: List<ProductExpress.ProductSet>? = null

    lateinit var packAdapter: PackageAdapter
    lateinit var logisticsAdapter: LogisticsTrackAdapter
    var expressList: List<ProductExpress>? = null

    /**
     * Copies code and msg unchanged, and sets data only when the returned tracks list is
     * non-empty.
     */
    private fun convertRsp(rsp: BaseRsp<*>): BaseRsp<List<ProductExpress>> {
        val newRsp = BaseRsp<List<ProductExpress>>()
        newRsp.code = rsp.code
        newRsp.msg = rsp.msg
        // The non-null assertions rely on convertRsp being called only from the logisticsInfo
        // branch of loadExpress.
        if (StringUtils.isNotEmpty(rsp.data as Collection<*>?)) {
            // the returned tracks become the single package of this logistics item
            val express = ProductExpress(
                logisticsInfo!!.logisticsCompany,
                logisticsInfo!!.logisticsOrderId,
                productSets,
                rsp.data as List<Nothing>?
            )
            newRsp.data = arrayListOf(express)
        }
        return newRsp
    }


    private fun initView() {
        // 包裹 RecyclerView
        binding.pack_list.apply {
            setHasFixedSize(true)
            // The callback receives the tapped position and returns true, and tapping the package
            // that is already selected does nothing. For example, with package 0 selected, tapping
            // 2 stores 2, redraws rows 0 and 2 so both highlight states update, and then shows
            // package 2.
            packAdapter = PackageAdapter {
                if (packAdapter.getSelectedPosition() == it) {
                    return@PackageAdapter true
                }
                val prev = packAdapter.getSelectedPosition()
                packAdapter.setSelectedPosition(it)
                packAdapter.notifyItemChanged(prev)
                packAdapter.notifyItemChanged(it)
                showExpress(it);true
            }
            adapter = packAdapter
            layoutManager = LinearLayoutManager(
                this@LogisticsDetailActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            addItemDecoration(
                SpacingItemDecoration(0, DimenUtils.dpToPx(10), 0, 0, 0, 0)
            )
        }
        // 物流轨迹 RecyclerView
        binding.express_tracker.apply {
            setHasFixedSize(false)
            logisticsAdapter = LogisticsTrackAdapter()
            adapter = logisticsAdapter
            layoutManager = LinearLayoutManager(this@LogisticsDetailActivity)
            addItemDecoration(LineDividerItemDecoration(getColor(R.color.colorUnselect), DimenUtils.dpToPx(1).toFloat(), 0f))
        }
    }

    private fun loadExpress() {
        (if (logisticsInfo != null) {
            // The tracks endpoint takes the item's logisticsUrl, and its reply is reshaped into
            // the same list type as the other branch, so one observer serves both.
            AddressApiHolder.getApi().getLogisticsTracks(logisticsInfo!!.logisticsUrl).map { convertRsp(it) }
        } else {
            AddressApiHolder.getApi().getLogisticsDetail(productSetId)
        }).subscribe(object : BaseRspObserver<List<ProductExpress>>() {
            // Any failure replaces the content with the query error text.
            override fun onFailed(code: Int, errorInfo: Throwable?) {
                showMessage(R.string.logistics_detail_query_error)
            }

            override fun onSuccess(data: List<ProductExpress>) {
                binding.loading.visibility = View.GONE
                expressList = data
                // An empty list shows the not-sent tip instead of the content.
                if (StringUtils.isEmpty(data)) {
                    showMessage(R.string.logistics_detail_not_send_tip)
                } else {
                    // 正常展示
                    showExpress(0)
                }
            }
        })
    }

    /**
     * The views switch to content before the index is checked, so an index out of range leaves the
     * previous package's texts and tracks on screen.
     */
    private fun showExpress(index: Int) {
        binding.loading.visibility = View.GONE
        binding.error_message.visibility = View.GONE
        binding.content.visibility = View.VISIBLE
        expressList?.let {
            if (StringUtils.isEmpty(it) || it.size <= index) {
                return@let
            }
            packAdapter.setSelectedPosition(index)
            packAdapter.setItemCount(it.size)

            val express = it[index]
            // Each product set is appended as name*quantity with no separator; for example, sets A
            // and B with quantities 1 and 2 give A*1B*2.
            if (StringUtils.isNotEmpty(express.productSetItems)) {
                val productSetInfo = StringBuilder()
                express.productSetItems.forEach {
                    productSetInfo.append(it.productSetName).append("*").append(it.quantity)
                }
                binding.title.text = productSetInfo.toString()
            } else {
                binding.title.text = ""
            }
            binding.express.text = express.expressType
            binding.express_number.text = express.expressNo
            logisticsAdapter.setData(express.logisticsTracks)
        }
    }

    /**
     * Hides both the loading view and the content so that only the message shows; it is used for
     * failures and for an empty result.
     */
    private fun showMessage(@StringRes res: Int) {
        binding.loading.visibility = View.GONE
        binding.content.visibility = View.GONE
        binding.error_message.visibility = View.VISIBLE
        binding.error_message.setText(res)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparentStatusBar(window)
        // The adapters must exist before loadExpress runs, because its callbacks reach them
        // through showExpress.
        initView()
        loadExpress()
    }

}
