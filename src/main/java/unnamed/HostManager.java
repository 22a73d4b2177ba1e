package unnamed;

/**
 * Holds the hosts that the server's CDN config hands out at start.
 */
public class HostManager {
    private static final HostManager instance = new HostManager();

    private volatile String tikuCdnHost;

    public static HostManager getInstance() {
        return instance;
    }

    public void setTikuCdnHost(String tikuCdnHost) {
        this.tikuCdnHost = tikuCdnHost;
    }
}
