package unnamed;

/**
 * Asked before a popup opens its link: true when the page handled the link itself.
 */
public interface PopupInterceptor {
    boolean shouldOverrideUrl(String targetUrl);
}
