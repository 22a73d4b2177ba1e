/*
 * Keeps one process-wide, cached load of the user's member states. Every caller of getMemberStates
 * shares it until release drops it, and the next call after that loads again.
 */
package unnamed;

import com.vallenix.android.business.vip.data.UserMemberState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The user's member states as one screen sees them: loaded once and shared until released, when
 * the member status may have changed.
 */
public class MemberStatusManager {

    private static final MemberStatusManager INSTANCE = new MemberStatusManager();

    private Observable<Collection<UserMemberState>> memberStates;

    public static MemberStatusManager getInstance() {
        return INSTANCE;
    }

    /**
     * The first call after creation or release builds the request. cache makes all subscribers
     * share one result, which is replayed to later subscribers. The method is synchronized so that
     * two threads cannot each build a request.
     */
    public synchronized Observable<Collection<UserMemberState>> getMemberStates() {
        if (memberStates == null) {
            memberStates = MemberRepository.getInstance().getMemberStateMap()
                    .map(rsp -> {
                        Map<Integer, UserMemberState> states = rsp.getData();
                        // A response with no data map becomes an empty list rather than null, so
                        // subscribers can iterate the result without a check.
                        return (Collection<UserMemberState>) (states == null
                                ? new ArrayList<UserMemberState>() : new ArrayList<>(states.values()));
                    })
                    .cache();
        }
        return memberStates;
    }

    public synchronized void release() {
        memberStates = null;
    }
}
