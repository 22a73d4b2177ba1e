/*
 * bind reads the floor and top prices from the chosen lecture, or from the detail when none is
 * chosen, and writes either one price or a range. The promotion view shows only when a chosen
 * lecture has promotion words, and then shows them with the promotion price.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.ke.databinding.KeLectureDetailActivityBinding;
import com.vallenix.android.ke.sale.detail.LectureSPUDetail;

import java.util.Locale;

/**
 * The price line under a lecture's title: its price ("¥99", or "¥99-199" over the spec choices),
 * the promotion's price and words when one runs.
 */
public class LecturePriceHelper {
    private final FbActivity activity;
    private final KeLectureDetailActivityBinding binding;

    public LecturePriceHelper(FbActivity activity, KeLectureDetailActivityBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    public void bind(LectureSPUDetail detail) {
        LectureSPUDetail.LectureForSale lecture = detail.getChosenLecture();
        float floor = lecture != null ? lecture.getFloorPrice() : detail.getFloorPrice();
        float top = lecture != null ? lecture.getTopPrice() : detail.getTopPrice();
        // One price when floor equals top or top is 0. For example, floor 99 and top 199 give
        // ¥99.00-199.00, and floor 99 with top 0 gives ¥99.00.
        binding.headerPrice.setText(floor == top || top == 0
                ? String.format(Locale.CHINESE, "¥%.2f", floor)
                : String.format(Locale.CHINESE, "¥%.2f-%.2f", floor, top));
        // No chosen lecture means no promotion, so lecture is non-null inside the branch below.
        boolean promotion = lecture != null && StringUtils.isNotEmpty(lecture.getPromotionDesc());
        binding.promotion.setVisibility(promotion ? View.VISIBLE : View.GONE);
        if (promotion) {
            ((TextView) binding.promotion).setText(String.format(Locale.CHINESE, "%s ¥%.2f",
                    lecture.getPromotionDesc(), lecture.getPromotionPrice()));
        }
    }
}
