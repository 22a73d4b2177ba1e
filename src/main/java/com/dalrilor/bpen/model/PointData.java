/*
 * Read-only snapshot of a BasePointData record plus the number of the stroke it belongs to.
 * StrokeDecoder builds one for each record it keeps.
 */
package com.dalrilor.bpen.model;

/**
 * A point handed to the app: where it lies on which page of which paper, its pressure, time and
 * stroke.
 */
public class PointData {
    private long page_id;
    private int paper_type;
    private float _x;
    private float _y;
    private int pressure;
    private double timestamp;
    /**
     * Equal for all points of one stroke.
     */
    private int stroke_id;

    /**
     * Copies the record's values when constructed, so later changes to the record do not reach
     * this point. strokeId comes from the caller, not from the record.
     */
    public PointData(BasePointData data, int strokeId) {
        this.page_id = data.getPageNumber();
        this.paper_type = data.getType();
        this._x = data.getX();
        this._y = data.getY();
        this.pressure = data.getPressure();
        this.timestamp = data.getTimestamp();
        this.stroke_id = strokeId;
    }

    public long getPage_id() {
        return page_id;
    }

    public int getPaper_type() {
        return paper_type;
    }

    public float get_x() {
        return _x;
    }

    public float get_y() {
        return _y;
    }

    public int getPressure() {
        return pressure;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public int getStroke_id() {
        return stroke_id;
    }
}
