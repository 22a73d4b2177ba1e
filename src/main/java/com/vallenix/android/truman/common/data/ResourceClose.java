/*
 * Identifies a resource by id and type, as read-only fields with no setters.
 */
package com.vallenix.android.truman.common.data;

public class ResourceClose {
    private int resource_id;
    private int resource_type;

    public int getResourceId() {
        return resource_id;
    }

    public int getResourceType() {
        return resource_type;
    }
}
