/*
 * Shows an order's detail as a list with the head at position 0 (view type 0) and one product row
 * at each later position (view type 1); creating and binding both split on position 0, so the
 * unchecked casts match the bindings made.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.module.pay.orderlist.OrderViewUtils
import com.vallenix.android.module.pay.orderlist.UserOrder
import com.vallenix.android.snpay.databinding.SnpayOrderContentItemBinding
import com.vallenix.android.snpay.databinding.SnpayOrderDetailHeadBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * An order's detail: a head (number, time, total, discount, paid fee), then one row a product.
 * chooseAddress is asked with the order's address id when the user changes where it ships.
 */
class OrderDetailAdapter(
    private val activity: Activity,
    private val userOrder: UserOrder,
    val chooseAddress: (Long) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One head plus one row per item, so an order with 3 items shows 4 rows, and an order with no
     * items shows only the head.
     */
    override fun getItemCount(): Int = 1 + userOrder.items.size

    override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) ViewHolderBase(parent, SnpayOrderDetailHeadBinding::class.java)
        else ViewHolderBase(parent, SnpayOrderContentItemBinding::class.java)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            bindHead((holder as ViewHolderBase<SnpayOrderDetailHeadBinding>).binding)
        } else {
            // Shifts past the head, so position 1 binds items[0] and position 3 binds items[2].
            bindItem((holder as ViewHolderBase<SnpayOrderContentItemBinding>).binding, position - 1)
        }
    }

    private fun bindHead(binding: SnpayOrderDetailHeadBinding) {
        binding.order_number.text = userOrder.id.toString()
        binding.order_time.text =
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(userOrder.createdTime))
        binding.total.text = PriceFormatter.format(userOrder.totalFee)
        binding.discount_group.visibility = if (userOrder.discount != null) View.VISIBLE else View.GONE
        // The discount shown is the total fee minus the paid fee, so a total of 100 and a payment
        // of 80 shows 20; this text is set even when the group is hidden because discount is null.
        binding.discount.text = PriceFormatter.format(userOrder.totalFee - userOrder.payFee)
        binding.pay.text = PriceFormatter.format(userOrder.payFee)
        binding.pay_instalment_group.visibility = View.GONE
    }

    private fun bindItem(binding: SnpayOrderContentItemBinding, index: Int) {
        val item = userOrder.items[index]
        // An item with a lecture summary takes that summary's title and shows the lecture date;
        // any other item falls back to its content title and hides the date.
        binding.title.text = item.lectureSummary?.title ?: item.contentTitle
        binding.date.text = OrderViewUtils.getLectureDate(item.lectureSummary)
        binding.date.visibility = if (item.lectureSummary != null) View.VISIBLE else View.GONE
        binding.price.text = PriceFormatter.format(item.payFee)
        OrderViewUtils.bindTeachers(binding.teacher_list, item.lectureSummary, false)
        OrderViewUtils.bindAffiliatedItems(binding.product_services, item.affiliatedItems)
    }
}
