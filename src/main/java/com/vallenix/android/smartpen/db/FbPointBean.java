package com.vallenix.android.smartpen.db;

/**
 * A pen point as the app keeps it: page, paper type, position, pressure, time and stroke.
 */
public class FbPointBean {
    public long page_id;
    public int paper_type;
    public float _x;
    public float _y;
    public int pressure;
    public double timestamp;
    public int stroke_id;
}
