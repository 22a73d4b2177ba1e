package com.vallenix.android.truman.common.data;

/** A shape the teacher drew on the keynote page. */
public class Graph {

    /** The box a shape or text sits in. */
    public static class Rectangle {
        public float left;
        public float top;
        public float right;
        public float bottom;
    }
}
