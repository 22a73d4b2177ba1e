/*
 * Holds the content shown on a product page: title tags, content and head summaries, module
 * groups, navigation entries and the teacher choice. showSelect and defaultTeacher are transient,
 * so they live only in memory and are skipped when the object is serialized. TitleTags joins its
 * tags into one display string, with or without a "selected" or "choose" prefix. checkSame always
 * reports a difference.
 */
package com.vallenix.android.business.salecenter.data;

import androidx.annotation.Nullable;

import com.vallenix.android.business.sales_view.SalesElement;
import com.vallenix.android.business.sales_view.group.subpage.select_teacher.SelectTeacher;
import com.vallenix.android.business.sales_view.group.subpage.select_teacher.SelectTeacherResult;
import com.vallenix.android.common.data.BaseData;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;

public class ProductDescription extends SalesViewDescription {

    /**
     * Starts true when built through the constructor; being transient, serialized data never sets
     * it.
     */
    private transient boolean showSelect = true;

    public boolean isShowSelect() {
        return showSelect;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    private TitleTags titleTags;

    /**
     * 默认老师，transient 不参与序列化
     */
    @Nullable
    private transient SelectTeacher defaultTeacher;

    /**
     * Unlike defaultTeacher, this is not transient, so it is part of serialized data.
     */
    private SelectTeacherResult selectedTeacher;
    private ContentSummary contentSummary;
    private SalesElement headSummary;
    private List<SaleElementGroup> modules;
    private List<NavData> navs;

    public ContentSummary getContentSummary() {
        return contentSummary;
    }

    @Nullable
    public SelectTeacher getDefaultTeacher() {
        return defaultTeacher;
    }

    public SalesElement getHeadSummary() {
        return headSummary;
    }

    public List<SaleElementGroup> getModules() {
        return modules;
    }

    public List<NavData> getNavs() {
        return navs;
    }

    public SelectTeacherResult getSelectedTeacher() {
        return selectedTeacher;
    }

    public TitleTags getTitleTags() {
        return titleTags;
    }

    public void setContentSummary(ContentSummary contentSummary) {
        this.contentSummary = contentSummary;
    }

    public void setDefaultTeacher(@Nullable SelectTeacher defaultTeacher) {
        this.defaultTeacher = defaultTeacher;
    }

    public void setSelectedTeacher(SelectTeacherResult selectedTeacher) {
        this.selectedTeacher = selectedTeacher;
    }

    public void setTitleTags(TitleTags titleTags) {
        this.titleTags = titleTags;
    }

    /**
     * Always returns false, so any comparison through checkSame reports a change, even against
     * this same instance.
     */
    @Override
    public boolean checkSame(SalesViewDescription data) {
        return false;
    }

    /**
     * Module type codes step by 10 from TYPE_TEACHER to TYPE_SELECT_TEACHER, with TYPE_SUMMARY at
     * 5; a group is matched to its kind only through type.
     */
    public static class SaleElementGroup extends BaseData {
        public static final int TYPE_SUMMARY = 5;
        public static final int TYPE_TEACHER = 10;
        public static final int TYPE_SERVICE = 20;
        public static final int TYPE_PLAN = 30;
        public static final int TYPE_COMMENT = 40;
        public static final int TYPE_DETAIL = 50;
        public static final int TYPE_BUY_TIPS = 60;
        //显示 【选择老师】
        public static final int TYPE_SELECT_TEACHER = 70;
        private int type;

        private String title;

        private boolean hasDetail;

        private long id;

        private List<SalesElement> elements;

        /**
         * Never returns null: a missing list gives a new empty ArrayList, and anything added to it
         * is not kept.
         */
        public List<SalesElement> getElements() {
            return elements == null ? new ArrayList<>() : elements;
        }

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public boolean isHasDetail() {
            return hasDetail;
        }

        public void setHasDetail(boolean hasDetail) {
            this.hasDetail = hasDetail;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static class NavData extends BaseData {
        private String title;
        private long nav2ModuleId;

        public long getNav2ModuleId() {
            return nav2ModuleId;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class TitleTags extends BaseData {
        private final String title;
        private final boolean isLabelValue;
        private final List<String> tags;

        /**
         * Keeps the given list as is, without copying it, so later changes to that list show up in
         * both tag strings.
         */
        public TitleTags(String title, List<String> tags, boolean isLabelValue) {
            this.title = title;
            this.tags = tags;
            this.isLabelValue = isLabelValue;
        }


        public String getOriginTag() {
            StringBuilder tag = new StringBuilder();
            // The emptiness check matters: with no tags the builder would be empty, and delete(-1,
            // 0) would throw StringIndexOutOfBoundsException.
            if (CollectionUtils.isNotEmpty(tags)) {
                for (String str : tags) {
                    tag.append(str).append("・");
                }
                // Removes the trailing separator. The separator is one char, so deleting the last
                // char is enough: ["A","B"] builds "A・B・" and ends as "A・B". Null or empty tags
                // give "".
                tag.delete(tag.length() - 1, tag.length());
            }
            return tag.toString();
        }

        /**
         * Same join as getOriginTag but with a prefix chosen by isLabelValue. For example, true
         * with ["Red","L"] gives "已选：Red・L". With no tags the result is just the prefix.
         */
        public String getTagsStr() {
            StringBuilder tag = new StringBuilder();
            tag.append(isLabelValue ? "已选：" : "选择：");
            if (CollectionUtils.isNotEmpty(tags)) {
                for (String str : tags) {
                    tag.append(str).append("・");
                }
                // The prefix ends with "：" and comes before the tags, so this delete always
                // removes the last "・" and never touches the prefix.
                tag.delete(tag.length() - 1, tag.length());
            }
            return tag.toString();
        }

        public String getTitle() {
            return title;
        }
    }
}
