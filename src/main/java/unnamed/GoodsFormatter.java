package unnamed;

import android.content.Context;
import android.util.Pair;

import com.vallenix.android.business.ke.data.Goods;

import java.util.Locale;

/**
 * The texts and the sale state of a goods row. Button states: 2 before the sale starts, 0 on sale,
 * 1 stopped or full, -1 for goods that can't be bought from the row (guides, unknown kinds).
 */
public final class GoodsFormatter {

    /** Within this time before the sale stops, the row counts down to the stop. */
    public static final long STOP_COUNTDOWN_MILLIS = 24L * 60 * 60 * 1000;

    private static final class Sale {
        String title;
        long start;
        long stop;
        int count;
        int limit;
        float floor;
        float top;
        String tag;
        String slogan;
    }

    /** The sale data that a lecture, lecture set or lecture SPU summary gives its goods row. */
    public interface SaleSummary {
        String getTitle();

        long getStartSaleTime();

        long getStopSaleTime();

        int getStudentCount();

        int getStudentLimit();

        float getFloorPrice();

        float getTopPrice();

        default String getTag() {
            return null;
        }
    }

    private static Sale sale(Goods goods) {
        Sale sale = new Sale();
        sale.slogan = goods.getPromotionSlogan();
        SaleSummary s = null;
        if (goods.getContentType() == Goods.KE_SET && goods.getLectureSetSummary() != null) {
            s = goods.getLectureSetSummary();
        } else if (goods.getContentType() == Goods.KE_LECTURE_SPU && goods.getLectureSPUSummary() != null) {
            s = goods.getLectureSPUSummary();
        } else if (goods.getContentType() == Goods.NAV_CONTENT && goods.getGuideContentSummary() != null) {
            Goods.GuideContentSummary guide = goods.getGuideContentSummary();
            sale.title = guide.getTitle();
            sale.floor = guide.getFloorPrice();
            sale.top = guide.getTopPrice();
        } else {
            s = goods.getLectureSummary();
        }
        if (s != null) {
            sale.title = s.getTitle();
            sale.start = s.getStartSaleTime();
            sale.stop = s.getStopSaleTime();
            sale.count = s.getStudentCount();
            sale.limit = s.getStudentLimit();
            sale.floor = s.getFloorPrice();
            sale.top = s.getTopPrice();
            sale.tag = s.getTag();
        }
        return sale;
    }

    public static CharSequence getTitle(Context context, Goods goods) {
        String title = sale(goods).title;
        return title != null ? title : "";
    }

    public static CharSequence getSummary(Goods goods) {
        return sale(goods).slogan;
    }

    /** The price, one value or a range: "¥99" or "¥99-199". */
    public static CharSequence getDescription(Goods goods) {
        Sale sale = sale(goods);
        if (sale.top > sale.floor) {
            return "¥" + price(sale.floor) + "-" + price(sale.top);
        }
        return "¥" + price(sale.floor);
    }

    private static String price(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.format(Locale.US, "%.2f", value);
    }

    /** The places: "已报名N人", with the limit when there is one. */
    public static String getExtra(Goods goods) {
        Sale sale = sale(goods);
        if (sale.limit > 0) {
            return String.format(Locale.US, "已报名%d人/限%d人", sale.count, sale.limit);
        }
        return sale.count > 0 ? String.format(Locale.US, "已报名%d人", sale.count) : null;
    }

    public static int getButtonState(Goods goods) {
        if (GoodsTypeChecker.isGuide(goods) || goods.getContentType() == Goods.UNKNOWN) {
            return -1;
        }
        Sale sale = sale(goods);
        long now = System.currentTimeMillis();
        if (sale.start > now) {
            return 2;
        }
        if ((sale.stop > 0 && sale.stop <= now) || (sale.limit > 0 && sale.count >= sale.limit)) {
            return 1;
        }
        return 0;
    }

    /**
     * The sale badge: its label and either a text or an end time (epoch milliseconds, Long) to count
     * down to; no label when nothing is to be told.
     */
    public static Pair<String, Object> getSaleStatus(Goods goods) {
        Sale sale = sale(goods);
        long now = System.currentTimeMillis();
        switch (getButtonState(goods)) {
            case 2:
                return new Pair<>("距开售", sale.start);
            case 1:
                return new Pair<>(sale.limit > 0 && sale.count >= sale.limit ? "已售罄" : "已停售", null);
            case 0:
                if (sale.stop > now && sale.stop - now <= STOP_COUNTDOWN_MILLIS) {
                    return new Pair<>("距停售", sale.stop);
                }
                return new Pair<>(null, null);
            default:
                return new Pair<>(null, null);
        }
    }

    public static String getExtraTag(Goods goods) {
        return sale(goods).tag;
    }
}
