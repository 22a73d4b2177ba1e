/*
 * Moves a point along a Path by animating a Float property: each value is taken as a fraction of
 * the path's measured length, converted to the position at that distance, and written through the
 * wrapped PointF property.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

public class PathProperty<T> extends Property<T, Float> {

    public final Property<T, PointF> pointProperty;
    public final PathMeasure pathMeasure;
    public final float[] tmpPosition = new float[2];
    public final float pathLength;
    public final PointF currentPoint = new PointF();

    public float progress;

    public PathProperty(Property<T, PointF> pointProperty, Path path) {
        super(Float.class, pointProperty.getName());
        this.pointProperty = pointProperty;
        this.pathMeasure = new PathMeasure(path, false);
        pathLength = pathMeasure.getLength();
    }

    @Override
    public Float get(T object) {
        return progress;
    }

    @Override
    public void set(T object, Float value) {
        progress = value;
        pathMeasure.getPosTan(pathLength * value, tmpPosition, null);
        currentPoint.x = tmpPosition[0];
        currentPoint.y = tmpPosition[1];
        pointProperty.set(object, currentPoint);
    }
}
