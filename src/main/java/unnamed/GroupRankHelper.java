/*
 * Rebuilds the panel on each render. It clears the parent and fills a translucent black vertical
 * list with one padded text row per group, giving rank, name and correct rate as a whole percent.
 * With no data it adds a single notice row instead. It then shows the parent.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.module.video.play.common.ketangexercise.statistics.GroupRank;

import java.util.Locale;

/** Shows the study groups' ranking in its panel, the student's group marked; without data, a notice. */
public class GroupRankHelper {

    public final ViewGroup parent;

    public GroupRankHelper(ViewGroup parent) {
        this.parent = parent;
    }

    public void render(GroupRank data) {
        parent.removeAllViews();
        LinearLayout list = new LinearLayout(parent.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xCC000000);
        if (data == null || data.getGroups() == null || data.getGroups().isEmpty()) {
            list.addView(row("暂无小组排名", Color.WHITE));
        } else {
            for (GroupRank.Group group : data.getGroups()) {
                // getCorrectRate is a fraction: 0.875 becomes 87.5, which %.0f rounds to 正确率88%.
                String text = String.format(Locale.CHINESE, "%d  %s  正确率%.0f%%", group.getRank(), group.getName(),
                        group.getCorrectRate() * 100);
                // The row whose id equals myGroupId is drawn in amber, and the others in white.
                list.addView(row(text, group.getId() == data.getMyGroupId() ? 0xFFFFC34D : Color.WHITE));
            }
        }
        parent.addView(list);
        parent.setVisibility(View.VISIBLE);
    }

    private TextView row(String text, int color) {
        TextView row = new TextView(parent.getContext());
        // Gives 8dp of padding on all sides, converted to pixels for each row.
        int padding = DensityUtils.dp2px(8);
        row.setPadding(padding, padding, padding, padding);
        row.setTextColor(color);
        row.setText(text);
        return row;
    }
}
