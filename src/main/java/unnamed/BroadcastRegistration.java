/*
 * Collects pairs of an action and its receiver and serves them all through one BroadcastReceiver.
 * register(manager) builds a filter from the collected actions and registers that receiver.
 * onReceive then looks up the intent's action to call the matching Receiver. Pairs must be added
 * before register(manager), because the filter is built once at that point. The four named add
 * variants and register(action, receiver) all just call add.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.LinkedHashMap;
import java.util.Map;

/** Actions a screen listens to on the local broadcast manager, each with its receiver. */
public class BroadcastRegistration {
    public interface Receiver {
        void onBroadcast(Intent intent);
    }

    /**
     * The map keeps insertion order. Adding the same action again replaces its earlier receiver,
     * so each action has at most one.
     */
    private final Map<String, Receiver> receivers = new LinkedHashMap<>();

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An action added after register(manager) is in this map but not in the filter, so its
            // broadcasts never arrive here.
            Receiver receiver = receivers.get(intent.getAction());
            if (receiver != null) {
                receiver.onBroadcast(intent);
            }
        }
    };

    public BroadcastRegistration add(String action, Receiver receiver) {
        receivers.put(action, receiver);
        return this;
    }

    public BroadcastRegistration register(String action, Receiver receiver) {
        return add(action, receiver);
    }

    public BroadcastRegistration addAction(String action, Receiver receiver) {
        return add(action, receiver);
    }

    public BroadcastRegistration addReceiver(String action, Receiver receiver) {
        return add(action, receiver);
    }

    public BroadcastRegistration addHandler(String action, Receiver receiver) {
        return add(action, receiver);
    }

    public void register(LocalBroadcastManager manager) {
        // When there are no actions, nothing is registered, because an empty filter would match no
        // broadcast.
        if (receivers.isEmpty()) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : receivers.keySet()) {
            filter.addAction(action);
        }
        manager.registerReceiver(broadcastReceiver, filter);
    }

    public void unregister(LocalBroadcastManager manager) {
        manager.unregisterReceiver(broadcastReceiver);
    }
}
