package unnamed;

import com.vallenix.android.truman.common.data.RoomInfo;

/** Told when the room's info or the speaker's remaining mic time changes. */
public interface PlayerStateListener {
    default void onRoomInfoChanged(RoomInfo roomInfo) {
    }

    default void onMicTimeRemainChanged(RoomInfo roomInfo) {
    }
}
