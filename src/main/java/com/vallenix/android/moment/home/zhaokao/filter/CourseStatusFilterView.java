/*
 * Filter panel that shows course status tags in a single CourseStatusContent. setTags stores the
 * tags and runs setupListeners, which renders them. The tag objects themselves carry the selection
 * state, so getSelectedTags and resetSelection read and change them directly.
 */
package com.vallenix.android.moment.home.zhaokao.filter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.moment.home.zhaokao.filter.coursestatus.CourseStatusContent;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;

public class CourseStatusFilterView extends BaseFilterView {

    public List<ArticleTag> tags;

    public CourseStatusFilterView(Context context) {
        super(context);
    }

    public CourseStatusFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseStatusFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void renderContent() {
        filterContainer.removeAllViews();
        // With no tags, the container stays empty.
        if (CollectionUtils.isEmpty(tags)) {
            return;
        }
        CourseStatusContent courseStatusContent = new CourseStatusContent(getContext());
        courseStatusContent.setData(tags);
        filterContainer.addView(courseStatusContent);
    }

    /**
     * Wraps each selected, non-exclusive tag in its own one-element list, in tag order; exclusive
     * tags are left out even when selected. For example, tags A (selected), B (exclusive,
     * selected) and C give [[A]].
     */
    public List<List<ArticleTag>> getSelectedTags() {
        List<List<ArticleTag>> result = new ArrayList<>();
        for (ArticleTag tag : tags) {
            if (tag.isSelected() && !tag.isExclusive()) {
                List<ArticleTag> list = new ArrayList<>();
                list.add(tag);
                result.add(list);
            }
        }
        return result;
    }

    public List<ArticleTag> getTags() {
        return tags;
    }

    @Override
    public void resetSelection() {
        // only exclusive tags stay selected after a reset
        if (tags != null) {
            for (ArticleTag tag : tags) {
                tag.setSelected(tag.isExclusive());
            }
        }
        // Renders again so the content shows the reset state.
        renderContent();
    }

    public void setTags(List<ArticleTag> tags) {
        this.tags = tags;
        // Listeners are attached again on each call and replace the earlier handlers.
        super.setupListeners();
    }
}
