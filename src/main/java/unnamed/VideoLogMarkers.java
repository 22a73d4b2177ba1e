package unnamed;

import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

/** The log markers of the video player. */
public final class VideoLogMarkers {
    public static final Marker PLAYER = MarkerFactory.getMarker("FBMediaPlayer");
}
