package unnamed;

/**
 * A page whose pull-to-refresh its host turns off and on (while the host's header scrolls, say).
 */
public interface RefreshSwitch {
    void setRefreshEnabled(boolean enabled);
}
