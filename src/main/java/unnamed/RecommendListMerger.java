package unnamed;

import com.vallenix.android.business.moment.bean.RecommendInfo;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.home.feed.data.RecommendWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns one page of the recommended feed into list items: on the first page the banners (the
 * wrapper itself) come first, then the cards in the server's order.
 */
public class RecommendListMerger {

    /** A pinned card, which stays above new posts. */
    public static boolean isTopItem(RecommendInfo info) {
        return info.isStickTop();
    }

    public List<BaseData> merge(int tabId, int pageKey, RecommendWrapper wrapper) {
        List<BaseData> items = new ArrayList<>();
        if (wrapper == null) {
            return items;
        }
        if (pageKey == 0 && CollectionUtils.isNotEmpty(wrapper.getBanners())) {
            items.add(wrapper);
        }
        if (wrapper.getDatas() != null) {
            items.addAll(wrapper.getDatas());
        }
        return items;
    }
}
