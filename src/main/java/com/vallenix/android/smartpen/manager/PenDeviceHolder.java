package com.vallenix.android.smartpen.manager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The pens that were connected, by mac address, and the listeners told when one changes.
 */
public class PenDeviceHolder {
    public interface Listener {
        void onPenChanged(Pen pen);

        void onPenRemoved(String macAddress);
    }

    private static final PenDeviceHolder instance = new PenDeviceHolder();

    private final List<Pen> pens = new CopyOnWriteArrayList<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static PenDeviceHolder getInstance() {
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** The pen connected last, or null when none was ever connected. */
    public static Pen getDevice() {
        Pen latest = null;
        for (Pen pen : instance.pens) {
            if (latest == null || pen.latestConnectTime > latest.latestConnectTime) {
                latest = pen;
            }
        }
        return latest;
    }

    public Pen findPen(String macAddress) {
        for (Pen pen : pens) {
            if (pen.macAddress.equals(macAddress)) {
                return pen;
            }
        }
        return null;
    }

    /** Keeps the pen in place of the one with its address, and tells the listeners. */
    public void savePen(Pen pen) {
        Pen old = findPen(pen.macAddress);
        if (old != pen) {
            if (old != null) {
                pens.remove(old);
            }
            pens.add(pen);
        }
        for (Listener listener : listeners) {
            listener.onPenChanged(pen);
        }
    }
}
