/*
 * Single-method hook that receives a raw byte buffer.
 */
package com.dalrilor.bpen.callback;

public interface WriteRXCallback {
    void callback(byte[] buffer);
}
