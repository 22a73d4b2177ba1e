package com.vallenix.android.business.common.model;

/** A subject of the course shop, named by its prefix. */
public class KeCourseSet {
    private String prefix;

    public String getPrefix() {
        return prefix;
    }
}
