package com.dalrilor.bpen.callback;

/**
 * Takes a reply that is to be sent to the pen.
 */
public interface BleDataCallback {
    void onData(Object data);
}
