/*
 * Lets the user pick a brand and type a batch code, then opens the batch-number result page with
 * both. The brand picker is launched for a result. A returned brand goes through showBrand, which
 * stores it, shows the brand's example code pictures and reruns updateSearchState.
 * updateSearchState is the one place that enables the query button, and text edits also rerun it.
 * The button is therefore enabled only while the code is non-empty and a brand is set. The chosen
 * brand is written to the saved-state bundle and restored through showBrand after recreation.
 */
package com.vallenix.android.module.snmanage.batchnumber.query

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.module.snmanage.R
import com.vallenix.android.module.snmanage.brand.Brand
import com.vallenix.android.module.snmanage.databinding.SnManageBatchNumberQueryActivityBinding
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.ui.responsive.recyclerview.RespGridLayoutManager
import com.vallenix.android.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.DensityUtil
import unnamed.ExampleAdapter
import unnamed.ItemRouter
import unnamed.RouteRequest
import unnamed.Router
import unnamed.BaseSpacingItemDecoration
import unnamed.StatusBarUtils
import unnamed.StringUtils
import unnamed.ApiHosts

@Route("/batch_number/query")
class BatchNumberQueryActivity : BaseActivity() {
    @ViewBinding
    lateinit var binding: SnManageBatchNumberQueryActivityBinding

    /**
     * Null until a brand is picked or restored; the query button state, startQuery and the
     * feedback extras all read it.
     */
    var brand: Brand? = null

    /**
     * Attached to the sample grid in setupListeners and filled with the brand's example pictures
     * in showBrand.
     */
    var exampleAdapter = ExampleAdapter()

    /**
     * Recomputes the button from the current text and brand: text "A1" with no brand leaves query
     * disabled, while the same text after showBrand enables it. Non-empty text also bolds the
     * input.
     */
    private fun updateSearchState() {
        val notEmpty = StringUtils.isNotEmpty(binding.batchNumber.text.toString())
        binding.query.isEnabled = notEmpty && brand != null
        binding.batchNumber.paint.isFakeBoldText = notEmpty
    }

    private fun setupListeners() {
        binding.brand.setOnClickListener { v ->
            getResultLauncher().launch(
                this, RouteRequest.Builder()
                    .path("/batch_number/brand_select").build()
            ) { activityResult ->
                val data = activityResult.data
                // A cancelled pick or a result without an Intent leaves the current brand and
                // screen unchanged.
                if (activityResult.resultCode != Activity.RESULT_OK || data == null) {
                    return@launch
                }
                // Reads the brand under the same key used for saved state; a missing extra is
                // ignored.
                val brand = data.getParcelableExtra<Brand>(BRAND_EXTRA)
                if (brand != null) {
                    showBrand(brand)
                }
            }
            // The click is reported right after the picker is launched, not when its result
            // returns.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Only afterTextChanged does work, so every edit re-evaluates the query button.
        binding.batchNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSearchState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        binding.query.setOnClickListener { v ->
            startQuery()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.feedback.setOnClickListener { v ->
            val builder = RouteRequest.Builder()
                .path("/batch_number/feedback")
            // Feedback can be opened before a brand is chosen; then only the batch code, possibly
            // empty, is sent.
            if (brand != null) {
                builder.extra("brandName", brand!!.enName + "/" + brand!!.cnName)
            }
            builder.extra("batchCode", binding.batchNumber.text.toString())
            Router.getInstance().open(this, builder.build())
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.qa.setOnClickListener { v ->
            val request = RouteRequest.Builder()
                .path("/browser")
                .extra("title", "批号说明")
                .extra("url", ApiHosts.wwwHost + "/fpr/lot-number-description/main")
                .build()
            Router.getInstance().open(this@BatchNumberQueryActivity, request)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The grid column count is given as an integer resource id rather than a fixed number.
        binding.sampleList.layoutManager = RespGridLayoutManager(
            this,
            R.integer.sn_manage_batch_number_example_img_column
        )
        binding.sampleList.adapter = exampleAdapter
        // Spacing is given in dp and converted to pixels through DensityUtil.
        binding.sampleList.addItemDecoration(
            BaseSpacingItemDecoration.builderFrom(this)
                .setVerticalSpace(DensityUtil.dp(15f))
                .setHorizontalSpace(DensityUtil.dp(10f))
                .build()
        )
    }

    /**
     * Shared by the picker callback and state restore. The brand is stored before
     * updateSearchState runs, so the button check sees it. The sample card is made visible here.
     */
    fun showBrand(brand: Brand) {
        this.brand = brand
        binding.brand.text = brand.enName + "/" + brand.cnName
        binding.brand.paint.isFakeBoldText = true
        binding.brand.setTextColor(resources.getColor(R.color.textColorPrimary))
        binding.sampleCard.visibility = View.VISIBLE
        exampleAdapter.setItems(brand.codeExamplePics)
        updateSearchState()
    }

    /**
     * The login check comes first, and if it redirects, nothing else is opened. brand!! relies on
     * the query button being enabled only while a brand is set. The brand name sent is the
     * displayed "en/cn" text, not a field of the brand.
     */
    private fun startQuery() {
        if (ItemRouter.redirectToLoginIfNeeded(this)) {
            return
        }
        val request = RouteRequest.Builder()
            .path("/batch_number/query_result")
            .extra("brandId", brand!!.id)
            .extra("brandName", binding.brand.text.toString())
            .extra("batchCode", binding.batchNumber.text.toString())
            .build()
        Router.getInstance().open(this, request)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(window)
        setupListeners()
    }

    override fun getPageName(): String {
        return "shouna.search.cosmetics"
    }

    /**
     * Runs after onCreate, so listeners and the adapter already exist when showBrand runs again. A
     * null saved brand leaves the unselected state.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val brand =
            savedInstanceState.getParcelable<Brand>(BRAND_EXTRA)
        if (brand != null) {
            showBrand(brand)
        }
    }

    /**
     * brand may be null, in which case null is stored under the key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(BRAND_EXTRA, brand)
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * One key serves both the picker's result extra and the saved-state bundle;
         * getBrandExtraKey exposes it to other code.
         */
        private val BRAND_EXTRA = "brand"

        fun getBrandExtraKey(): String = BRAND_EXTRA
    }
}
