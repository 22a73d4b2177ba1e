package com.vallenix.android.paging2;

/**
 * Which page a load asks for: the first one (also on a pull-down refresh) or the next one.
 */
public enum LoadType {
    INIT,
    NEXT
}
