// Stand-in for the e-book reader of the larger program that VallenixRouter_vip names for
// /ebook/view (an EPUB renderer, not in this code): the reader stand-in EbookActivity, which opens
// the book (bookId, title) with its chapter, note and bookmark panels.
package com.vallenix.android.module.vip.ebook.read;

public class EbookViewActivity extends com.vallenix.android.ebook.EbookActivity {
}
