package unnamed;

/**
 * A screen whose pull-to-refresh its content can switch on and off.
 */
public interface PullEnabledCallback {
    void setPullEnabled(boolean enabled);
}
