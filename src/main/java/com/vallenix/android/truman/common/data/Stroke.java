package com.vallenix.android.truman.common.data;

/** A pen stroke the teacher drew on the keynote page. */
public class Stroke {
}
