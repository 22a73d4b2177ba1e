/*
 * Holds a mic status record as three read-only integers: id, timer and valid.
 */
package com.vallenix.android.truman.common.data;

public class MicStatus {
    private int id;
    private int timer;
    private int valid;

    public int getId() {
        return id;
    }

    public int getTimer() {
        return timer;
    }

    public int getValid() {
        return valid;
    }
}
