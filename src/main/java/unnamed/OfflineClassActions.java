package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The pages of an offline class (seat, seat choice, leave, feedback), opened by their routes, and
 * whether the seat tip was already shown for a class before or after seat choice opened.
 */
public final class OfflineClassActions {
    private static final String PREF = "offline_class";

    private OfflineClassActions() {
    }

    public static boolean isSeatTipShown(boolean started, long offlineClassId) {
        return PrefStore.get(PREF, seatTipKey(started, offlineClassId), false);
    }

    public static void setSeatTipShown(boolean started, long offlineClassId, boolean shown) {
        PrefStore.put(PREF, seatTipKey(started, offlineClassId), shown);
    }

    private static String seatTipKey(boolean started, long offlineClassId) {
        return "seat_tip_" + (started ? "open_" : "before_") + offlineClassId;
    }

    /** Seat choice; the caller reloads the class's config on its result (request 1237). */
    public static void openSelectSeat(Activity activity, long offlineClassId) {
        Router.getInstance().open(activity, new RouteRequest.Builder()
                .uri(String.format("/offline/class/%s/seat/select", offlineClassId)).requestCode(1237).build());
    }

    public static void openSeat(Context context, long offlineClassId) {
        Router.getInstance().open(context, String.format("/offline/class/%s/seat", offlineClassId));
    }

    public static void openLeave(Context context, long offlineClassId) {
        Router.getInstance().open(context, String.format("/offline/class/%s/leave", offlineClassId));
    }

    public static void openFeedback(Context context, long offlineClassId) {
        Router.getInstance().open(context, String.format("/offline/class/%s/feedback", offlineClassId));
    }
}
