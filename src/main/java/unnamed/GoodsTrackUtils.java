/*
 * Builds statistics actions with ActionFactory and hands them to StatisticsSender. A goods event
 * carries the event name, prefix, goods id and content type, plus any extra pairs; a page entry
 * carries the page name and the course id.
 */
package unnamed;

import android.content.Context;

import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.business.ke.data.LectureCourse;

import java.util.Map;

/** Statistics of the course list: a goods' clicks and showings, and the entering of the list page. */
public final class GoodsTrackUtils {

    public static void trackGoodsEvent(Context context, String prefix, Goods goods, String event,
            Map<String, String> extra) {
        ActionInfoBuilder info = ActionFactory.newAction()
                .put("event", event)
                .put("prefix", prefix)
                .put("goodsId", goods.getId())
                .put("contentType", goods.getContentType());
        // A null extra map is skipped, so callers may pass null when there is nothing more to
        // record.
        if (extra != null) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                info.put(entry.getKey(), entry.getValue());
            }
        }
        StatisticsSender.send(info, event);
    }

    public static void trackPageEnter(Context context, String prefix, String pageName, LectureCourse courseSpec) {
        // courseSpec must not be null, because its id is read without a check.
        StatisticsSender.send(ActionFactory.newAction()
                .put("event", "page_enter")
                .put("prefix", prefix)
                .put("pageName", pageName)
                .put("courseId", courseSpec.getId()), pageName);
    }
}
