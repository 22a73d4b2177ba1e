package unnamed;

/** Takes a link before the router opens it. */
public interface LinkInterceptor {

    /** True when the link was handled here, so the router does not open it. */
    boolean intercept(String link);
}
