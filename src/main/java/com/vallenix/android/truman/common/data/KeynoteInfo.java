/*
 * Holds the keynote's current page index and total page count, both read through getters only.
 */
package com.vallenix.android.truman.common.data;

/** The keynote (slides) the room shows. */
public class KeynoteInfo {
    private int currentPageIndex;
    private int totalPageNumber;

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public int getTotalPageNumber() {
        return totalPageNumber;
    }
}
