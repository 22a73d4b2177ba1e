package com.vallenix.android.business.moment.bean;

import com.vallenix.android.common.data.BaseData;

import unnamed.SelectableItem;

/**
 * A tag of the notices and positions: a region, a major, a filter value. Tags form levels (province,
 * city, ...); an exclusive tag (such as "all") clears the others of its group when chosen.
 */
public class ArticleTag extends BaseData implements SelectableItem {
    private long id;
    private String name;
    private String code;
    private int level;
    private int type;
    private boolean selected;
    private boolean exclusive;
    private boolean enable = true;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** The same tag: the same id and name. */
    @Override
    public boolean equals(SelectableItem other) {
        return other instanceof ArticleTag && id == ((ArticleTag) other).id
                && java.util.Objects.equals(name, ((ArticleTag) other).name);
    }
}
