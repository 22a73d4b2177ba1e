package unnamed;

import com.vallenix.android.business.salecenter.data.ContentSPUDetail;
import com.vallenix.android.business.salecenter.data.GuideCenter;
import com.vallenix.android.business.salecenter.data.SaleInfo;

/** What a sales page tells customer service about the product on sale. */
public class PairUtils {

    /** Whether the content sells below its price, and by how much ("立省¥20"). */
    public static android.util.Pair<Boolean, CharSequence> evaluate(SaleInfo saleInfo) {
        float saved = saleInfo.getPrice() - saleInfo.getPayPrice();
        return new android.util.Pair<>(saved > 0, "立省¥" + (saved == (long) saved ? String.valueOf((long) saved) : String.valueOf(saved)));
    }

    /** The price paid: of the content the user chose, else of the sale center ("¥199", "¥9.9"). */
    public static CharSequence getDescription(ContentSPUDetail contentSPUDetail, GuideCenter.SaleCenter saleCenter) {
        SaleInfo saleInfo = contentSPUDetail != null && contentSPUDetail.isHasUserChosenContent()
                && contentSPUDetail.getChosenContent() != null ? contentSPUDetail.getChosenContent() : saleCenter;
        float price = saleInfo.getPayPrice();
        return "¥" + (price == (long) price ? String.valueOf((long) price) : String.valueOf(price));
    }
}
