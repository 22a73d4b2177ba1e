package unnamed;

/** A page that tells its parts the orientation it shows (a Configuration.ORIENTATION_* value). */
public interface OrientationProvider {
    int getScreenOrientation();
}
