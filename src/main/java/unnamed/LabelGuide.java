/*
 * shouldShow offers the guide only when the lecture has labels and the stored "shown" flag is
 * unset. show sets the flag first, then highlights the target view's window rectangle and overlays
 * a white hint through GuideManager, with the callback as its listener. Because the flag is
 * written before anything is displayed, the guide is offered once even if showing it goes no
 * further.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.ke.sale.detail.LectureSPUDetail;

import java.util.Collections;

/**
 * The one-time guide to a lecture's spec labels: shown over the labels when the lecture has labels
 * and the user hasn't seen it; the callback hears it shown and dismissed.
 */
public class LabelGuide {
    private static final String PREF = "lecture.label.guide";

    private final FbActivity activity;
    private final GuideManager.Callback callback;

    public LabelGuide(FbActivity activity, GuideManager.Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static boolean shouldShow(LectureSPUDetail detail) {
        return StringUtils.isNotEmpty(detail.getLabels()) && !PrefStore.getBoolean(PREF, "shown", false);
    }

    public void show(View target) {
        // Written before drawing, so shouldShow returns false from here on.
        PrefStore.put(PREF, "shown", true);
        int[] at = new int[2];
        // Window coordinates; for example, a 300x80 view at (20, 400) gives the highlight rect
        // (20, 400, 320, 480).
        target.getLocationInWindow(at);
        Path highlight = new Path();
        highlight.addRect(new RectF(at[0], at[1], at[0] + target.getWidth(), at[1] + target.getHeight()), Path.Direction.CW);
        GuideBuilder builder = new GuideBuilder();
        builder.setHighlightPath(highlight);
        TextView hint = new TextView(activity);
        hint.setText("在这里选择课程规格");
        hint.setTextColor(0xFFFFFFFF);
        builder.addGuideView(hint);
        GuideManager manager = new GuideManager(activity);
        manager.addListener(callback);
        manager.show(Collections.singletonList(builder));
    }
}
