/*
 * Binds an order's header card. It fills in the paid and total amounts, the item count, an
 * optional instalment line, the order id and creation time, and a discount row that can be tapped
 * for details. Every visibility and click listener is set on each bind, in both branches, because
 * the holder may already show a previous order.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.vallenix.android.business.pay.R;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.pay.orderlist.UserOrder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Locale;

public class OrderHeadHolder extends RecyclerView.ViewHolder {
    /**
     * The field initializer runs after super() has set itemView, so the helper wraps the inflated
     * header layout.
     */
    public ViewHelper helper = new ViewHelper(this.itemView);
    public UserOrder order;

    public OrderHeadHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_detail_head, parent, false));

    }

    public void bind(final UserOrder userOrder) {
        this.order = userOrder;
        helper.setText(R.id.price, String.format(Locale.getDefault(), "%.2f", userOrder.getPayFee())).setTextColor(R.id.price, -27879);
        // The count is getItems().size(), so the order's item list must be non-null.
        helper.setText(R.id.product_count, String.format("实付金额：共%d件 ", userOrder.getItems().size()));

        // Here the pay fee goes through String.valueOf with no rounding, unlike the price above. A
        // fee of 12.5 shows as "12.5" here but "12.50" in the price field. The currency sign is
        // drawn at 11dp (the true flag).
        helper.setText(R.id.pay_fee, new SpanUtils()
                .append("¥")
                .setFontSize(11, true)
                .append(String.valueOf(userOrder.getPayFee()))
                .create());
        // These rows are forced visible on every bind, whatever state a previous order left them
        // in.
        helper.setVisibility(R.id.divider_line, View.VISIBLE).setVisibility(R.id.total, View.VISIBLE).setVisibility(R.id.total_title, View.VISIBLE).setVisibility(R.id.discount, View.VISIBLE).setVisibility(R.id.discount_title, View.VISIBLE);

        if (userOrder.instalmentInfo != null) {
            // Shows the per-period total and per-period service fee, each formatted to 2 decimals,
            // with the number of periods between them.
            helper.setText(R.id.pay_instalment_fee,
                    String.format("¥%s*%s期(含手续费¥%s/期)",
                            NumberFormatter.format(userOrder.instalmentInfo.periodTotalPayFee, 2),
                            userOrder.instalmentInfo.period,
                            NumberFormatter.format(userOrder.instalmentInfo.periodServiceFee, 2)))
                    .setVisibility(R.id.pay_instalment_tip, View.VISIBLE)
                    .setVisibility(R.id.pay_instalment_fee, View.VISIBLE);
        } else {
            // Without instalment info, both instalment views are hidden so the text of a recycled
            // order does not remain.
            helper.setVisibility(R.id.pay_instalment_tip, View.GONE).setVisibility(R.id.pay_instalment_fee, View.GONE);
        }
        helper.setText(R.id.pay_order_id, String.valueOf(userOrder.getId()))
                .setText(R.id.pay_order_time, TimeFormatUtils.format(userOrder.getCreatedTime()))
                .setText(R.id.total, String.format(Locale.getDefault(), "%.2f", userOrder.getTotalFee()));
        // The discount text, the price and the unfold icon are set from the discount only when both
        // the discount and its item list are non-null; otherwise the discount text shows zero and
        // the icon is hidden with no listener. The icon shows only when the total discount is above zero.
        if (userOrder.getDiscount() != null && userOrder.getDiscount().getDiscountItems() != null) {
            helper.setOnClickListener(R.id.discount_unfold_icon, v -> showDiscountDetail(userOrder, v));
            helper.setText(R.id.discount, String.format(Locale.getDefault(), "%.2f", userOrder.getDiscount().getTotalDiscountFee()))
                    .setText(R.id.price, String.format(Locale.getDefault(), "%.2f", userOrder.getPayFee()))
                    .setVisibility(R.id.discount_unfold_icon, userOrder.getDiscount().getTotalDiscountFee() > 0 ? View.VISIBLE : View.GONE);
        } else {
            // Clearing the listener stops a recycled holder from opening the discount dialog of
            // the order it showed before.
            helper.setOnClickListener(R.id.discount_unfold_icon, (View.OnClickListener) null);
            helper.setText(R.id.discount, String.format(Locale.getDefault(), "%.2f", 0d))
                    .setVisibility(R.id.discount_unfold_icon, View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void showDiscountDetail(UserOrder order, View view) {
        // The item view's context must be an FbActivity, or this cast throws ClassCastException.
        // The dialog gets the order's discount and a null third argument.
        new DiscountDialog(itemView.getContext(), ((FbActivity) itemView.getContext()).getDialogManager(), null, order.getDiscount()).show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
