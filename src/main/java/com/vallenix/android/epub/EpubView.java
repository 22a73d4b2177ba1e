package com.vallenix.android.epub;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import nl.siegmann.epublib.domain.TOCReference;

/** The e-book's reading view. Its table of contents is a tree of chapters. */
public class EpubView extends FrameLayout {

    public EpubView(Context context) {
        super(context);
    }

    /** One entry of the table of contents: its place among its siblings and its sub-chapters. */
    public static class Chapter {
        public final TOCReference tocEntry;
        public final int index;
        public final List<Chapter> children = new ArrayList<>();

        public Chapter(TOCReference tocEntry, int index) {
            this.tocEntry = tocEntry;
            this.index = index;
        }
    }
}
