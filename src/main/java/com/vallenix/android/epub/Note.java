package com.vallenix.android.epub;

/** A note, underline (type 2) or bookmark (type 3) at a place in a book. */
public class Note {
    public long id;
    public long bookId;
    public int type;
    public String note;
    public int hrefIndex;
    public int startInHref;
    public double progressInBook;
    public String referenceContent;
}
