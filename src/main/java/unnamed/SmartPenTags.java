package unnamed;

import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

/** The log markers of the smart pen's connection, points and upgrade. */
public final class SmartPenTags {
    public static final Marker tag = MarkerFactory.getMarker("smartpen");
    public static final Marker TAG = tag;
    public static final Marker penMarker = MarkerFactory.getMarker("smartpen.pen");
    public static final Marker pointMarker = MarkerFactory.getMarker("smartpen.point");
    public static final Marker UPGRADE = MarkerFactory.getMarker("smartpen.upgrade");
}
