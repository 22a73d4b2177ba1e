/*
 * Call order matters. attach must run before bind and setProducts, because both use the views it
 * creates. bind must run before setProducts whenever a product is selected, because setProducts
 * calls orderViewModel.selectProduct. The button is driven by the hub live data: it is enabled,
 * and labelled with the pay price, only while the hub has product info. A row tap makes that
 * product the only selected one and redraws every row, which passes the new selection to the view
 * model.
 */
package unnamed;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.business.salecenter.data.Product;
import com.vallenix.android.module.pay.activity.base_new.OrderPayHandler;
import com.vallenix.android.module.pay.activity.base_new.ProductHub;
import com.vallenix.android.module.pay.data.RequestOrder;

import java.util.List;
import java.util.Locale;

/**
 * The content of a product pay panel: one row per product, the chosen one marked, and a pay
 * button that orders the chosen product through the bound OrderPayHandler. Choosing a product
 * loads its price into the order view model, whose hub the button shows.
 */
public class ProductPayPresenter implements PayDelegate {
    private LinearLayout productList;
    private TextView payButton;
    private ProductOrderViewModel orderViewModel;
    private OrderPayHandler payHandler;

    public void attach(ViewGroup container) {
        productList = new LinearLayout(container.getContext());
        productList.setOrientation(LinearLayout.VERTICAL);
        container.addView(productList);
        payButton = new TextView(container.getContext());
        payButton.setText("立即支付");
        // The button starts disabled. Only bind's observer enables it.
        payButton.setEnabled(false);
        payButton.setOnClickListener(v -> {
            // The hub is checked again at click time, so pay is never called while the view
            // model's current hub has no product info.
            if (isPayAvailable()) {
                payHandler.pay(buildOrder());
            }
        });
        container.addView(payButton);
    }

    public void bind(ProductOrderViewModel orderViewModel, LifecycleOwner owner, OrderPayHandler payHandler) {
        this.orderViewModel = orderViewModel;
        this.payHandler = payHandler;
        // LiveData delivers its current value once the owner is active, so a hub set before bind
        // still updates the button.
        orderViewModel.getHubLiveData().observe(owner, hub -> {
            payButton.setEnabled(hub != null && hub.getProductInfo() != null);
            if (payButton.isEnabled()) {
                // A pay price of 19.9 shows as "¥19.90 立即支付". Locale.CHINA keeps a dot as the
                // decimal mark.
                payButton.setText(String.format(Locale.CHINA, "¥%.2f 立即支付", hub.getProductInfo().getPayPrice()));
            }
        });
    }

    /** A null or empty list leaves nothing to buy. */
    public <T extends Product & SelectableItem> void setProducts(List<T> products) {
        productList.removeAllViews();
        // Here no product is sent to the view model, so its earlier selection stays as it was.
        if (products == null || products.isEmpty()) {
            TextView empty = new TextView(productList.getContext());
            empty.setText("暂无可购买的商品");
            productList.addView(empty);
            return;
        }
        for (T product : products) {
            TextView row = new TextView(productList.getContext());
            row.setText(String.format(Locale.CHINA, "%s  ¥%.2f", product.title, product.getPayPrice()));
            // Products are compared with ==, so only the tapped instance is marked, even if
            // another element is equal to it. Calling setProducts again with the same list clears
            // and redraws the rows so the highlights match. That call also sends the tapped
            // product to selectProduct.
            row.setOnClickListener(v -> {
                for (T other : products) {
                    other.setSelected(other == product);
                }
                setProducts(products);
            });
            row.setBackgroundColor(product.isSelected() ? Color.parseColor("#FFE3EEFF") : Color.TRANSPARENT);
            productList.addView(row);
            // If several products are marked selected, selectProduct is called for each of them,
            // in list order.
            if (product.isSelected()) {
                orderViewModel.selectProduct(product);
            }
        }
    }

    @Override
    public RequestOrder buildOrder() {
        // Needs a hub with product info. The pay button checks isPayAvailable before it calls
        // here.
        return orderViewModel.buildRequestOrder(orderViewModel.getHubValue().getProductInfo());
    }

    @Override
    public boolean shouldShowPayDialog() {
        return false;
    }

    @Override
    public boolean isPayAvailable() {
        // Before bind, orderViewModel is null, and this returns false rather than throwing.
        ProductHub hub = orderViewModel == null ? null : orderViewModel.getHubValue();
        return hub != null && hub.getProductInfo() != null;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        return false;
    }
}
