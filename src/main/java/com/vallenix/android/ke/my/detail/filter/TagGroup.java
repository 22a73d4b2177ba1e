package com.vallenix.android.ke.my.detail.filter;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

import unnamed.SelectableTag;

/** A group of tags that filters a lecture's episodes. */
public class TagGroup extends BaseData {
    private String name;
    private List<Tag> tags;
    /** The choices shown for the group: "all" first, then its tags, with what is chosen. */
    private transient List<SelectableTag<Tag>> selectableList;

    public String getName() {
        return name;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public List<SelectableTag<Tag>> getSelectableList() {
        return selectableList;
    }

    public void setSelectableList(List<SelectableTag<Tag>> selectableList) {
        this.selectableList = selectableList;
    }

    /** One tag; a disabled one has no episodes under the current choice. */
    public static class Tag extends BaseData {
        private String id;
        private String name;
        private boolean enabled = true;

        public Tag(String id, String name, boolean enabled) {
            this.id = id;
            this.name = name;
            this.enabled = enabled;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
