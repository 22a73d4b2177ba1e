package unnamed;

/** The replay-ticket service of the API, built by ApiFactory2; its calls live with its users. */
public interface ReplayTicketApi {
}
