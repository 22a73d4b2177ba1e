package com.vallenix.android.truman.common.data;

/** The keynote (slides) the room shows. */
public class KeynoteInfo {
}
