package com.vallenix.android.truman.common.data;

/** The teacher removed a shape from the keynote page. */
public class GraphDelete {
}
