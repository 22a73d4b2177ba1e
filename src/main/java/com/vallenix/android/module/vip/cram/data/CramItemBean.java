/*
 * Models the member cram home as a tree of lists: each DailyModel holds templates, each template
 * holds template items, and each item holds its difficulty options. Every list getter returns its
 * field as it is, so a list never filled is null. The only setter is on the item, and it records
 * the difficulty picked locally.
 */
package com.vallenix.android.module.vip.cram.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/** The member cram home: its daily models, their templates and each template item's difficulties. */
public class CramItemBean extends BaseData {
    private List<DailyModel> dailyModels;

    public List<DailyModel> getDailyModels() {
        return dailyModels;
    }

    public static class DailyModel extends BaseData {
        private List<TemplateBean> templates;

        public List<TemplateBean> getTemplates() {
            return templates;
        }
    }

    public static class TemplateBean extends BaseData {
        private List<TemplateItemBean> templateItems;

        public List<TemplateItemBean> getTemplateItems() {
            return templateItems;
        }
    }

    public static class TemplateItemBean extends BaseData {
        private long id;
        private List<DifficultyBean> difficultys;
        /** The difficulty chosen on this device; not sent by the server. */
        private transient DifficultyBean localCurrentDifficultyBean;

        public long getId() {
            return id;
        }

        public List<DifficultyBean> getDifficultys() {
            return difficultys;
        }

        /**
         * Stores the local pick on the item. Because the field is transient, Java serialization of
         * the item leaves it out.
         */
        public void setLocalCurrentDifficultyBean(DifficultyBean localCurrentDifficultyBean) {
            this.localCurrentDifficultyBean = localCurrentDifficultyBean;
        }
    }

    public static class DifficultyBean extends BaseData {
        private int type;
        private int status;
        private String unLockDesc;

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getUnLockDesc() {
            return unLockDesc;
        }
    }
}
