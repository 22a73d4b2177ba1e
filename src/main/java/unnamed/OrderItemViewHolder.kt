/*
 * Binds one user order to a list-item layout and turns taps on it into order actions. bindOrder
 * stores the order in a field that the click handlers read later. Until bindOrder runs, each
 * handler only reports the click to the analytics helper. Binding first hides every action view
 * and then shows some of them according to the order status. It then rebuilds one child row per
 * order item and applies the point-payment overrides. Taps on the card or the pay button open the
 * order detail screen, the logistics button opens a logistics page, and the cancel button goes to
 * the callback.
 */
package unnamed

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.vallenix.android.module.pay.orderlist.EarnestOrderUtils
import com.vallenix.android.module.pay.orderlist.OrderList
import com.vallenix.android.module.pay.orderlist.OrderViewUtils
import com.vallenix.android.module.pay.orderlist.UserOrder
import com.vallenix.android.module.pay.orderlist.UserOrderItem
import com.vallenix.android.snpay.R
import com.vallenix.android.snpay.databinding.SnpayOrderContentItemBinding
import com.vallenix.android.snpay.databinding.SnpayOrderItemBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class OrderItemViewHolder(parent: ViewGroup, private val orderCallback: OrderList.OrderCallback) :
    ViewHolderBase<SnpayOrderItemBinding>(parent, SnpayOrderItemBinding::class.java) {
    /**
     * Stays null until bindOrder runs. Every click handler checks it before acting.
     */
    private var order: UserOrder? = null

    /**
     * Listeners are registered once per holder. They read the order field at click time, so
     * rebinding the holder to another order needs no new listeners.
     */
    init {
        val binding = this.binding
        binding.cancel.setOnClickListener { view -> onCardClick(view) }
        binding.logistics.setOnClickListener { view -> onLogisticsClick(view) }
        itemView.setOnClickListener { view -> onDetailClick(view) }
        binding.pay.setOnClickListener { view -> onPayClick(view) }
    }

    @SensorsDataInstrumented
    private fun onCardClick(v: View?) {
        if (order != null) {
            orderCallback.cancelOrder(order!!)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onLogisticsClick(v: View?) {
        if (order == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        val logisticsInfo = order!!.getLogisticsInfo()
        // Navigation happens only when the logistics info exists and its URL is non-empty;
        // otherwise the click is only tracked. fix() is called on the info before it goes into the
        // request.
        if (logisticsInfo != null && !TextUtils.isEmpty(logisticsInfo.logisticsUrl)) {
            logisticsInfo.fix()
            val builder = RouteRequest.Builder()
                .path("/logistics/detail")
                .extra("logisticsInfo", logisticsInfo)
            val request = builder
                .extra("productSets", order!!.items2ProductSet())
                .build()
            Router.getInstance().open(v!!.context, request)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        } else {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    @SensorsDataInstrumented
    private fun onDetailClick(v: View?) {
        if (order == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // The detail tap and the pay tap open the same screen. Only the position label passed to
        // analytics differs.
        openOrderDetail(order!!, "订单详情")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onPayClick(v: View?) {
        if (order == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        openOrderDetail(order!!, "立即支付")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun bindOrder(order: UserOrder) {
        this.order = order
        val binding = this.binding
        // The order id is formatted with Locale.CHINA. The item count and price lines below may be
        // replaced by bindPointInfo for point orders.
        binding.order_id.text = String.format(Locale.CHINA, "订单编号：%d", order.id)
        binding.product_count.text = String.format("共%d件商品，实付款:", order.items.size)
        binding.pay_fee.setText(PriceFormatter.format(order.payFee))
        // All action views start hidden, so a rebound holder does not keep buttons from the
        // previous order. The status branches below show only what applies.
        binding.logistics.visibility = View.GONE
        binding.status.visibility = View.GONE
        binding.cancel.visibility = View.GONE
        binding.logistics.visibility = View.GONE
        binding.pay.visibility = View.GONE
        // Only statuses -1, 0 and 1 are handled. Any other status leaves every action view hidden
        // and does not touch pay_status.
        when (order.status) {
            -1 -> {
                val payStatus = binding.pay_status
                payStatus.setText("已取消")
                // Colors are negative Int literals, which are the signed form of ARGB values.
                payStatus.setTextColor(-0x4e4d47)
                payStatus.setFillColor(-0xa0a06)
            }
            0 -> {
                val payStatus = binding.pay_status
                payStatus.setText("未支付")
                payStatus.setTextColor(-0x1a8de)
                payStatus.setFillColor(-0xb0e)
                binding.status.visibility =
                    if (System.currentTimeMillis() < order.expiredTime) View.VISIBLE else View.GONE
                // The countdown splits the remaining milliseconds into whole minutes and leftover
                // seconds. For example, 125,500 ms gives 2 minutes, leaving 5,500 ms, which gives
                // 5 seconds, so the text reads 2分5秒. The text is a snapshot taken at bind time and
                // is not refreshed. When the order has expired, diff is negative, but the status
                // view is already hidden.
                var diff: Long = order.expiredTime - System.currentTimeMillis()
                val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
                diff -= TimeUnit.MINUTES.toMillis(minutes)
                val seconds = TimeUnit.MILLISECONDS.toSeconds(diff)
                binding.status.text = String.format("%d分%d秒后订单自动取消", minutes, seconds)
                // Cancel and pay are offered only before expiry. The current time is read again
                // here, separately from the visibility check above.
                if (System.currentTimeMillis() < order.expiredTime) {
                    binding.cancel.visibility = View.VISIBLE
                    binding.pay.visibility = View.VISIBLE
                    binding.pay.setText("立即支付")
                }
            }
            1 -> {
                val payStatus = binding.pay_status
                payStatus.setText("支付成功")
                payStatus.setTextColor(-0x184fe)
                payStatus.setFillColor(-0x60d)
                // The logistics button appears only on paid orders with a non-empty URL, which
                // matches the check in onLogisticsClick.
                if (order.logisticsInfo != null && StringUtils.isNotEmpty(order.logisticsInfo
                        .getLogisticsUrl())
                ) {
                    binding.logistics.visibility = View.VISIBLE
                }
            }
            else -> {
            }
        }
        // bindPointInfo must run after the default count and fee text are set, because it
        // overwrites them for point orders.
        bindItems(order, binding)
        bindPointInfo(order, binding)
        val earnestOrder = EarnestOrderUtils.bindEarnestInfo(itemView, order)
        // The container's visibility follows the Boolean returned by bindEarnestInfo.
        binding.earnest_container.visibility = if (earnestOrder) View.VISIBLE else View.GONE
    }

    private fun bindPointInfo(order: UserOrder, binding: SnpayOrderItemBinding) {
        if (!order.isPoint) {
            // The drawable is cleared explicitly so that a holder previously bound to a point
            // order loses the point icon.
            binding.pay_fee.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            return
        }
        val context = binding.getRoot().context
        val pointIcon = context.getDrawable(R.drawable.pay_point)
        binding.pay_fee.setCompoundDrawablesWithIntrinsicBounds(pointIcon, null, null, null)
        binding.product_count.text = String.format("共%d件商品，消耗可橙币:", order.items.size)
        // For point orders the fee shows the payPoint count instead of a formatted price.
        binding.pay_fee.setText(String.format("%d", order.payPoint))
    }

    /**
     * The title comes from the lecture summary when there is one, and the date is shown only in
     * that case. Price is hidden for earnest orders unless the item is canceled. The teacher/price
     * container is hidden only when both price and teacher list are not visible. That check must
     * come after bindTeachers, which may change the teacher list's visibility.
     */
    private fun createItemView(inflater: LayoutInflater, item: UserOrderItem, isEarnest: Boolean): View {
        // The row is inflated without attaching it to the parent; bindItems adds it.
        val contentBinding = SnpayOrderContentItemBinding.inflate(inflater, binding.items, false)
        contentBinding.title.text =
            if (item.lectureSummary != null) item.lectureSummary!!.title else item.contentTitle
        contentBinding.date.visibility =
            if (item.lectureSummary != null) View.VISIBLE else View.GONE
        contentBinding.date.text = OrderViewUtils.getLectureDate(item.lectureSummary)
        val isPriceInvisible = isEarnest && !item.isCanceled
        contentBinding.price.visibility = if (isPriceInvisible) View.GONE else View.VISIBLE
        contentBinding.price.setText(PriceFormatter.format(item.payFee))
        OrderViewUtils.bindTeachers(
            contentBinding.teacher_list,
            item.lectureSummary,
            false
        )
        OrderViewUtils.bindAffiliatedItems(contentBinding.product_services, item.affiliatedItems)
        val visible =
            contentBinding.price.visibility != View.VISIBLE && contentBinding.teacher_list.visibility != View.VISIBLE
        contentBinding.teacher_price_container.visibility = if (visible) View.GONE else View.VISIBLE
        return contentBinding.root
    }

    private fun bindItems(order: UserOrder, binding: SnpayOrderItemBinding) {
        // Old rows are cleared first so that rebinding does not stack rows. With no items, the
        // container stays empty.
        binding.items.removeAllViews()
        if (StringUtils.isEmpty(order.items)) {
            return
        }
        val inflater = LayoutInflater.from(itemView.context)
        var childView: View
        for (item in order.items) {
            // content type 9 uses the point item layout
            if (item.contentType == 9) {
                childView = inflater.inflate(R.layout.order_detail_point, binding.items, false)
                bindPointItem(childView, item)
            } else {
                // The order's earnest flag is passed to every regular row and controls whether
                // each row shows its price.
                childView = createItemView(inflater, item, order.isEarnestOrder)
            }
            binding.items.addView(childView)
        }
    }

    /**
     * Removes the inflated layout's background and padding so the row sits flush. The thumbnail is
     * hidden when there is no URL and otherwise loaded with Glide. The point view is set
     * INVISIBLE, so it keeps its space. Each findViewById uses !!, so the layout must contain
     * thumbnail, title and point.
     */
    private fun bindPointItem(pointItem: View, item: UserOrderItem) {
        pointItem.background = null
        pointItem.setPadding(0, 0, 0, 0)
        val thumbnail = pointItem.findViewById<ImageView>(R.id.thumbnail)!!
        if (TextUtils.isEmpty(item.contentThumbUrl)) {
            thumbnail.visibility = View.GONE
        } else {
            Glide.with(pointItem).load(item.contentThumbUrl)
                .into(thumbnail)
        }
        val title = pointItem.findViewById<TextView>(R.id.title)!!
        title.text = item.contentTitle
        val point = pointItem.findViewById<View>(R.id.point)!!
        point.visibility = View.INVISIBLE
    }

    private fun openOrderDetail(order: UserOrder, posName: String) {
        // The order travels as an extra with request code 100. The analytics event carries
        // posName, which tells detail taps apart from pay taps.
        val routeRequest = RouteRequest.Builder()
            .path("/pay/orders/detail")
            .extra("userOrder", order)
            .requestCode(100)
            .build()
        Router.getInstance().open(itemView.context, routeRequest)
        Analytics.logEvent(40011302, "选择操作", posName)
    }
}
