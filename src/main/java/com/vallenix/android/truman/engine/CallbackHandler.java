package com.vallenix.android.truman.engine;

import androidx.annotation.NonNull;

import com.vallenix.android.truman.common.data.RoomInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What an engine reports its room through: it keeps the room's last info and hands each event on
 * to the listeners that pages added.
 */
public class CallbackHandler {
    private final List<CallbackListener> listeners = new CopyOnWriteArrayList<>();
    private RoomInfo roomInfo;

    public void addCallbackListener(CallbackListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCallbackListener(CallbackListener listener) {
        listeners.remove(listener);
    }

    public List<CallbackListener> getListeners() {
        return listeners;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void onRoomInfo(@NonNull RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        for (CallbackListener listener : listeners) {
            listener.onRoomInfo(roomInfo);
        }
    }

    public void release() {
        listeners.clear();
    }
}
