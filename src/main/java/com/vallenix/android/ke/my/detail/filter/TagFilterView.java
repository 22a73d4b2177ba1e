/*
 * Shows a full-size overlay with a white panel at its top, holding a scrollable FilterPanel of tag
 * groups and a row with reset and confirm buttons. setTagGroups hands the groups to the panel, and
 * their selectable lists hold the selection, which reset rewrites and the getters read back. A tap
 * outside the panel hides the view and cancels, confirm hides it and reports, and reset keeps it
 * open. Each outcome reaches the OnTagFilterListener if one is set.
 */
package com.vallenix.android.ke.my.detail.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.FilterPanel;
import unnamed.FilterTab;
import unnamed.SelectableTag;
import unnamed.TagFilterListener;

/**
 * The tag filter over the episode list: the groups' tags in a FilterPanel's tabs, a reset and a
 * confirm button.
 */
public class TagFilterView extends FrameLayout {
    private final FilterPanel filterPanel;
    private List<TagGroup> tagGroups = new ArrayList<>();
    private OnTagFilterListener listener;

    public TagFilterView(Context context) {
        this(context, null);
    }

    public TagFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#99000000"));
        // Taps on the overlay area outside the panel land here. The panel below is clickable, so
        // taps inside it are consumed and don't close the overlay.
        setOnClickListener(v -> {
            setVisibility(GONE);
            if (listener != null) {
                listener.onCancel();
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        int padding = DensityUtils.dp2px(15);
        panel.setPadding(padding, padding, padding, padding);
        ScrollView scroll = new ScrollView(context);
        filterPanel = new FilterPanel(context);
        filterPanel.setListener(new TagFilterListener(this));
        scroll.addView(filterPanel);
        panel.addView(scroll, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        // Both buttons get width 0 and weight 1, so they split the row's width evenly.
        buttons.addView(button(context, "重置", v -> {
            // Reset selects only each group's all option and clears every other tag. It then gives
            // the groups to the panel again so it redraws, and the overlay stays shown.
            for (TagGroup group : tagGroups) {
                for (SelectableTag<TagGroup.Tag> tag : group.getSelectableList()) {
                    tag.setSelected(tag.isAllOption());
                }
            }
            filterPanel.setGroups(tagGroups);
            if (listener != null) {
                listener.onReset();
            }
        }), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(context, "确定", v -> {
            setVisibility(GONE);
            if (listener != null) {
                listener.onConfirm();
            }
        }), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        panel.addView(buttons);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    private static TextView button(Context context, String text, OnClickListener onClick) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10));
        button.setOnClickListener(onClick);
        return button;
    }

    public void setListener(OnTagFilterListener listener) {
        this.listener = listener;
    }

    public void setTagGroups(List<TagGroup> tagGroups) {
        // A null list becomes empty so reset and the getters can loop without a null check.
        this.tagGroups = tagGroups != null ? tagGroups : new ArrayList<>();
        filterPanel.setGroups(this.tagGroups);
    }

    /** Tells the listener of each tag clicked in the panel. */
    public static void onFilterSelected(TagFilterView view, FilterTab tab, List<SelectableTag<TagGroup.Tag>> tags) {
        // Static and given the view, it reports each tag of the batch separately through
        // onTagClick, and drops them when no listener is set.
        if (view.listener != null) {
            for (SelectableTag<TagGroup.Tag> tag : tags) {
                view.listener.onTagClick(tag);
            }
        }
    }

    /** The ids of the tags chosen in every group ("all" aside). */
    public List<String> getSelectedTagIds() {
        List<String> ids = new ArrayList<>();
        for (TagGroup group : tagGroups) {
            for (SelectableTag<TagGroup.Tag> tag : group.getSelectableList()) {
                // Example: a group with all, x and y where x and y are chosen, plus a group with
                // only all chosen, gives the ids of x and y.
                if (!tag.isAllOption() && tag.isSelected()) {
                    ids.add(tag.getData().getId());
                }
            }
        }
        return ids;
    }

    /** The names of the groups in which a tag is chosen. */
    public List<String> getSelectedTagGroupNames() {
        List<String> names = new ArrayList<>();
        for (TagGroup group : tagGroups) {
            for (SelectableTag<TagGroup.Tag> tag : group.getSelectableList()) {
                if (!tag.isAllOption() && tag.isSelected()) {
                    names.add(group.getName());
                    // One hit is enough to name a group, so each name appears at most once, in
                    // group order.
                    break;
                }
            }
        }
        return names;
    }

    public interface OnTagFilterListener {
        void onTagClick(SelectableTag<TagGroup.Tag> tag);

        void onReset();

        void onConfirm();

        void onCancel();
    }
}
