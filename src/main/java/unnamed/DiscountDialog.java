/*
 * Builds the dialog's content in code when it is created. It is a vertical column padded 16dp on
 * every side, holding a title, one line per discount item and a line with the total.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.module.pay.data.DiscountInfo;

import java.util.Locale;

/**
 * The discounts an order got, one line each with what it took off, and their total.
 */
public class DiscountDialog extends BaseDialog {

    private final DiscountInfo discountInfo;

    public DiscountDialog(Context context, DialogManager dialogManager, DialogParams dialogParams,
                          DiscountInfo discountInfo) {
        super(context, dialogManager, dialogParams);
        this.discountInfo = discountInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16dp converted on the system display metrics and rounded to whole pixels.
        int padding = DensityUtils.dpToPx(16f);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(getContext());
        title.setText("优惠明细");
        content.addView(title);
        // A null item list skips the per-item lines, but the title and the total still show.
        if (discountInfo.getDiscountItems() != null) {
            for (DiscountInfo.DiscountItem item : discountInfo.getDiscountItems()) {
                TextView line = new TextView(getContext());
                // Each line is the item's title followed by its fee with a minus sign and two
                // decimals; a fee of 5.5 shows as "-¥5.50".
                line.setText(String.format(Locale.getDefault(), "%s  -¥%.2f", item.title, item.discountFee));
                content.addView(line);
            }
        }
        TextView total = new TextView(getContext());
        // The total is read from discountInfo as given, not summed from the lines shown above.
        total.setText(String.format(Locale.getDefault(), "共优惠 ¥%.2f", discountInfo.getTotalDiscountFee()));
        content.addView(total);
        setContentView(content);
    }
}
