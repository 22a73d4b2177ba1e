/*
 * Asks ServiceFactory for a ReplayTicketApi rooted at the session's API host, with a trailing
 * slash appended.
 */
package unnamed;

public final class ReplayTicketApiFactory {

    public static ReplayTicketApi createApi() {
        return ServiceFactory.getInstance().create(SessionManager.getApiHost() + "/", ReplayTicketApi.class);
    }
}
