package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.ke.my.detail.filter.TagGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A tag filter in tabs, one a group, with the chosen tab's tags under them ("all" first). Choosing
 * a tag of a group takes away its "all"; choosing "all" clears the group's tags; a group left with
 * nothing chosen falls back to "all". Each click on a tag is told to the listener with its tab.
 */
public class FilterPanel extends LinearLayout {
    private final LinearLayout tabsView;
    private final LinearLayout tagsView;
    private final List<FilterTab> tabs = new ArrayList<>();
    private int currentTab;
    private Listener listener;

    public FilterPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        tabsView = new LinearLayout(context);
        tagsView = new LinearLayout(context);
        addView(tabsView);
        addView(tagsView);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Shows the groups as tabs; the tab shown before stays chosen when there still is one. */
    public void setGroups(List<TagGroup> groups) {
        tabsView.removeAllViews();
        tabs.clear();
        for (TagGroup group : groups) {
            FilterTab tab = new FilterTab(getContext(), group);
            tab.setOnClickListener(v -> showTab(tabs.indexOf(tab)));
            tabs.add(tab);
            tabsView.addView(tab);
        }
        showTab(Math.min(currentTab, tabs.size() - 1));
    }

    private void showTab(int index) {
        currentTab = Math.max(index, 0);
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == currentTab);
        }
        tagsView.removeAllViews();
        if (tabs.isEmpty()) {
            return;
        }
        FilterTab tab = tabs.get(currentTab);
        for (SelectableTag<TagGroup.Tag> tag : tab.group.getSelectableList()) {
            TextView chip = new TextView(getContext());
            chip.setText(tag.getData().getName());
            int p = DensityUtils.dp2px(8);
            chip.setPadding(p, p / 2, p, p / 2);
            chip.setEnabled(tag.isEnabled());
            chip.setSelected(tag.isSelected());
            chip.setTextColor(!tag.isEnabled() ? Color.parseColor("#C8CCD1")
                    : tag.isSelected() ? Color.parseColor("#3C7CFC") : Color.parseColor("#3C464F"));
            chip.setOnClickListener(v -> onTagClick(tab, tag));
            tagsView.addView(chip);
        }
    }

    private void onTagClick(FilterTab tab, SelectableTag<TagGroup.Tag> clicked) {
        if (!clicked.isEnabled()) {
            return;
        }
        List<SelectableTag<TagGroup.Tag>> tags = tab.group.getSelectableList();
        if (clicked.isAllOption()) {
            for (SelectableTag<TagGroup.Tag> tag : tags) {
                tag.setSelected(tag == clicked);
            }
        } else {
            clicked.setSelected(!clicked.isSelected());
            boolean any = false;
            for (SelectableTag<TagGroup.Tag> tag : tags) {
                any |= !tag.isAllOption() && tag.isSelected();
            }
            for (SelectableTag<TagGroup.Tag> tag : tags) {
                if (tag.isAllOption()) {
                    tag.setSelected(!any);
                }
            }
        }
        showTab(currentTab);
        if (listener != null) {
            listener.onFilterChanged(tab, Collections.singletonList(clicked));
        }
    }

    public interface Listener {
        /** A click on the tags of a tab; tags holds the tag clicked. */
        void onFilterChanged(FilterTab tab, List<SelectableTag<TagGroup.Tag>> tags);
    }
}
