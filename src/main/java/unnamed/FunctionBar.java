/*
 * add keeps the item list sorted by index and inserts each view at the same position in the bar,
 * so list order and bar order match while the bar holds only these views. After that, apply sets
 * the visibility and right margin of every item for the given orientation.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/** Places function buttons in a bar by their index and shows each in its allowed orientations. */
final class FunctionBar {

    static void add(LinearLayout bar, List<FunctionViewItem> items, FunctionViewItem item, int orientation) {
        int position = 0;
        // Steps past equal indexes too, so a tie goes after the existing items: with indexes 1, 3,
        // 3, 5 a new 3 lands at position 3.
        while (position < items.size() && items.get(position).getIndex() <= item.getIndex()) {
            position++;
        }
        items.add(position, item);
        View view = item.getFuncView();
        // A view can have only one parent, so it is detached from any earlier one before addView.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Existing LinearLayout params are reused so their margins survive; any other params are
        // replaced with wrap-content ones.
        LinearLayout.LayoutParams params = view.getLayoutParams() instanceof LinearLayout.LayoutParams
                ? (LinearLayout.LayoutParams) view.getLayoutParams()
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bar.addView(view, position, params);
        // Re-applies visibility and margins to every item, not only the new one, after each add.
        apply(items, orientation);
    }

    static void apply(List<FunctionViewItem> items, int orientation) {
        boolean landscape = ScreenUtils.isLandscape(orientation);
        for (FunctionViewItem item : items) {
            boolean visible = landscape ? item.isLandscapeVisible() : item.isPortraitVisible();
            item.getFuncView().setVisibility(visible ? View.VISIBLE : View.GONE);
            ViewGroup.LayoutParams params = item.getFuncView().getLayoutParams();
            // The margin is set only when the params support margins; visibility is set either
            // way.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).rightMargin =
                        landscape ? item.getLandscapeRightMargin() : item.getPortraitRightMargin();
            }
        }
    }
}
