/*
 * Shows a membership payment dialog. On create, it builds one PayViewModel for the given product
 * and hands it to the coupon presenter, the pay channel binder and the Huabei pay binder, which
 * all share it. Price updates from the view model show or hide the trade channel container. Coupon
 * results coming back through the activity's result callback go to the coupon presenter. Tapping
 * the pay bar starts payment with the chosen channel and closes the dialog when the callback
 * reports 1; tapping the root dismisses it.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.module.pay.data.DiscountInfo
import com.vallenix.android.module.vip.data.MemberConfig
import com.vallenix.android.module.vip.databinding.VipRightsPayDialogBinding
import com.vallenix.android.module.vip.pay.MemberProductInfo
import com.vallenix.android.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class VipRightsPayDialog(
    private val activity: FbActivity,
    listener: BaseDialog.DialogParams?,
    private val memberProductInfo: MemberProductInfo,
    private val memberConfig: MemberConfig,
    private val userMemberState: UserMemberState,
    private val source: String?,
): BaseDialog(
    activity,
    activity.getDialogManager(),
    listener,
),
    FbActivity.OnActivityResultListener {

    @ViewBinding lateinit var binding: VipRightsPayDialogBinding
    /**
     * The same tag goes to both the coupon presenter and PayStarter.
     */
    private val pageTag = "gwy"

    lateinit var payViewModel: PayViewModel
    private lateinit var couponRender: CouponPresenter

    /**
     * Returns false after forwarding the result. onCreate must have run first, because
     * couponRender is lateinit.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        couponRender.handleCouponResult(requestCode, resultCode, data)
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity.setOnActivityResultListener(this)
        binding.root.setOnClickListener { onCloseClick(it) }

        payViewModel = PayViewModel()
        payViewModel.setProductInfo(MemberProductState(memberProductInfo))
        // The activity is the lifecycle owner here, so updates stop with the activity, not with
        // this dialog.
        payViewModel.priceInfoLiveData().observe(activity) { priceInfo: DiscountInfo ->
            binding.tradeChannelContainer.visibility = if (StringUtils.isEmpty(priceInfo.tradeChannels)) View.GONE else View.VISIBLE
        }

        couponRender = CouponPresenter(activity, pageTag, payViewModel, binding.couponView)

        // init pay info service
        PayInfoBinder(activity, payViewModel, binding.payChannelView)
        // init huabei pay
        val huabeiPayBinder = HuabeiPayBinder(activity, payViewModel, binding.payBar)
        huabeiPayBinder.setPayClickListener { onPayClick(it) }
    }

    @SensorsDataInstrumented
    private fun onCloseClick(v: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onPayClick(v: View) {
        // Only a callback value of 1 closes the dialog; any other value, including null, leaves it
        // open.
        PayStarter().startPay(
            activity,
            payViewModel,
            binding.payChannelView.getPayChannel(),
            pageTag,
            source,
            memberConfig.getTitle(),
            MemberRepository.getInstance().getMemberInfo(userMemberState),
            { integer: Int? ->
                if (integer == 1) {
                    dismiss()
                }
            },
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
