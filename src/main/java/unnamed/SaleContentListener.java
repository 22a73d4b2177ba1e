package unnamed;

import com.vallenix.android.business.salecenter.data.SaleContent;

/** What a sales page's content rows report to the page: a tap on the row's action, a content tapped. */
public interface SaleContentListener {
    void onAction();

    void onContentSelect(SaleContent content);
}
