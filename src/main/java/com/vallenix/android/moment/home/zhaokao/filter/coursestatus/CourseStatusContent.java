/*
 * Hands the generic filter group what it needs for course status tags: the tag list, a grid
 * config, the row layout and how to fill one row. Each row's look is read from the tag's own
 * selected flag.
 */
package com.vallenix.android.moment.home.zhaokao.filter.coursestatus;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.filter.BaseFilterGroup;
import com.vallenix.android.ui.selectable.SelectableGroup;

import java.util.List;

/**
 * The course status choices of the filter: a three-column grid of tags, several of which may be
 * chosen at once.
 */
public class CourseStatusContent extends BaseFilterGroup<ArticleTag> {

    public CourseStatusContent(Context context) {
        super(context);
    }

    public void setData(List<ArticleTag> tags) {
        setItems(tags, true);
    }

    @Override
    public SelectableGroup.Config createLayoutManager(boolean multiLine) {
        // The multiLine argument becomes the multi-select switch, and the grid always has three
        // columns spaced by momenthome_tag_spacing.
        return new SelectableGroup.Config.Builder()
                .setColumnCount(3)
                .setItemSpacing(getResources().getDimensionPixelSize(R.dimen.momenthome_tag_spacing))
                .setMultiSelect(multiLine)
                .setDeselectable(true)
                .build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.moment_zhaokao_tag_course_item;
    }

    @Override
    public void bindItem(View itemView, ArticleTag item) {
        TextView title = itemView.findViewById(R.id.title);
        title.setText(item.getName());
        // Selection comes from the tag model rather than from the row's previous view state, so a
        // reused row shows the current choice.
        title.setSelected(item.isSelected());
    }
}
