package unnamed;

/** A page whose pull-to-refresh its host turns on and off (a pager turns it off while its header scrolls). */
public interface PullRefreshToggle {
    void setRefreshEnabled(boolean isEnabled);
}
