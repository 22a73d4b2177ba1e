package unnamed

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.module.pay.orderlist.OrderList
import com.vallenix.android.module.pay.orderlist.UserOrder

/**
 * The rows of the order list. When the last row comes into view, onToggle gets the number of
 * orders shown (for the next page); a row's cancel goes to onCancel; onDetail opens an order.
 */
class OrdersAdapter(
    private val activity: Activity,
    private val onToggle: (Int) -> Unit,
    private val onCancel: (UserOrder) -> Unit,
    val onDetail: (UserOrder) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val orders = ArrayList<UserOrder>()
    private val callback = object : OrderList.OrderCallback {
        override fun cancelOrder(order: UserOrder) {
            onCancel(order)
            notifyItemChanged(orders.indexOf(order))
        }
    }

    fun setOrders(list: List<UserOrder>?) {
        orders.clear()
        list?.let { orders.addAll(it) }
        notifyDataSetChanged()
    }

    fun addOrders(list: List<UserOrder>?) {
        val start = orders.size
        list?.let { orders.addAll(it) }
        notifyItemRangeInserted(start, orders.size - start)
    }

    /** Whether a shown order still counts down to its payment deadline. */
    fun hasPayableOrder(): Boolean = orders.any { it.isPayable }

    override fun getItemCount(): Int = orders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        OrderItemViewHolder(parent, callback)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OrderItemViewHolder).bindOrder(orders[position])
        if (position == orders.size - 1) {
            onToggle(orders.size)
        }
    }
}
