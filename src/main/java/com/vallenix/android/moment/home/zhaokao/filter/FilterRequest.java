/*
 * Paged filter query: offset and num set the page, and tags holds ArticleTagArg entries that each
 * pair a type with a list of ids.
 */
package com.vallenix.android.moment.home.zhaokao.filter;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class FilterRequest extends BaseData {
    private int offset;
    private int num;

    public int getNum() {
        return num;
    }

    public int getOffset() {
        return offset;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTags(List<ArticleTagArg> tags) {
        this.tags = tags;
    }

    public List<ArticleTagArg> getTags() {
        return tags;
    }

    private List<ArticleTagArg> tags;

    /**
     * A type number paired with its ids; these stay 0 and null until set.
     */
    public static class ArticleTagArg extends BaseData {
        private int type;
        private List<Long> ids;

        public List<Long> getIds() {
            return ids;
        }

        public int getType() {
            return type;
        }

        public void setIds(List<Long> ids) {
            this.ids = ids;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
