package unnamed;

import com.vallenix.android.truman.common.data.Ticket;

/** Keeps the last ticket of each room (the episode's id), so a downloaded replay can open offline. */
public final class TicketHelper {
    private static final String PREF_NAME = "ke.ticket.pref";

    public static void saveTicket(Ticket ticket) {
        PrefStore.put(PREF_NAME, String.valueOf(ticket.getId()), ticket);
    }

    public static Ticket getTicket(long id) {
        return PrefStore.getObject(PREF_NAME, String.valueOf(id), Ticket.class);
    }
}
