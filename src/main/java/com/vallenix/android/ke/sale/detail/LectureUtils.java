package com.vallenix.android.ke.sale.detail;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.ke.R;

import java.util.Locale;

import unnamed.DateRangeFormat;
import unnamed.RouteRequest;
import unnamed.Router;

/**
 * The buy bar of a lecture's sale page, and its group buying.
 */
public class LectureUtils {

    /** The price ("¥99", or "¥99-199" when floor and top differ) and the lecture's explanation. */
    public static void renderBuyBar(ViewGroup container, LectureSPUDetail spu) {
        TextView price = container.findViewById(R.id.price);
        if (price != null) {
            price.setText(spu.getFloorPrice() == spu.getTopPrice()
                    ? String.format(Locale.CHINESE, "¥%.2f", spu.getFloorPrice())
                    : String.format(Locale.CHINESE, "¥%.2f-%.2f", spu.getFloorPrice(), spu.getTopPrice()));
        }
        TextView saleInfo = container.findViewById(R.id.sale_info);
        if (saleInfo != null) {
            saleInfo.setText(spu.getExplanation());
        }
    }

    /** When the chosen lecture's classes run ("" before one is chosen). */
    public static String getTimeText(LectureSPUDetail spu) {
        Lecture lecture = spu.getChosenLecture();
        if (lecture == null || lecture.getStartTime() == 0) {
            return "";
        }
        return "上课时间：" + DateRangeFormat.formatRange(lecture.getStartTime(), lecture.getEndTime());
    }

    /** Opens the lecture's pay page to start a group buy, for request 111. */
    public static void startGroupBuy(Activity activity, Lecture lecture, String kePrefix) {
        Router.getInstance().open(activity, new RouteRequest.Builder()
                .path(String.format("/%s/lecture/pay/%s", kePrefix, lecture.getId()))
                .param("groupon", true)
                .requestCode(111)
                .build());
    }
}
