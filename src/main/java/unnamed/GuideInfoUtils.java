package unnamed;

import android.content.Context;

import com.vallenix.android.business.ke.data.Goods;

/** What a goods row with sale guides shows above them: the guide content's title and brief. */
public final class GuideInfoUtils {
    private GuideInfoUtils() {
    }

    /** Null when the goods has no guide content. */
    public static GoodsGuideInfo create(Context context, Goods goods) {
        Goods.GuideContentSummary summary = goods.getGuideContentSummary();
        if (summary == null) {
            return null;
        }
        return new GoodsGuideInfo(summary.getTitle(), summary.getBrief());
    }
}
