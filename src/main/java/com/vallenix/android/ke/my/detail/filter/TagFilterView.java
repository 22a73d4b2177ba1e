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
import unnamed.SelectableTag;

/**
 * The tag filter panel over the episode list: one row a group ("all" then its tags), a reset and a
 * confirm button. Choosing a tag of a group takes away its "all"; choosing "all" clears the group's
 * tags; a group left with nothing chosen falls back to "all".
 */
public class TagFilterView extends FrameLayout {
    private final LinearLayout groupsView;
    private List<TagGroup> tagGroups = new ArrayList<>();
    private OnTagFilterListener listener;

    public TagFilterView(Context context) {
        this(context, null);
    }

    public TagFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#99000000"));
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
        groupsView = new LinearLayout(context);
        groupsView.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(groupsView);
        panel.addView(scroll, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, "重置", v -> {
            for (TagGroup group : tagGroups) {
                for (SelectableTag<TagGroup.Tag> tag : group.getSelectableList()) {
                    tag.setSelected(tag.isAllOption());
                }
            }
            render();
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
        this.tagGroups = tagGroups != null ? tagGroups : new ArrayList<>();
        render();
    }

    private void render() {
        groupsView.removeAllViews();
        for (TagGroup group : tagGroups) {
            TextView name = new TextView(getContext());
            name.setText(group.getName());
            name.setTextColor(Color.parseColor("#8A9095"));
            groupsView.addView(name);
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (SelectableTag<TagGroup.Tag> tag : group.getSelectableList()) {
                TextView chip = new TextView(getContext());
                chip.setText(tag.getData().getName());
                int p = DensityUtils.dp2px(8);
                chip.setPadding(p, p / 2, p, p / 2);
                chip.setEnabled(tag.isEnabled());
                chip.setSelected(tag.isSelected());
                chip.setTextColor(!tag.isEnabled() ? Color.parseColor("#C8CCD1")
                        : tag.isSelected() ? Color.parseColor("#3C7CFC") : Color.parseColor("#3C464F"));
                chip.setOnClickListener(v -> onTagClick(group, tag));
                row.addView(chip);
            }
            groupsView.addView(row);
        }
    }

    private void onTagClick(TagGroup group, SelectableTag<TagGroup.Tag> clicked) {
        if (!clicked.isEnabled()) {
            return;
        }
        if (clicked.isAllOption()) {
            for (SelectableTag<TagGroup.Tag> tag : group.getSelectableList()) {
                tag.setSelected(tag == clicked);
            }
        } else {
            clicked.setSelected(!clicked.isSelected());
            boolean any = false;
            for (SelectableTag<TagGroup.Tag> tag : group.getSelectableList()) {
                any |= !tag.isAllOption() && tag.isSelected();
            }
            for (SelectableTag<TagGroup.Tag> tag : group.getSelectableList()) {
                if (tag.isAllOption()) {
                    tag.setSelected(!any);
                }
            }
        }
        render();
        if (listener != null) {
            listener.onTagClick(clicked);
        }
    }

    /** The ids of the tags chosen in every group ("all" aside). */
    public List<String> getSelectedTagIds() {
        List<String> ids = new ArrayList<>();
        for (TagGroup group : tagGroups) {
            for (SelectableTag<TagGroup.Tag> tag : group.getSelectableList()) {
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
