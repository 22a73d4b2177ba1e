/*
 * Holds one decoded record as mutable fields. StrokeDecoder keeps only records whose pressure is
 * in range and copies them into PointData.
 */
package com.dalrilor.bpen.model;

/**
 * One decoded record of the pen's point stream: a point, or a paper, page or time record.
 */
public class BasePointData {
    /**
     * Records outside MIN_PRESSURE_VALUE to MAN_PRESSURE_VALUE are dropped by StrokeDecoder before
     * they become points.
     */
    private int pressure;
    private float x;
    private float y;
    /**
     * When true, StrokeDecoder raises its stroke counter before numbering this point, so the point
     * opens a new stroke id.
     */
    private boolean newStroke;
    private boolean reserveStart;
    private boolean extendedFlag;
    /**
     * Copied unchanged into PointData.timestamp.
     */
    private double timestamp;
    /**
     * The paper type and page number reach the app as PointData's paper_type and page_id.
     */
    private int type;
    private long pageNumber;

    public int getPressure() {
        return pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public boolean isNewStroke() {
        return newStroke;
    }

    public void setNewStroke(boolean newStroke) {
        this.newStroke = newStroke;
    }

    public boolean isReserveStart() {
        return reserveStart;
    }

    public void setReserveStart(boolean reserveStart) {
        this.reserveStart = reserveStart;
    }

    public boolean isExtendedFlag() {
        return extendedFlag;
    }

    public void setExtendedFlag(boolean extendedFlag) {
        this.extendedFlag = extendedFlag;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(long pageNumber) {
        this.pageNumber = pageNumber;
    }
}
