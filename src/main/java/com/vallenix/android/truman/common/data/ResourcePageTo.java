/*
 * Names a page number inside a resource given by id and type, all as read-only fields.
 */
package com.vallenix.android.truman.common.data;

public class ResourcePageTo {

    private int resource_id;
    private int resource_type;
    private int page_num;

    public int getPageNum() {
        return page_num;
    }

    public int getResourceId() {
        return resource_id;
    }

    public int getResourceType() {
        return resource_type;
    }
}
